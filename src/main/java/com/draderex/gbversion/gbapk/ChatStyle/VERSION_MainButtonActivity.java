/*
 * Hub screen with four image buttons that open the home, favourite, bubble and bio screens, each
 * behind an interstitial ad. onCreate sets the layout, asks PermissionHelper to show its rate
 * dialog, animates the header and wires the buttons. Every button and the back action call
 * AdManager.showInterstitialAd and navigate only inside the AdCallback passed to it. onResume
 * refreshes two native ad containers on every return, so coming back from any of the four
 * destinations requests them again.
 */
package com.draderex.gbversion.gbapk.ChatStyle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.activities.VERSION_Bio_MainActivity;
import com.draderex.gbversion.gbapk.ChatStyle.fragments.VERSION_BubbleFraActivity;
import com.draderex.gbversion.gbapk.ChatStyle.fragments.VERSION_FavouriteFraActivity;
import com.draderex.gbversion.gbapk.ChatStyle.fragments.VERSION_HomeFraActivity;
import com.draderex.gbversion.gbapk.R;

import app.permission.PermissionHelper;

public class VERSION_MainButtonActivity extends AppCompatActivity {

    /**
     * The four destination buttons are assigned in onCreate after setContentView, since
     * findViewById needs the inflated layout.
     */
    ImageView bioButton;
    ImageView bubbleButton;
    ImageView favouriteButton;
    ImageView homeButton;

    private ImageView backButton;


    @Override
    public void onBackPressed() {

        // Unlike the destination buttons, back passes innerClickCount rather than mainClickCount,
        // and it finishes the activity only when callbackCall runs.
        AdManager.getInstance(VERSION_MainButtonActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainButtonActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);


    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.version_activity_main_button);
        // Called on every onCreate, which includes recreation after a configuration change such as
        // rotation, so the rate dialog request repeats then too.
        PermissionHelper.showRateDialog(VERSION_MainButtonActivity.this);
        Globals.animateHeader(VERSION_MainButtonActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These lookups must follow setContentView. If any id is missing from the layout, the
        // result is null and the setOnClickListener calls below throw.
        this.homeButton = (ImageView) findViewById(R.id.home);
        this.bioButton = (ImageView) findViewById(R.id.bio);
        this.favouriteButton = (ImageView) findViewById(R.id.favourite);
        this.bubbleButton = (ImageView) findViewById(R.id.bubble);
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The destination activity starts from callbackCall, not from onClick, so nothing
                // opens until the ad manager calls back. The same pattern repeats for the other
                // three buttons, differing only in the target class.
                AdManager.getInstance(VERSION_MainButtonActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainButtonActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        VERSION_MainButtonActivity.this.startActivity(new Intent(VERSION_MainButtonActivity.this, VERSION_HomeFraActivity.class));
                    }
                }, "", AdManager.mainClickCount);


            }
        });
        this.favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AdManager.getInstance(VERSION_MainButtonActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainButtonActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        VERSION_MainButtonActivity.this.startActivity(new Intent(VERSION_MainButtonActivity.this, VERSION_FavouriteFraActivity.class));
                    }
                }, "", AdManager.mainClickCount);


            }
        });
        this.bubbleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                AdManager.getInstance(VERSION_MainButtonActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainButtonActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {


                        VERSION_MainButtonActivity.this.startActivity(new Intent(VERSION_MainButtonActivity.this, VERSION_BubbleFraActivity.class));
                    }
                }, "", AdManager.mainClickCount);


            }
        });
        this.bioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AdManager.getInstance(VERSION_MainButtonActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_MainButtonActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {


                        // The bio target comes from the Bio.activities package, while the other
                        // three come from fragments.
                        VERSION_MainButtonActivity.this.startActivity(new Intent(VERSION_MainButtonActivity.this, VERSION_Bio_MainActivity.class));

                    }
                }, "", AdManager.mainClickCount);




            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This screen's first banner passes "1" with native id index 1. The second matches the
        // other activities' second slot, with "4" and index 2.
        AdManager.getInstance(VERSION_MainButtonActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "");

        AdManager.getInstance(VERSION_MainButtonActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }

}
