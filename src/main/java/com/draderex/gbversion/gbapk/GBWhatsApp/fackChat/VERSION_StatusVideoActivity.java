/*
 * Shows a two-column grid of the .mp4 status videos found under external storage, with
 * interstitial ads before navigation and native banners on resume. onCreate wires the tab bar and
 * item clicks, builds the StatusHelper and views, then starts LoadStatusTask. The task picks one
 * or two status folders from StatusHelper.getType() in the background. It fills the shared
 * StatusFileCache.statusFiles list through listVideos, and onPostExecute shows that list in a
 * MediaGridAdapter or shows the no-data text. Every navigation action, including back, runs only
 * inside an AdCallback, after the interstitial call finishes.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.GBWhatsApp.Utils.StoragePrefActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity.VERSION_ShowItem;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusFileCache;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusHelper;
import com.draderex.gbversion.gbapk.R;
import app.gallery.MediaGridAdapter;
import listener.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class VERSION_StatusVideoActivity extends StoragePrefActivity {

    private RecyclerView recyclerView;
    private TextView noDataText;
    private ProgressBar progressBar;

    /**
     * Folder suffixes appended to the external storage root; the plain path is tried first and the
     * /Android/media one is the fallback, for the normal and business types alike.
     */
    public static String statusPath = "/WhatsApp/Media/.Statuses";
    public static String androidStatusPath = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static String businessStatusPath = "/WhatsApp Business/Media/.Statuses";
    public static String androidBusinessStatusPath = "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";

    private StatusHelper statusHelper;

    /**
     * Last folder scanned by LoadStatusTask; for the combined type it ends on the business folder.
     */
    private String currentPath;

    private LayoutAnimationController layoutAnimation;

    private MediaGridAdapter adapter;

    private ItemClickListener itemClickListener;

    LinearLayout chatTab, statusTab, callsTab ,imageTab,videoTab,savedTab;
    TextView chatText, statusText, callsText ;
    View chatLine, statusLine, callsLine ,imageLine,videoLine,savedLine;

    // Walks the folder tree and collects every .mp4 file
    private List<File> listVideos(File file) {

        // Traversal with a work queue: when a directory is dequeued, its children become asList
        // and "continue outer" appends them behind the entries still queued, so subfolders are
        // searched as well. A folder holding a.mp4 and sub/b.mp4 yields a.mp4 and b.mp4. Any
        // exception, such as listFiles returning null for a missing or unreadable folder, is
        // logged and ends the walk, returning the files collected so far.
        List<File> arrayList = new ArrayList<>();
        try {
            LinkedList<File> linkedList = new LinkedList<>();
            List<File> asList = Arrays.asList(file.listFiles());
            outer:
            while (true) {
                linkedList.addAll(asList);
                while (!linkedList.isEmpty()) {
                    File file2 = linkedList.remove();
                    if (file2.isDirectory()) {
                        asList = Arrays.asList(file2.listFiles());
                        continue outer;
                    }
                    if (file2.getName().endsWith(".mp4")) {
                        arrayList.add(file2);
                    }
                }
                // Reached only when the queue is empty, so every queued entry has been visited.
                return arrayList;
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return arrayList;
    }

    @Override
    public void onBackPressed() {
        // finish() runs only from the ad callback, so the activity stays open until the
        // interstitial call hands control back.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StatusVideoActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_status_video);

        // Grid items report their position and a type string; both are forwarded to
        // VERSION_ShowItem, which is started only after the interstitial callback fires.
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {

                Log.e("type vid: ", type);
                AdManager.getInstance(VERSION_StatusVideoActivity.this).showInterstitialAd(
                        R.mipmap.ad_ic_launcher, VERSION_StatusVideoActivity.this, new AdCallback() {
                            @Override
                            public void callbackCall() {
                                startActivity(new Intent(VERSION_StatusVideoActivity.this, VERSION_ShowItem.class).
                                        putExtra("position", position).
                                        putExtra("type", type));

                            }
                        }, "", AdManager.mainClickCount);

            }
        };


        chatTab = findViewById(R.id.chat);
        statusTab = findViewById(R.id.status);
        callsTab = findViewById(R.id.calls);

        chatText = findViewById(R.id.chattext);
        statusText = findViewById(R.id.statustext);
        callsText = findViewById(R.id.callstext);

        chatLine = findViewById(R.id.chatline);
        statusLine = findViewById(R.id.statusline);
        callsLine = findViewById(R.id.callsline);


        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);

        imageLine = findViewById(R.id.imageline);
        videoLine = findViewById(R.id.videoline);
        savedLine = findViewById(R.id.savedline);

        // The underline under the video tab marks it as the current tab of the image/video/saved
        // group.
        imageLine.setVisibility(View.INVISIBLE);
        videoLine.setVisibility(View.VISIBLE);
        savedLine.setVisibility(View.INVISIBLE);

        // Each tab that leaves this screen starts its target activity, finishes this one and
        // suppresses the transition animation, all inside the ad callback.
        chatTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_StatusVideoActivity.this).showInterstitialAd(
                        R.mipmap.ad_ic_launcher, VERSION_StatusVideoActivity.this, new AdCallback() {
                            @Override
                            public void callbackCall() {
                                startActivity(new Intent(VERSION_StatusVideoActivity.this, VERSION_MainFackChat.class));
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        }, "", AdManager.mainClickCount);
            }
        });

        // The status tab and the video tab have empty listeners, so clicks on them leave this
        // screen as it is.
        statusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        callsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(VERSION_StatusVideoActivity.this).showInterstitialAd(
                        R.mipmap.ad_ic_launcher, VERSION_StatusVideoActivity.this, new AdCallback() {
                            @Override
                            public void callbackCall() {
                                startActivity(new Intent(VERSION_StatusVideoActivity.this, VERSION_CallsFragment.class));
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        }, "", AdManager.mainClickCount);
            }
        });

        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(VERSION_StatusVideoActivity.this).showInterstitialAd(
                        R.mipmap.ad_ic_launcher, VERSION_StatusVideoActivity.this, new AdCallback() {
                            @Override
                            public void callbackCall() {
                                startActivity(new Intent(VERSION_StatusVideoActivity.this, VERSION_StausFragment.class));
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        }, "", AdManager.mainClickCount);
            }
        });

        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(VERSION_StatusVideoActivity.this).showInterstitialAd(
                        R.mipmap.ad_ic_launcher, VERSION_StatusVideoActivity.this, new AdCallback() {
                            @Override
                            public void callbackCall() {
                                startActivity(new Intent(VERSION_StatusVideoActivity.this, VERSION_StatusDownloadActivity.class));
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        }, "", AdManager.mainClickCount);
            }
        });


        // Must exist before LoadStatusTask runs, because doInBackground reads its type and
        // onPostExecute passes it to the adapter.
        statusHelper = new StatusHelper(this, itemClickListener);

        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);

        progressBar = findViewById(R.id.progressbar_fragment);
        recyclerView = findViewById(R.id.recyclerView_fragment);
        noDataText = findViewById(R.id.textView_nodata_fragment);

        // The views must be found before execute(), because onPreExecute changes their visibility
        // straight away.
        noDataText.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        new LoadStatusTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both containers use the same native id entry, index 2, and differ only in the third
        // argument; since this runs in onResume, it repeats each time the screen returns to the
        // foreground.
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container),
                "EFEBEB", "2", AdManager.admobNativeIds[2], "");

        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container1),
                "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }


    /**
     * Runs the folder scan off the main thread; onPreExecute and onPostExecute touch the views of
     * the enclosing activity.
     */
    public class LoadStatusTask extends AsyncTask<String, String, String> {

        /**
         * Set when the scan throws, so onPostExecute shows the no-data text instead of a possibly
         * partial list.
         */
        boolean hasError = false;

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... strArr) {
            try {
                String type = statusHelper.getType();
                // 65535 matches none of the cases 0, 1 or 2, so an unknown or unmatched type
                // leaves statusFiles as it was and no folder is scanned.
                char c = 65535;
                // The hash code only narrows down the match and equals() confirms it, as a string
                // switch would. For "wb", 'w' * 31 + 'b' = 119 * 31 + 98 = 3787, which selects
                // case 1; "w" hashes to 119 and selects case 0.
                int hashCode = type.hashCode();
                if (hashCode != 119) {
                    if (hashCode != 3787) {
                        if (hashCode == 112915190 && type.equals("wball")) {
                            c = 2;
                        }
                    } else if (type.equals("wb")) {
                        c = 1;
                    }
                } else if (type.equals("w")) {
                    c = 0;
                }
                // Case 0 scans one folder, the plain statusPath if it exists, else
                // androidStatusPath.
                if (c == 0) {
                    if (new File("" + Environment.getExternalStorageDirectory() + statusPath).exists()) {
                        currentPath = Environment.getExternalStorageDirectory() + statusPath;
                    } else {
                        currentPath = Environment.getExternalStorageDirectory() + androidStatusPath;
                    }
                    File file = new File(currentPath);
                    // statusFiles is shared static state: clearing the old list before replacing
                    // it also empties that list for anything still holding a reference to it.
                    StatusFileCache.statusFiles.clear();
                    StatusFileCache.statusFiles = listVideos(file);
                } else if (c == 1) {
                    if (new File("" + Environment.getExternalStorageDirectory() + businessStatusPath).exists()) {
                        currentPath = Environment.getExternalStorageDirectory() + businessStatusPath;
                    } else {
                        currentPath = Environment.getExternalStorageDirectory() + androidBusinessStatusPath;
                    }
                    File file2 = new File(currentPath);
                    StatusFileCache.statusFiles.clear();
                    StatusFileCache.statusFiles = listVideos(file2);
                } else if (c == 2) {
                    if (new File("" + Environment.getExternalStorageDirectory() + statusPath).exists()) {
                        currentPath = Environment.getExternalStorageDirectory() + statusPath;
                    } else {
                        currentPath = Environment.getExternalStorageDirectory() + androidStatusPath;
                    }
                    File file3 = new File(currentPath);
                    StatusFileCache.statusFiles.clear();
                    StatusFileCache.statusFiles = listVideos(file3);
                    if (new File("" + Environment.getExternalStorageDirectory() + businessStatusPath).exists()) {
                        currentPath = Environment.getExternalStorageDirectory() + businessStatusPath;
                    } else {
                        currentPath = Environment.getExternalStorageDirectory() + androidBusinessStatusPath;
                    }
                    StatusFileCache.statusFiles.addAll(listVideos(new File(currentPath)));
                }
            } catch (Exception e) {
                hasError = true;
                Log.d("error", e.toString());
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String str) {
            // With no error, an empty list shows the no-data text and a non-empty list gets a new
            // adapter and the bottom-up layout animation.
            if (!hasError) {
                if (StatusFileCache.statusFiles.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter = new MediaGridAdapter(VERSION_StatusVideoActivity.this,
                            StatusFileCache.statusFiles, "video", "vid", statusHelper);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutAnimation(layoutAnimation);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
            // Hides the spinner on every path, including the error branch, which does not hide it
            // itself.
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(String.valueOf(str));
        }
    }

}
