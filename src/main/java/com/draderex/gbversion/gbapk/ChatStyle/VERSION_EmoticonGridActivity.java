/*
 * Shows a grid of fourteen emoticon categories and opens VERSION_EmoticonsActivity for the one
 * tapped, with an interstitial ad requested first. onCreate binds the two parallel arrays to the
 * grid through ImageNameGridAdapter and installs the click listener. Each tap and each back press
 * goes through AdManager.showInterstitialAd, and the navigation itself runs only in the AdCallback
 * passed to it. onResume fills two native ad containers each time the screen returns to the front.
 */
package com.draderex.gbversion.gbapk.ChatStyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.R;

import adapters.ImageNameGridAdapter;

public class VERSION_EmoticonGridActivity extends AppCompatActivity {

    GridView gridView;

    /**
     * categoryImages and categoryNames are parallel arrays: the adapter and the click handler use one position to
     * index both. Keep the 14 entries in matching order when adding or removing one.
     */
    int[] categoryImages = {R.drawable.love, R.drawable.happy, R.drawable.music, R.drawable.animal, R.drawable.angry, R.drawable.sad, R.drawable.sleeping, R.drawable.excited, R.drawable.hungry, R.drawable.shy, R.drawable.other, R.drawable.kiss, R.drawable.smile, R.drawable.laugh};
    String[] categoryNames = {"Love", "Happy", "Music", "Animals", "Angry", "Sad", "Sleeping", "Excited", "Hungry", "Shy", "Other", "Kiss", "Smile", "Laugh"};

    private ImageView backButton;

    @Override
    public void onBackPressed() {

        // Back does not finish directly: finish() is called from callbackCall, so the screen
        // closes only when the ad manager invokes the callback. Both the header arrow and the
        // system back key end up here.
        AdManager.getInstance(VERSION_EmoticonGridActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_EmoticonGridActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.version_activity_emoticon_grid);
        Globals.animateHeader(VERSION_EmoticonGridActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        this.gridView = (GridView) findViewById(R.id.simpleGridView);

        // The adapter takes names first and images second, so a grid position always indexes both
        // arrays.
        this.gridView.setAdapter(new ImageNameGridAdapter(this, this.categoryNames, this.categoryImages));
        this.gridView.setOnItemClickListener(new EmoticonItemClickListener());
    }

    private class EmoticonItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long id) {


            // pos is final so the callback, which may run after onItemClick has returned, still
            // reads the tapped position.
            AdManager.getInstance(VERSION_EmoticonGridActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_EmoticonGridActivity.this, new AdCallback() {
                @Override
                public void callbackCall() {
                    Intent i = new Intent(VERSION_EmoticonGridActivity.this.getApplicationContext(), VERSION_EmoticonsActivity.class);
                    // The "image" extra carries the category name, not a drawable, and "P" carries
                    // the grid position. For example, tapping the fourth cell sends "Animals" and
                    // 3.
                    i.putExtra("image", VERSION_EmoticonGridActivity.this.categoryNames[pos]);
                    i.putExtra("P", pos);
                    VERSION_EmoticonGridActivity.this.startActivity(i);
                }
            }, "", AdManager.mainClickCount);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from VERSION_EmoticonsActivity requests the banners
        // again. Both containers must exist in the layout set in onCreate, and both calls pass
        // native id index 2.
        AdManager.getInstance(VERSION_EmoticonGridActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");

        AdManager.getInstance(VERSION_EmoticonGridActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }
}
