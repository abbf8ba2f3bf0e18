/*
 * Shows a two-column grid of media files found under a folder in the device's external storage,
 * beneath the same kind of tab bar used by the chat screen. The folder path is built once in
 * onCreate. loadDownloads scans the folder with listMediaFiles, stores the result in the static
 * StatusFileCache.files, and shows the grid, or a no-data text when nothing is found. The scan
 * runs in onCreate and again in every onResume. Every tab switch and item tap waits for
 * AdManager's interstitial callback before it starts the next screen.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.MediaGridAdapter;
import listener.ItemClickListener;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity.VERSION_ShowItem;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusFileCache;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusHelper;
import com.draderex.gbversion.gbapk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class VERSION_StatusDownloadActivity extends AppCompatActivity {
    /**
     * Appended as the last part of the scanned folder path in onCreate.
     */
    public String statusFolder = "/status/";
    TextView chatText, statusText, callsText;
    View chatLine, statusLine, callsLine, statusesLine, savedLine;
    View imageLine, videoLine;
    LinearLayout chatLayout, statusLayout, callsLayout;
    LinearLayout statusesLayout, imageLayout, videoLayout, savedLayout;
    private MediaGridAdapter adapter;
    private File statusDir;
    private ItemClickListener itemClickListener;
    private StatusHelper statusManager;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private String path;
    private TextView noDataText;

    @Override
    public void onBackPressed() {

        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,
                this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // Leaving waits for the ad callback, the same as in the chat screen.
                        finish();
                    }
                }, "",AdManager.innerClickCount);
    }
    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_status_download);
        // The path is built in two steps: first Download, the app_name1 string and statusFolder,
        // then the external storage root in front, which gives
        // "<root>/Download/<app_name1>/status/".
        this.path = "/Download/" + getResources().getString(R.string.app_name1) + this.statusFolder;
        this.path = Environment.getExternalStorageDirectory() + this.path;
        Log.e("value2", "" + this.path);
        this.statusDir = new File(this.path);
        // The grid's items animate in using layout_animation_from_bottom.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        this.progressBar = findViewById(R.id.progressbar_fragment);
        this.recyclerView = findViewById(R.id.recyclerView_fragment);
        this.noDataText =  findViewById(R.id.textView_nodata_fragment);
        // All three views start hidden, and loadDownloads decides which one
        // shows.
        this.noDataText.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
        this.recyclerView.setHasFixedSize(true);
        // Items are laid out two per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setLayoutAnimation(controller);

        chatLayout = (LinearLayout) findViewById(R.id.chat);
        statusLayout = (LinearLayout) findViewById(R.id.status);
        callsLayout = (LinearLayout) findViewById(R.id.calls);

        chatText = (TextView) findViewById(R.id.chattext);
        statusText = (TextView) findViewById(R.id.statustext);
        callsText = (TextView) findViewById(R.id.callstext);

        chatLine = findViewById(R.id.chatline);
        statusLine = findViewById(R.id.statusline);
        callsLine = findViewById(R.id.callsline);

        statusesLine = findViewById(R.id.statusesline);

        this.chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_StatusDownloadActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StatusDownloadActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusDownloadActivity.this, VERSION_MainFackChat.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                },"",AdManager.mainClickCount);
            }
        });
        this.statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.callsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(VERSION_StatusDownloadActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher,VERSION_StatusDownloadActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {

                        Intent intent = new Intent(VERSION_StatusDownloadActivity.this, VERSION_CallsFragment.class);

                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                },"",AdManager.mainClickCount);
            }
        });
        imageLayout = (LinearLayout) findViewById(R.id.image);
        videoLayout = (LinearLayout) findViewById(R.id.video);
        savedLayout = (LinearLayout) findViewById(R.id.saved);
        statusesLayout = (LinearLayout) findViewById(R.id.statuses);

        imageLine = findViewById(R.id.imageline);
        videoLine = findViewById(R.id.videoline);
        savedLine = findViewById(R.id.savedline);

        statusesLine.setVisibility(View.INVISIBLE);
        imageLine.setVisibility(View.INVISIBLE);
        videoLine.setVisibility(View.INVISIBLE);
        // Only the saved tab's underline is shown, marking it as the current tab.
        savedLine.setVisibility(View.VISIBLE);
        // On versions above Q there is a single statuses tab. On Q and below there are separate
        // image and video tabs, and the hidden ones take no space.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            statusesLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        } else {
            statusesLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
        }
        // Must be created before StatusHelper, which receives it in its constructor.
        this.itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int p, String t) {
                final int position = p;
                final String type = t;
                // The viewer gets the tapped position, the item type and "fromdownload" under
                // "from", so it can tell where it was opened from.
                AdManager.getInstance(VERSION_StatusDownloadActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher,VERSION_StatusDownloadActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(VERSION_StatusDownloadActivity.this, VERSION_ShowItem.class).putExtra("position", position).putExtra("type", type).putExtra("from", "fromdownload");
                        Log.e("type down: ", type);
                        startActivity(intent);
                    }
                },"",AdManager.mainClickCount);


            }
        };
        this.statusesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The statuses tab replaces this activity with VERSION_StausFragment and turns the
                // transition animation off.
                AdManager.getInstance(VERSION_StatusDownloadActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StatusDownloadActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusDownloadActivity.this, VERSION_StausFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                },"",AdManager.mainClickCount);

            }
        });
        this.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image tab opens the same VERSION_StausFragment screen as the statuses tab.
                AdManager.getInstance(VERSION_StatusDownloadActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StatusDownloadActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusDownloadActivity.this, VERSION_StausFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                },"",AdManager.mainClickCount);



            }
        });
        this.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(VERSION_StatusDownloadActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_StatusDownloadActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // The video tab is the only one that opens VERSION_StatusVideoActivity.
                        startActivity(new Intent(VERSION_StatusDownloadActivity.this, VERSION_StatusVideoActivity.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                },"",AdManager.mainClickCount);

            }
        });
        // The saved tab does nothing because this screen already is the saved tab.
        this.savedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Built after itemClickListener, which it receives, and before loadDownloads, which passes
        // it to the adapter.
        this.statusManager = new StatusHelper(this, this.itemClickListener);
        loadDownloads();
    }

    @SuppressLint({"WrongConstant"})
    public void loadDownloads() {
        // The shared list is emptied and then its field is pointed at the fresh scan result, so
        // any code that reads StatusFileCache.files sees only this folder's files.
        StatusFileCache.files.clear();
        StatusFileCache.files = listMediaFiles(this.statusDir);
        // The adapter is built before the empty check but is attached only when at least one file
        // was found.
        this.adapter = new MediaGridAdapter(this, StatusFileCache.files, "all", "down", this.statusManager);
        // With no files, the no-data text shows and the grid stays hidden. Otherwise the grid
        // shows.
        if (StatusFileCache.files.size() == 0) {
            this.noDataText.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.noDataText.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.recyclerView.setAdapter(this.adapter);
    }

    // Walks the folder tree and collects image, gif and video files
    private List<File> listMediaFiles(File mainFile) {
        // A queue gives a breadth-first walk. A directory replaces files and jumps back to outer,
        // which adds its children to the end of the queue. The outer loop breaks once the queue is
        // empty. Example, assuming listFiles returns sub before a.jpg: root holds sub and a.jpg,
        // and sub holds b.mp4 and c.txt. The queue is [sub, a.jpg]. Taking sub gives [a.jpg,
        // b.mp4, c.txt]. The result is [a.jpg, b.mp4].
        List<File> retFile = new ArrayList();
        try {
            Queue<File> fileTree = new LinkedList();
            List<File> files = Arrays.asList(mainFile.listFiles());
            outer:
            while (true) {
                fileTree.addAll(files);
                while (!fileTree.isEmpty()) {
                    File f2 = fileTree.remove();
                    if (f2.isDirectory()) {
                        files = Arrays.asList(f2.listFiles());
                        continue outer;
                    }
                    // The suffix check is case-sensitive, so a file named "X.JPG" is left out.
                    if (f2.getName().endsWith(".png") || f2.getName().endsWith(".jpg") || f2.getName().endsWith(".gif") || f2.getName().endsWith(".mp4")) {
                        retFile.add(f2);
                    }
                }
                break;
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return retFile;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescans the folder each time the screen comes back, so files added while it was away
        // show up.
        loadDownloads();
        // Two native ads, one in each container, with different third arguments.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container),"EFEBEB","2", AdManager.admobNativeIds[2],"");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1),"EFEBEB","4", AdManager.admobNativeIds[2],"");
    }
}
