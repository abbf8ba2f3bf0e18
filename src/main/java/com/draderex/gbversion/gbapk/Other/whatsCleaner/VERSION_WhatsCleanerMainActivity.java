/*
 * Entry screen for the cleaner: nine buttons each pick a file category and open
 * VERSION_WhatsClearDataLoad. The choice is passed through the static selectedType rather than an
 * intent extra, so the next screen reads it from this class. Opening that screen and leaving this
 * one both go through an interstitial ad, each with a different click counter.
 */
package com.draderex.gbversion.gbapk.Other.whatsCleaner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionHelper;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.R;

public class VERSION_WhatsCleanerMainActivity extends AppCompatActivity {
    ImageView videoButton, imageButton, gifButton, documentButton, profilePhotoButton, statusButton,
            databaseButton, audioButton, wallPaperButton;
    private ImageView backButton;
    /**
     * Shared with VERSION_WhatsClearDataLoad, which compares it against the exact strings set
     * below, so a new category needs a matching branch there. It stays empty until a button is
     * tapped.
     */
    public static String selectedType = "";
    /**
     * Navigation happens inside the ad callback, so nothing opens until the callback runs.
     * selectedType must be set before this method is called.
     */
    private void startClearDataLoad() {
        AdManager.getInstance(VERSION_WhatsCleanerMainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_WhatsCleanerMainActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                // Each run starts a new instance of the load screen, and that instance reads
                // selectedType when it is created.
                startActivity(new Intent(VERSION_WhatsCleanerMainActivity.this, VERSION_WhatsClearDataLoad.class));
            }
        },"", AdManager.mainClickCount);
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_WhatsCleanerMainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_WhatsCleanerMainActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        },"", AdManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_whats_cleaner_main);
        // Ad label views and the shared animation are set up before any listener, once per
        // onCreate.
        Globals.setupAdViews(VERSION_WhatsCleanerMainActivity.this, findViewById(R.id.for_ad_text),
                findViewById(R.id.ad_logo), findViewById(R.id.for_ad_third_party),
                null, 1);
        //animation
        Globals.setupGlobalAnimation(VERSION_WhatsCleanerMainActivity.this, findViewById(R.id.rl_anim_glb), 4, 8);
        // The rate dialog is requested on every onCreate of this screen.
        PermissionHelper.showRateDialog(VERSION_WhatsCleanerMainActivity.this);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // All nine ids must exist in this layout; otherwise findViewById returns null and the
        // setOnClickListener calls below would fail.
        videoButton = findViewById(R.id.video);
        imageButton = findViewById(R.id.image);
        gifButton = findViewById(R.id.gif);
        documentButton = findViewById(R.id.document);
        profilePhotoButton = findViewById(R.id.profilePhoto);
        statusButton = findViewById(R.id.status);
        databaseButton = findViewById(R.id.database);
        audioButton = findViewById(R.id.audio);
        wallPaperButton = findViewById(R.id.wallPaper);
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen picks MediaFragment for Video, Image, Gif, ProfilePhoto, Status
                // and WallPaper alike, so there this string is the only thing that differs between
                // those six.
                selectedType = "Video";
                startClearDataLoad();
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = "Image";
                startClearDataLoad();
            }
        });
        gifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = "Gif";
                startClearDataLoad();
            }
        });
        documentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Document is the only type mapped to DocumentsFragment.
                selectedType = "Document";
                startClearDataLoad();
            }
        });
        profilePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = "ProfilePhoto";
                startClearDataLoad();
            }
        });
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = "Status";
                startClearDataLoad();
            }
        });
        databaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Database and Audio both map to WhatsCleanerDatabaseFragment.
                selectedType = "Database";
                startClearDataLoad();
            }
        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = "Audio";
                startClearDataLoad();
            }
        });
        wallPaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = "WallPaper";
                startClearDataLoad();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Native banners are reloaded on every resume, so returning from the load screen requests
        // them again.
        AdManager.getInstance(VERSION_WhatsCleanerMainActivity.this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(VERSION_WhatsCleanerMainActivity.this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
