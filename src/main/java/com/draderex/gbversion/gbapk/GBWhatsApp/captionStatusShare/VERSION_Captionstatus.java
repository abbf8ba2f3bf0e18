/*
 * Shows the captions of one category in a list. The category index arrives as intent extra "P"
 * from VERSION_Captionitem's grid. The index picks one of thirteen string-array resources, which
 * are handed to CaptionListAdapter. Back handling and the native banners in onResume follow the
 * same ad pattern as the category grid.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.captionStatusShare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.GBWhatsApp.Utils.StoragePrefActivity;
import com.draderex.gbversion.gbapk.R;

public class VERSION_Captionstatus extends StoragePrefActivity {
    ListView listView;
    private ImageView backButton;
    int selectedIndex;
    String[] captions;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.version_activity_captionstatus);
        RelativeLayout headerLayout = findViewById(R.id.rl_anim_header);
        Globals.animateHeader(this, headerLayout, 4);

        this.backButton = (ImageView) this.findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // If the extra is missing, the default 0 selects the "Best" set, s_best.
        this.selectedIndex = intent.getIntExtra("P", 0);

        // Each index matches the position of that name in VERSION_Captionitem's captions array;
        // for example, 9 ("Sad") loads s_sad. An index outside 0 to 12 matches no branch, so
        // captions stays null and that null is what the adapter receives.
        if (selectedIndex == 0) {
            captions = getResources().getStringArray(R.array.s_best);
        } else if (selectedIndex == 1) {
            captions = getResources().getStringArray(R.array.s_clever);
        } else if (selectedIndex == 2) {
            captions = getResources().getStringArray(R.array.s_cool);
        } else if (selectedIndex == 3) {
            captions = getResources().getStringArray(R.array.s_cute);
        } else if (selectedIndex == 4) {
            captions = getResources().getStringArray(R.array.s_fitness);
        } else if (selectedIndex == 5) {
            captions = getResources().getStringArray(R.array.s_funny);
        } else if (selectedIndex == 6) {
            captions = getResources().getStringArray(R.array.s_life);
        } else if (selectedIndex == 7) {
            captions = getResources().getStringArray(R.array.s_love);
        } else if (selectedIndex == 8) {
            captions = getResources().getStringArray(R.array.s_motivation);
        } else if (selectedIndex == 9) {
            captions = getResources().getStringArray(R.array.s_sad);
        } else if (selectedIndex == 10) {
            captions = getResources().getStringArray(R.array.s_savage);
        } else if (selectedIndex == 11) {
            captions = getResources().getStringArray(R.array.s_selfie);
        } else if (selectedIndex == 12) {
            captions = getResources().getStringArray(R.array.s_song);
        }
        listView = (ListView) this.findViewById(R.id.simpleListView);
        // The adapter is created only after the if-chain, so it gets whichever array the chain
        // selected.
        CaptionListAdapter customAdapter2 = new CaptionListAdapter(getApplicationContext(), captions);
        this.listView.setAdapter(customAdapter2);

    }

    @Override
    public void onBackPressed() {

        // finish runs only from the interstitial callback, with innerClickCount as the count
        // argument, as on the grid screen.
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

        // These run on every resume, so the two banner containers are requested again whenever the
        // list screen comes back to the front.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }
}
