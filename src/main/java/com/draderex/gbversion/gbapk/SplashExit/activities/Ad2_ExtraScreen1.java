/*
 * Intro step whose continue button shows an interstitial, then picks the next screen inside the ad
 * callback. If AdManager.extraScreen2 is "1", the second intro screen opens. Otherwise the user
 * goes through a permission chain: the first permission screen if storage or camera is missing,
 * then the second if overlay or accessibility is missing, then the second splash. Only the two
 * permission screens finish this activity; the other targets leave it on the back stack. Back
 * shows an interstitial and then finishes.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import app.permission.PermissionHelper;

public class Ad2_ExtraScreen1 extends AppCompatActivity implements View.OnClickListener {
    private Button continueButton;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    /**
     * Only the continue button is handled, because it is the one view registered with this
     * listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_continue) {
            AdManager.getInstance(Ad2_ExtraScreen1.this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
                @Override
                public void callbackCall() {
                    // The flag is compared as the string "1"; any other value, including an empty
                    // one, falls into the permission chain.
                    if (!AdManager.extraScreen2.equals("1")) {
                        if (!PermissionHelper.hasStorageAndCamera(Ad2_ExtraScreen1.this)) {
                            startActivity(new Intent(Ad2_ExtraScreen1.this, Ad2_FirstPermissionActivity.class));
                            finish();
                            return;
                        } else if (!PermissionHelper.hasOverlayAndAccessibility(Ad2_ExtraScreen1.this)) {
                            startActivity(new Intent(Ad2_ExtraScreen1.this, Ad2_SecondPermissionActivity.class));
                            finish();
                            return;
                        } else {
                            // This branch does not call finish, so Back from the second splash
                            // returns here.
                            startActivity(new Intent(Ad2_ExtraScreen1.this, Ad2_SecondSplashActivity.class));
                        }
                    } else {
                        startActivity(new Intent(Ad2_ExtraScreen1.this, Ad2_ExtraScreen2.class));
                    }
                }
            }, "", AdManager.mainClickCount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_extrascreen1);
        continueButton = findViewById(R.id.ll_continue);
        continueButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        // Two native banners fill the two containers on every resume; both use native id index 2.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
