/*
 * Displays a static help screen whose only interactions are leaving it and showing ads. Back, from
 * the header arrow or the system key, first requests an interstitial and closes the activity from
 * its callback. onResume refills two native ad containers each time the screen returns.
 */
package com.draderex.gbversion.gbapk.ChatStyle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.R;

public class VERSION_HelpActivity extends AppCompatActivity {
    
    private ImageView backButton;

    @Override
    public void onBackPressed() {
        // finish() lives inside callbackCall, so the activity stays open until the ad manager
        // invokes it.
        AdManager.getInstance(VERSION_HelpActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_HelpActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.version_activity_help);
        Globals.animateHeader(VERSION_HelpActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both containers are looked up here, so the layout from onCreate must already be set. The
        // two calls differ only in the container and the "2"/"4" argument.
        AdManager.getInstance(VERSION_HelpActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");

        AdManager.getInstance(VERSION_HelpActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }
}
