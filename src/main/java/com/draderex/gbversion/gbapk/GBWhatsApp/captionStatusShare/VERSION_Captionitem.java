/*
 * Lists thirteen caption categories in a grid. A tap shows an interstitial ad through AdManager,
 * and only from that ad's callback opens VERSION_Captionstatus with the tapped position as extra
 * "P". The back arrow and the system back press share one path: an ad, then finish. Each time the
 * screen resumes, two native banners are requested.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.captionStatusShare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.GBWhatsApp.Utils.StoragePrefActivity;
import com.draderex.gbversion.gbapk.R;

public class VERSION_Captionitem extends StoragePrefActivity {
    private ImageView backButton;
    /**
     * The order matters because VERSION_Captionstatus turns the position into a string-array
     * resource. For example, "Love" sits at position 7, and index 7 there loads s_love.
     */
    String[] captions = {"Best", "Clever", "Cool", "Cute", "Fitness", "Funny", "Life", "Love", "Motivation", "Sad", "Savage", "Selfie", "Song"};
    GridView gridView;


    public class ItemClickListener implements AdapterView.OnItemClickListener {
        private ItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The intent is built inside callbackCall, so the next screen starts only when
            // AdManager invokes the callback. This path passes mainClickCount, whereas back
            // presses pass innerClickCount.
            AdManager.getInstance(VERSION_Captionitem.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Captionitem.this, new AdCallback() {
                @Override
                public void callbackCall() {
                    Intent intent1 = new Intent(VERSION_Captionitem.this, VERSION_Captionstatus.class);
                    // The position is the grid index, 0 to 12 for this array, and is read back
                    // under the same key "P".
                    intent1.putExtra("P", position);
                    startActivity(intent1);
                }
            }, "", AdManager.mainClickCount);

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.version_activity_captionitem);
        RelativeLayout headerLayout = findViewById(R.id.rl_anim_header);
        Globals.animateHeader(this, headerLayout, 4);
        this.backButton = (ImageView) this.findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The back arrow goes through the overridden onBackPressed, so it gets the same
                // ad-then-finish behaviour as the hardware back key.
                onBackPressed();
            }
        });


        gridView = (GridView) this.findViewById(R.id.simpleGridView);
        CaptionGridAdapter customAdapter2 = new CaptionGridAdapter(getApplicationContext(), captions);
        this.gridView.setAdapter(customAdapter2);
        this.gridView.setOnItemClickListener(new VERSION_Captionitem.ItemClickListener());


    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called. The activity closes only when the ad callback runs
        // finish.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on every return to this screen, so both containers are filled again each
        // time. Both requests use admobNativeIds[2] and differ only in the "2" and "4" argument.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }
}
