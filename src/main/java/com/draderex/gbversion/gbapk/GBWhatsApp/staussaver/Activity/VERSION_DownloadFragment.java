/*
 * Lists saved images and videos in a two-column grid. They come from a folder under external
 * storage named Download/<app_name1>/status/. listMediaFiles walks that folder. loadItems stores
 * the result in the shared static StatusFileCache.files and builds a MediaGridAdapter over it,
 * showing a no-data text when nothing is found. Loading runs in onCreate and again in every
 * onResume, so files saved elsewhere appear on return. The tab row switches to other activities
 * after an interstitial ad. Tapping an item opens VERSION_ShowItem with its position and type
 * after another ad.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.GBWhatsApp.Utils.StoragePrefActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusHelper;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.StatusFileCache;
import com.draderex.gbversion.gbapk.R;
import app.gallery.MediaGridAdapter;
import listener.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class VERSION_DownloadFragment extends StoragePrefActivity {
    private StatusHelper tabHelper;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private MediaGridAdapter adapter;
    private String downloadPath;
    private TextView noDataText;
    /**
     * Built in onCreate before the first loadItems call, which scans it.
     */
    private File statusDir;
    private ItemClickListener typeListener;
    LinearLayout imageTab,videoTab,statusTab,savedTab;
    /**
     * Appended to the path once in onCreate, so changing it afterwards does not change the folder
     * that is scanned.
     */
    public String statusSubdir = "/status/";

    private ImageView backButton;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_DownloadFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_DownloadFragment.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "",AdManager.innerClickCount);
    }

    /**
     * Breadth-first walk. The queue keeps its pending entries; for each directory, the labelled
     * continue appends that directory's children to the end of the queue, so every subfolder is
     * visited. Only names ending in .png, .jpg, .gif or .mp4 are kept, case-sensitive, so a.JPG is
     * skipped. For example, a root holding a.jpg and sub/ with b.mp4 and c.txt yields a.jpg and
     * b.mp4. When a folder is missing, listFiles returns null, Arrays.asList throws, and the catch
     * returns whatever was collected so far; that list is empty if the top folder failed.
     */
    private List<File> listMediaFiles(File dir) {
        List<File> fileArrayList = new ArrayList();
        try {
            LinkedList<File> linkedList = new LinkedList();
            List<File> asList = Arrays.asList(dir.listFiles());
            scan:
            while (true) {
                linkedList.addAll(asList);
                while (!linkedList.isEmpty()) {
                    File file = linkedList.remove();
                    if (file.isDirectory()) {
                        asList = Arrays.asList(file.listFiles());
                        continue scan;
                    } else if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".gif") || file.getName().endsWith(".mp4")) {
                        fileArrayList.add(file);
                    }
                }
                // Reached only once the queue is empty; the outer loop repeats only through
                // continue.
                return fileArrayList;
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
            return fileArrayList;
        }
    }

    @SuppressLint({"WrongConstant"})
    public void loadItems() {
        // Rebuilt on every load with the current typeListener, which replaces the helper built in
        // onCreate.
        tabHelper = new StatusHelper(VERSION_DownloadFragment.this, typeListener);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(VERSION_DownloadFragment.this, R.anim.layout_animation_from_bottom);
        recyclerView.setLayoutManager(new GridLayoutManager(VERSION_DownloadFragment.this, 2));
        recyclerView.setLayoutAnimation(animation);
        // files is static shared state. Clearing it empties the old list for anyone still
        // holding that reference, and the field then points to a new list.
        StatusFileCache.files.clear();
        StatusFileCache.files = listMediaFiles(statusDir);
        // The adapter and the cache hold the same list object, so a grid position also indexes
        // StatusFileCache.files.
        adapter = new MediaGridAdapter(VERSION_DownloadFragment.this, StatusFileCache.files, "all", "down", tabHelper);
        // The progress bar is hidden in both branches, because the scan has already finished by
        // this point.
        if (StatusFileCache.files.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // setAdapter is called only when items exist. When the list is empty, any earlier
            // adapter stays attached but the grid is hidden.
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment);
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.rl_anim_header);
        Globals.animateHeader(VERSION_DownloadFragment.this, headLayout, 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // For example, with app_name1 "X" and storage root /storage/emulated/0, downloadPath ends
        // up as /storage/emulated/0/Download/X/status/.
        downloadPath = "/Download/" + getResources().getString(R.string.app_name1) + statusSubdir;
        Log.e("value2", Environment.getExternalStorageDirectory() + downloadPath);
        downloadPath = Environment.getExternalStorageDirectory() + downloadPath;
        statusDir = new File(downloadPath);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_fragment);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_fragment);
        noDataText = (TextView) findViewById(R.id.textView_nodata_fragment);
        // All three views start hidden; loadItems decides which one to show.
        noDataText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        imageTab = (LinearLayout) findViewById(R.id.image);
        videoTab = (LinearLayout) findViewById(R.id.video);
        statusTab = (LinearLayout) findViewById(R.id.status);
        savedTab = (LinearLayout) findViewById(R.id.saved);

        // Above Q, meaning API 30 and later, a single status tab replaces the separate image and
        // video tabs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            statusTab.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);

        } else {
            statusTab.setVisibility(View.GONE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }
        statusTab.setBackground(getResources().getDrawable(R.drawable.btnunselected));
        imageTab.setBackground(getResources().getDrawable(R.drawable.btnunselected));
        videoTab.setBackground(getResources().getDrawable(R.drawable.btnunselected));
        // Saved is marked as the selected tab because this screen is that tab, which is also why
        // its click handler does nothing.
        savedTab.setBackground(getResources().getDrawable(R.drawable.btnselected));

        // typeListener must be assigned before the StatusHelper below is built, or the handler
        // receives null.
        typeListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                Log.e("type down: ", type);
                AdManager.getInstance(VERSION_DownloadFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_DownloadFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // Passes the grid position, the item type and the tag "fromdownload" to
                        // VERSION_ShowItem.
                        startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_ShowItem.class).putExtra("position", position).putExtra("type", type).putExtra("from", "fromdownload"));
                    }
                }, "",AdManager.mainClickCount);

            }
        };
        statusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_DownloadFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_DownloadFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // The status and image tabs both open VERSION_StatusActivity. Calling
                        // finish with overridePendingTransition(0, 0) swaps screens without
                        // animation and without leaving this screen on the back stack.
                        startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_StatusActivity.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "",AdManager.mainClickCount);

            }
        });
        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_DownloadFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_DownloadFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_StatusActivity.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "",AdManager.mainClickCount);

            }
        });
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_DownloadFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_DownloadFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // The video tab opens VERSION_VideoFragment in the same way.
                        startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_VideoFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "",AdManager.mainClickCount);

            }
        });
        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // loadItems builds its own helper right after this one, and that later helper is the one
        // the adapter receives.
        tabHelper = new StatusHelper(VERSION_DownloadFragment.this, typeListener);
        loadItems();


    }



    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh launch scans the folder twice.
        loadItems();
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB",
                "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB",
                "4", AdManager.admobNativeIds[2], "");
    }
}
