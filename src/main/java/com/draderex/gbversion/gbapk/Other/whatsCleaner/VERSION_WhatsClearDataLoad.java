/*
 * Hosts one cleaner fragment, chosen from the category string left in
 * VERSION_WhatsCleanerMainActivity.selectedType. When the screen is recreated, onCreate restores
 * that string, inflates the container and swaps in the matching fragment. onSaveInstanceState
 * writes the string back out, so the value survives the round trip. Back goes through an
 * interstitial before finishing.
 */
package com.draderex.gbversion.gbapk.Other.whatsCleaner;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.melmerel.DocumentsFragment;
import app.melmerel.MediaFragment;
import app.melmerel.WhatsCleanerDatabaseFragment;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

public class VERSION_WhatsClearDataLoad extends AppCompatActivity {
    FrameLayout cleanerContainer;
    Fragment currentFragment = null;
    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_WhatsClearDataLoad.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_WhatsClearDataLoad.this, new AdCallback() {
            @Override
            public void callbackCall() {
                // finish runs only from the ad callback, so back does nothing visible until the
                // callback runs.
                finish();
            }
        },"", AdManager.innerClickCount);
    }
    /**
     * Matches by exact, case-sensitive string. For example, Audio falls past the Video through
     * Database branches and lands on WhatsCleanerDatabaseFragment, the same fragment as Database.
     * A string that matches no branch leaves currentFragment as it was.
     */
    private void showCleanerFragment() {
        if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Video")) {
            currentFragment = new MediaFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Image")) {
            currentFragment = new MediaFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Gif")) {
            currentFragment = new MediaFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Document")) {
            currentFragment = new DocumentsFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("ProfilePhoto")) {
            currentFragment = new MediaFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Status")) {
            currentFragment = new MediaFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Database")) {
            currentFragment = new WhatsCleanerDatabaseFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Audio")) {
            currentFragment = new WhatsCleanerDatabaseFragment();
        } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("WallPaper")) {
            currentFragment = new MediaFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fr = fragmentManager.beginTransaction();
        // replace removes any fragment already in loadCleanerData, including one the system
        // restored during recreation. Each onCreate therefore ends with a fresh instance that gets
        // no arguments.
        fr.replace(R.id.loadCleanerData, currentFragment);
        fr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit is asynchronous, so the fragment is attached on a later pass of the main thread
        // rather than when this call returns.
        fr.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static field is empty again when the process was killed, so a restored screen takes
        // back the type it saved.
        if (savedInstanceState != null) {
            VERSION_WhatsCleanerMainActivity.selectedType = savedInstanceState.getString("selectedType");
        }
        setContentView(R.layout.version_activity_whats_clear_data_load);
        cleanerContainer = findViewById(R.id.loadCleanerData);
        showCleanerFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back when the screen is restored.
        outState.putString("selectedType", VERSION_WhatsCleanerMainActivity.selectedType);
    }
}
