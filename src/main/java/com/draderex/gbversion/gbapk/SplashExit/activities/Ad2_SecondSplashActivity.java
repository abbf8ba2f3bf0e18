/*
 * Second splash hub shown after the permission step, offering start, privacy policy, rate and
 * share actions through one click handler. onCreate sets full-screen mode, starts a global
 * animation and registers this activity as the listener for four image buttons. onResume refills
 * two native banners each time the screen returns to the foreground. Start and Back both go
 * through an interstitial and act only in its callback.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionHelper;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.R;
import com.draderex.gbversion.gbapk.VERSION_MainActivity;
import share.AppRateShare;

public class Ad2_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView iv_start, iv_privacy, iv_rate, iv_share, iv_playgames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen hides the status bar for this window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad2_activity_second_splash);
        Globals.setupGlobalAnimation(this, findViewById(R.id.rl_anim_glb), 4, 8);
        iv_start = findViewById(R.id.iv_start);
        iv_privacy = findViewById(R.id.iv_privacy);
        iv_rate = findViewById(R.id.iv_rate);
        iv_share = findViewById(R.id.iv_share);

        // All four buttons share onClick below, which switches on the view id, so a new button
        // needs both a listener here and a case there.
        iv_start.setOnClickListener(this);
        iv_privacy.setOnClickListener(this);
        iv_rate.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_playgames = findViewById(R.id.playGame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }

    @Override
    public void onBackPressed() {

        // Back closes this screen only after the interstitial flow reports back.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_start:
                // VERSION_MainActivity starts only from the interstitial callback; this activity
                // is not finished, so Back from the main screen returns here.
                AdManager.getInstance(Ad2_SecondSplashActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, Ad2_SecondSplashActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        Intent  intent= new Intent(Ad2_SecondSplashActivity.this, VERSION_MainActivity.class);
                        startActivity(intent);
                    }
                }, "", AdManager.mainClickCount);
                break;
            case R.id.iv_privacy:
                  // The policy screen needs both a connection and a non-null privacyPolicyLink
                  // from AdManager; either one missing gives the same internet toast.
                  if (PermissionHelper.isNetworkConnected(this) && AdManager.getInstance(this).privacyPolicyLink != null) {
                      Intent  intent= new Intent(Ad2_SecondSplashActivity.this, Ad2_WebActivity.class);
                      startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_rate:
                 // Rating and sharing are handed to AppRateShare with this activity as context.
                 AppRateShare.rateApp(this);

                break;
            case R.id.iv_share:
                 AppRateShare.shareApp(this);

                break;

        }

    }
}
