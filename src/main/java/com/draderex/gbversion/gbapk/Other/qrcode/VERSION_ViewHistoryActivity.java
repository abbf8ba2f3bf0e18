/*
 * Shows saved scan history in a list, or an empty view when there is none. onCreate asks a
 * HistoryLoader to load history. It then hands the static urls and times, as they stand after that
 * call, to a HistoryAdapter that keeps those same list references. Leaving, by system back or by
 * the toolbar arrow, runs an interstitial ad first.
 */
package com.draderex.gbversion.gbapk.Other.qrcode;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import history.HistoryLoader;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

public class VERSION_ViewHistoryActivity extends AppCompatActivity {

    /**
     * These are static, so they outlive this screen. The adapter only sees what they hold at the
     * moment onCreate builds it.
     */
    public static ArrayList<String> urls;
    public static ArrayList<String> times;
    public static int scanStatus = 0;
    HistoryLoader loader;
    RecyclerView recyclerView;
    LinearLayout emptyView;
    private ImageView backButton;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_ViewHistoryActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_ViewHistoryActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                // The activity closes only when the ad callback runs, not right after the back
                // press.
                finish();
            }
        },"", AdManager.innerClickCount);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_view_history);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        loader = new HistoryLoader(this);
        emptyView = findViewById(R.id.nofound);
        recyclerView = findViewById(R.id.scan_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loader.loadHistory();
        HistoryAdapter adapter = new HistoryAdapter(VERSION_ViewHistoryActivity.this, urls,times);
        recyclerView.setAdapter(adapter);

        // scanStatus 0 first shows the list, but the size check below runs afterwards and wins
        // whenever urls is non-null. For example, with zero entries the empty view is shown
        // instead of the list.
        if (scanStatus == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        if (urls != null) {
            if (urls.size() < 1) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both banners are requested again on every resume, each into its own container with the
        // same native id.
        AdManager.getInstance(VERSION_ViewHistoryActivity.this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(VERSION_ViewHistoryActivity.this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
