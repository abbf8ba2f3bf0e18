/*
 * Offers start and stop buttons for VERSION_FloatingStylishService. Start first checks the overlay
 * permission through PermissionHelper. When the permission is missing, it opens the request with
 * REQUEST_OVERLAY, and onActivityResult checks the permission again before starting. Back, from
 * the system or the header arrow, goes through the interstitial ad and finishes only in the ad
 * callback. onResume refills two native ad slots every time the screen comes back.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.floating.stylish.VERSION_FloatingStylishService;
import com.draderex.gbversion.gbapk.R;

import app.permission.PermissionHelper;

/**
 * Starts and stops the floating stylish-text bubble, which is drawn over other apps. Starting it
 * first asks for the overlay permission when the app does not have it.
 */
public class VERSION_BubbleFraActivity extends AppCompatActivity {
    /**
     * Matched in onActivityResult to tell the overlay request apart from any other result this
     * activity receives.
     */
    private static final int REQUEST_OVERLAY = 1001;
    private ImageView backButton;

    /**
     * Used by both the immediate path and the path after the permission request, so both start the
     * same service. Starting a service that is already running does not run its onCreate again, so
     * no second window is added.
     */
    private void startBubble() {
        startService(new Intent(this, VERSION_FloatingStylishService.class));
        Toast.makeText(this, "Bubble started", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad callback, so leaving the screen depends on AdManager
        // calling it.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_bubble);
        Globals.animateHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Button startButton = findViewById(R.id.start_bubble);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionHelper.canDrawOverlays(VERSION_BubbleFraActivity.this)) {
                    startBubble();
                } else {
                    PermissionHelper.requestOverlayPermission(VERSION_BubbleFraActivity.this, REQUEST_OVERLAY);
                }
            }
        });
        Button stopButton = findViewById(R.id.stop_bubble);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping runs the service's onDestroy, which removes the overlay; stopping a
                // service that is not running has no effect.
                stopService(new Intent(VERSION_BubbleFraActivity.this, VERSION_FloatingStylishService.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OVERLAY) {
            // The result code is ignored; the permission is checked directly, so the bubble starts
            // only if the user actually granted it.
            if (PermissionHelper.canDrawOverlays(this)) {
                startBubble();
            } else {
                Toast.makeText(this, "Overlay permission is needed for the bubble", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
