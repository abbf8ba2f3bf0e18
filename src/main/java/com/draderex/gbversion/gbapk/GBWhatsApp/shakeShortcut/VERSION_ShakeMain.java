/*
 * Shows a screen with a switch that turns shake detection on or off. The choice is kept in the
 * default shared preference "WPS", where true means off, and mirrored in the static flag
 * shakeDisabled. onCreate always starts VERSION_ShakeService, then stops it again if the stored
 * flag says off, so the service keeps running only while the switch is on. Each tap of the switch
 * writes the preference, swaps the switch image and starts or stops the service. Leaving the
 * screen, by back press or the back icon, goes through an interstitial ad whose callback finishes
 * the activity.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.shakeShortcut;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.GBWhatsApp.shake_Detector.VERSION_ShakeService;
import com.draderex.gbversion.gbapk.R;

public class VERSION_ShakeMain extends AppCompatActivity {
    /**
     * Static, so it outlives this activity instance. onCreate only ever sets it to true; when the
     * preference is false, it keeps whatever value it already had.
     */
    public static boolean shakeDisabled;
    ImageView shakeButton;
    ImageView shakeIcon;
    private ImageView backButton;

    @Override
    public void onBackPressed() {
        // finish() runs only inside the ad callback, so closing the screen waits until the ad flow
        // ends.
        AdManager.getInstance(VERSION_ShakeMain.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_ShakeMain.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "",AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_main_shake);
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.rl_anim_header);
        Globals.animateHeader(VERSION_ShakeMain.this, headLayout, 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon reuses onBackPressed, so both exits show the same ad before
                // closing.
                onBackPressed();
            }
        });
        this.shakeButton = (ImageView) findViewById(R.id.btnShake);
        this.shakeIcon = (ImageView) findViewById(R.id.shake);
        this.shakeButton.setOnClickListener(new ShakeToggleListener());
        startService(new Intent(this, VERSION_ShakeService.class));
        // With no stored value the default false applies: the service started just above keeps
        // running and the switch keeps its layout image.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("WPS", false)) {
            shakeDisabled = true;
            this.shakeButton.setImageResource(R.drawable.ic_switch_off);
            stopService(new Intent(this, VERSION_ShakeService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Two native banners fill separate containers; both use native id index 2 and differ only
        // in the third argument.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB",
                "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB",
                "4", AdManager.admobNativeIds[2], "");
    }

    private class ShakeToggleListener implements View.OnClickListener {
        private ShakeToggleListener() {
        }

        @Override
        public void onClick(View v) {
            // The static flag, not the stored preference, picks the direction. A disabled state
            // turns on and returns early; otherwise the code below turns off. commit() writes
            // synchronously, so the new value is stored before the service is started or stopped.
            if (VERSION_ShakeMain.shakeDisabled) {
                VERSION_ShakeMain.shakeDisabled = false;
                PreferenceManager.getDefaultSharedPreferences(VERSION_ShakeMain.this).edit().putBoolean("WPS", false).commit();
                VERSION_ShakeMain.this.shakeButton.setImageResource(R.drawable.ic_switch_on);
                VERSION_ShakeMain.this.startService(new Intent(VERSION_ShakeMain.this, VERSION_ShakeService.class));
                return;
            }
            VERSION_ShakeMain.shakeDisabled = true;
            PreferenceManager.getDefaultSharedPreferences(VERSION_ShakeMain.this).edit().putBoolean("WPS", true).commit();
            VERSION_ShakeMain.this.shakeButton.setImageResource(R.drawable.ic_switch_off);
            VERSION_ShakeMain.this.stopService(new Intent(VERSION_ShakeMain.this, VERSION_ShakeService.class));
        }
    }
}
