/*
 * Shows the status videos from the WhatsApp and WhatsApp Business status folders as a two-column
 * grid, with image and saved tabs that switch to sibling activities. onCreate wires the tabs and
 * item clicks, builds the StatusHelper from the click listener, then starts StatusLoadTask. That
 * task picks the folder or folders from mediaSource.getType() on a background thread, walks them
 * with collectVideos and stores the .mp4 files in the shared StatusFileCache.statusFiles list,
 * which onPostExecute hands to MediaGridAdapter. Back, tab and item navigation each wait for the
 * interstitial AdCallback before they finish or start an activity.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.MediaGridAdapter;
import listener.ItemClickListener;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.GBWhatsApp.Utils.StoragePrefActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusFileCache;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusHelper;
import com.draderex.gbversion.gbapk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class VERSION_VideoFragment extends StoragePrefActivity {
    /**
     * Status folder paths relative to external storage. Each legacy path is tried first, and the
     * scoped path under Android/media is used when the legacy folder does not exist.
     */
    public static String whatsAppStatusPath = "/WhatsApp/Media/.Statuses";
    public static String whatsAppScopedStatusPath = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static String businessStatusPath = "/WhatsApp Business/Media/.Statuses";
    public static String businessScopedStatusPath = "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";

    /**
     * Written by the background task with the status folder it chose last; in the "wball" case it
     * ends up holding the Business folder.
     */
    private String currentDirPath;

    private ImageView backButton;

    LinearLayout imageTab, videoTab, savedTab;

    private RecyclerView recyclerView;
    private MediaGridAdapter adapter;
    private ProgressBar progressBar;
    private TextView noDataView;
    private LayoutAnimationController layoutAnimation;
    /**
     * Supplies the type that decides which folders are scanned, and is also passed on to the grid
     * adapter.
     */
    private StatusHelper mediaSource;


    /**
     * The activity finishes only inside the ad callback, so it stays open until the interstitial
     * flow calls back; super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {

        AdManager.getInstance(this).showInterstitialAd(com.draderex.gbversion.gbapk.R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);

    }

    ////////////////////////// collect videos////////////////////////////////////
    private List<File> collectVideos(File rootFile) {


        // Gathers every file whose name ends in .mp4 anywhere beneath rootFile, descending into
        // sub-directories. The match is case-sensitive, so a name ending in .MP4 is skipped.
        List<File> videoList = new ArrayList<>();

        try {

            // listFiles returns null when the folder is missing or unreadable. Arrays.asList then
            // throws, and the catch below logs it and returns the files gathered so far, possibly
            // none.
            List<File> rootList = Arrays.asList(rootFile.listFiles());

            Queue<File> videoQ = new LinkedList<>();
            // restart with the contents of each sub-directory as soon as one is found
            nextList:
            while (true) {
                // The queue is never cleared between passes, so files still waiting stay ahead of
                // the newly added directory contents. Example: root [a.mp4, d/, b.mp4] with d
                // holding [c.mp4] gives a.mp4, then d's listing is queued behind b.mp4, so the
                // result is a.mp4, b.mp4, c.mp4.
                videoQ.addAll(rootList);
                while (!videoQ.isEmpty()) {
                    File file = videoQ.remove();
                    if (file.isDirectory()) {
                        List<File> videoL = Arrays.asList(file.listFiles());
                        rootList = videoL;
                        continue nextList;
                    }
                    if (file.getName().endsWith(".mp4")) {
                        videoList.add(file);
                    }
                }
                // Reached only when the queue drains without meeting another directory, so the
                // outer loop runs one extra pass for each directory found.
                return videoList;
            }

        } catch (Exception e) {
            Log.d("error", e.toString());
        }

        return videoList;
    }

    //////////////   on create/////////////////////////////////

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.draderex.gbversion.gbapk.R.layout.version_fragment);

        Globals.animateHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);


        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Assigned before StatusHelper is built at the end of onCreate, which receives this
        // listener.
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                // The caller's position and type are forwarded as the "position" and "type" extras
                // of VERSION_ShowItem, but only after the interstitial callback runs.
                AdManager.getInstance(VERSION_VideoFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_VideoFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {

                        Log.e("type vid: ", type);
                        startActivity(new Intent(VERSION_VideoFragment.this, VERSION_ShowItem.class).putExtra("position", position).putExtra("type", type));

                    }
                }, "", AdManager.mainClickCount);
            }
        };


        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);


        imageTab.setBackground(getResources().getDrawable(R.drawable.btnunselected));
        // The video tab is this screen, so it gets the selected background and its click handler
        // below does nothing.
        videoTab.setBackground(getResources().getDrawable(R.drawable.btnselected));
        savedTab.setBackground(getResources().getDrawable(R.drawable.btnunselected));

        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_VideoFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_VideoFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {


                        // Calling finish together with overridePendingTransition(0, 0) swaps
                        // screens without an animation and keeps this activity off the back stack.
                        startActivity(new Intent(VERSION_VideoFragment.this, VERSION_StatusActivity.class));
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

                AdManager.getInstance(VERSION_VideoFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_VideoFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {

                        // Same swap as the image tab, but the target is the saved-files screen.
                        startActivity(new Intent(VERSION_VideoFragment.this, VERSION_DownloadFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdManager.mainClickCount);


            }
        });

        // Built before the task starts, because doInBackground reads its type.
        mediaSource = new StatusHelper(this, itemClickListener);

        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);

        // These views must be found before StatusLoadTask executes at the end of onCreate, because
        // its onPreExecute changes their visibility right away on the main thread.
        progressBar = findViewById(R.id.progressbar_fragment);
        recyclerView = findViewById(R.id.recyclerView_fragment);
        noDataView = findViewById(R.id.textView_nodata_fragment);
        noDataView.setVisibility(View.GONE);


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));


        (new StatusLoadTask()).execute();

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so both native banners are requested again each time the screen
        // returns to the foreground; both requests use the same native id entry.
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");

        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }

    ///////////////////// Async Task //////////////////////////////////////////
    public class StatusLoadTask extends AsyncTask<String, String, String> {
        /**
         * Set when doInBackground throws; onPostExecute then shows the no-data text instead of the
         * grid.
         */
        boolean failed = false;

        @Override
        public String doInBackground(String... arg0) {
            try {

                // A type that matches no case leaves the cache list as it was. A null type makes
                // the switch throw, which sets failed.
                switch (mediaSource.getType()) {

                    case "w":

                        // Uses the legacy folder if it exists, otherwise the scoped one. The
                        // scoped path is not checked, and a missing folder just yields an empty
                        // list from collectVideos.
                        currentDirPath = new File(Environment.getExternalStorageDirectory() + whatsAppStatusPath).exists() ? Environment.getExternalStorageDirectory() + whatsAppStatusPath : Environment.getExternalStorageDirectory() + whatsAppScopedStatusPath;
                        File rootFile = new File(currentDirPath);
                        // The old list instance is emptied before the field is pointed at the new
                        // one, so anything still holding the old instance sees it empty rather
                        // than stale.
                        StatusFileCache.statusFiles.clear();
                        StatusFileCache.statusFiles = collectVideos(rootFile);
                        break;
                    case "wb":
                        currentDirPath = new File(Environment.getExternalStorageDirectory() + businessStatusPath).exists() ? Environment.getExternalStorageDirectory() + businessStatusPath : Environment.getExternalStorageDirectory() + businessScopedStatusPath;
                        File rootFileW = new File(currentDirPath);
                        StatusFileCache.statusFiles.clear();
                        StatusFileCache.statusFiles = collectVideos(rootFileW);


                        break;
                    // Covers both apps: the WhatsApp list becomes the cache and the Business
                    // videos are appended to it, so WhatsApp entries come first.
                    case "wball":
                        currentDirPath = new File(Environment.getExternalStorageDirectory() + whatsAppStatusPath).exists() ? Environment.getExternalStorageDirectory() + whatsAppStatusPath : Environment.getExternalStorageDirectory() + whatsAppScopedStatusPath;
                        final File rootFileWB = new File(currentDirPath);
                        StatusFileCache.statusFiles.clear();
                        StatusFileCache.statusFiles = collectVideos(rootFileWB);


                        currentDirPath = new File(Environment.getExternalStorageDirectory() + businessStatusPath).exists() ? Environment.getExternalStorageDirectory() + businessStatusPath : Environment.getExternalStorageDirectory() + businessScopedStatusPath;
                        final File rootFileWBW = new File(currentDirPath);
                        StatusFileCache.statusFiles.addAll(collectVideos(rootFileWBW));

                        break;
                }

            } catch (Exception e) {
                failed = true;
                Log.d("error", e.toString());
            }
            // The return value is unused; the cache list and failed carry the outcome to
            // onPostExecute.
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {
            if (!failed) {
                // A successful scan that found no .mp4 files shows the no-data text instead of an
                // empty grid.
                if (StatusFileCache.statusFiles.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new adapter is built each time the task completes, and the bottom-up
                    // layout animation loaded in onCreate is then applied to the grid.
                    adapter = new MediaGridAdapter(VERSION_VideoFragment.this, StatusFileCache.statusFiles, "video", "vid", mediaSource);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutAnimation(layoutAnimation);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }


            // Hides the spinner on every path, including the failure branch, which does not hide
            // it itself.
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(String.valueOf(result));
        }
    }

    /**
     * Shared by every grid item through StatusHelper; it is assigned in onCreate.
     */
    private ItemClickListener itemClickListener;
}
