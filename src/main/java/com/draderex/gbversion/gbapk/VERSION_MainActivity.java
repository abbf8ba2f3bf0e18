/*
 * Menu screen that sends each of five feature tiles to its own activity, with an interstitial ad
 * request in front of each one. onCreate hands the ad header views and two animated layouts to
 * Globals. It then binds the back icon and the five LinearLayouts. Each tile click asks the
 * AdManager singleton for an interstitial and calls startActivity only inside
 * AdCallback.callbackCall. The back icon runs onBackPressed, so both ways out close the screen
 * through the same callback. onResume fills two native banner containers each time the screen
 * comes back to the foreground.
 */
package com.draderex.gbversion.gbapk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.makeramen.roundedimageview.RoundedImageView;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.VERSION_MainButtonActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.VERSION_MainActivity1;
import com.draderex.gbversion.gbapk.Other.VERSION_MainActivity2;
import com.draderex.gbversion.gbapk.Other.qrcode.VERSION_QrMainActivity;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.VERSION_WhatsCleanerMainActivity;

public class VERSION_MainActivity extends AppCompatActivity {
    /**
     * Tiles found in onCreate; they stay null until setContentView has inflated
     * version_activity_main.
     */
    LinearLayout gbWhatsAppButton, whatsCleanerButton, whatsScannerButton, qrCodeButton, chatStyleButton;
    private ImageView backButton;

    @Override
    public void onBackPressed() {
        // Super is not called, so back closes the screen only when the callback runs finish().
        // This uses innerClickCount, while the buttons use mainClickCount, so the two paths pass
        // different counts.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                // The screen stays open until the ad flow calls back, because finish() is reached
                // only here.
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_main);
        // These IDs must exist in version_activity_main, since findViewById returns null for a
        // missing ID and Globals then receives null views.
        RoundedImageView ad_logo = findViewById(R.id.ad_logo);
        TextView forAdText = findViewById(R.id.for_ad_text);
        LinearLayout adContainer = findViewById(R.id.for_ad_third_party);
        Globals.setupAdViews(this, forAdText, ad_logo, adContainer, null, 1);
        // Variable names and IDs cross over here: the global animation targets R.id.rl_anim_glb,
        // and the header animation at the next step targets R.id.rl_anim_header.
        RelativeLayout rl_anim_header = findViewById(R.id.rl_anim_glb);
        Globals.setupGlobalAnimation(this, rl_anim_header, 4, 8);
        RelativeLayout rl_ad_header = findViewById(R.id.rl_anim_header);
        Globals.animateHeader(this, rl_ad_header, 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon calls onBackPressed instead of finish(), so it shows the same
                // interstitial and passes the same innerClickCount as the system back key.
                onBackPressed();
            }
        });
        gbWhatsAppButton = findViewById(R.id.gbwhatsapp);
        whatsCleanerButton = findViewById(R.id.whatscleaner);
        whatsScannerButton = findViewById(R.id.whatsscanner);
        qrCodeButton = findViewById(R.id.qrcode);
        chatStyleButton = findViewById(R.id.chatstyle);
        gbWhatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AdManager.mainClickCount is read fresh on each click, so the count passed
                // reflects its value at the moment of tapping.
                AdManager.getInstance(VERSION_MainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {


                        // This menu is not finished, so pressing back in the started activity
                        // returns here.
                        startActivity(new Intent(VERSION_MainActivity.this, VERSION_MainActivity1.class));
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        whatsCleanerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_MainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {


                        startActivity(new Intent(VERSION_MainActivity.this, VERSION_WhatsCleanerMainActivity.class));
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        whatsScannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_MainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {


                        startActivity(new Intent(VERSION_MainActivity.this, VERSION_MainActivity2.class));
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        qrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_MainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {


                        startActivity(new Intent(VERSION_MainActivity.this, VERSION_QrMainActivity.class));
                    }
                }, "", AdManager.mainClickCount);
            }
        });
        chatStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_MainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {


                        startActivity(new Intent(VERSION_MainActivity.this, VERSION_MainButtonActivity.class));
                    }
                }, "", AdManager.mainClickCount);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so both banners reload after returning from any feature screen.
        // Both use admobNativeIds[2], so that array needs at least three entries; the containers
        // differ only in the "2" and "4" arguments.
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
