package com.draderex.gbversion.gbapk.GBWhatsApp.walkChat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.GBWhatsApp.Utils.StoragePrefActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.shake_Detector.PrefsHelper;
import com.draderex.gbversion.gbapk.R;

/**
 * Screen with a switch that stores the "ServiceON" preference and a button that opens the
 * messaging app.
 */
public class VERSION_WalkMainActivity extends StoragePrefActivity {

    ImageView walkToggleView;
    /**
     * Static so other classes can read the switch state without this activity. onCreate overwrites
     * it from preferences, so the initializer only holds until this screen first opens.
     */
    public static boolean isServiceOn = true;
    PrefsHelper prefs;
    Button whatsAppButton;
    private ImageView backButton;

    /**
     * Back only finishes from the ad callback, so the activity stays open until the interstitial
     * flow completes.
     */
    public void onBackPressed() {
        AdManager.getInstance(VERSION_WalkMainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_WalkMainActivity.this, new AdCallback() {
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_main_walk);
        Globals.animateHeader(VERSION_WalkMainActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        prefs = new PrefsHelper(this);
        // Reads false when the preference has never been written.
        isServiceOn = prefs.getBoolean("ServiceON", false);

        walkToggleView = (ImageView) findViewById(R.id.btnWalk);
        // The icon must match the stored state from the start, because the toggle listener only
        // flips whatever it finds.
        walkToggleView.setImageResource(isServiceOn ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        whatsAppButton = (Button) findViewById(R.id.openWhatsapp);
        whatsAppButton.setOnClickListener(new OpenWhatsAppListener());
        walkToggleView.setOnClickListener(new ServiceToggleListener());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so both native slots reload whenever the screen returns to the
        // foreground. Each slot uses a different id index.
        AdManager.getInstance(VERSION_WalkMainActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container),
                "EFEBEB", "1", AdManager.admobNativeIds[1], "");
        AdManager.getInstance(VERSION_WalkMainActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1),
                "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }


    private class OpenWhatsAppListener implements View.OnClickListener {

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            Activity context = VERSION_WalkMainActivity.this;
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            // The package manager returns null when the package is absent or has no launcher
            // activity. The toast ends the click there.
            if (launchIntent == null) {
                Toast.makeText(VERSION_WalkMainActivity.this, "Whatsapp Have Not Been Installed.",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intentWA = new Intent(launchIntent);

            try {
                startActivity(intentWA);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(VERSION_WalkMainActivity.this, "Whatsapp Have Not Been Installed.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class ServiceToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The static flag, the icon and the stored preference change together. Keep all three
            // in step.
            if (isServiceOn) {
                isServiceOn = false;
                walkToggleView.setImageResource(R.drawable.ic_switch_off);
                prefs.putBoolean("ServiceON", false);
            } else {
                isServiceOn = true;
                walkToggleView.setImageResource(R.drawable.ic_switch_on);
                prefs.putBoolean("ServiceON", true);
            }
        }
    }
}
