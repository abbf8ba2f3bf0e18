/*
 * Shows every entry from AsciiArtList as a StyleItem in a vertical RecyclerView backed by
 * StyleAdapter. The list is built once in onCreate. Back, from the header arrow or the system,
 * waits for the interstitial ad's callback before finishing. Each resume requests two native
 * banners.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.StyleAdapter;

import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.AsciiArtList;
import com.draderex.gbversion.gbapk.R;

import models.StyleItem;

import java.util.ArrayList;

public class VERSION_TextDesignFragActivity extends AppCompatActivity {
    private ImageView backButton;



    /**
     * Wraps each string in a StyleItem in the same order. An empty art list gives an empty list
     * and so an empty recycler.
     */
    private ArrayList<StyleItem> createStyleItems() {
        ArrayList<StyleItem> itemLists = new ArrayList<>();
        ArrayList<String> asciiArts = new AsciiArtList().getAsciiArts();

        for (int i = 0; i < asciiArts.size(); i++) {
            itemLists.add(new StyleItem(asciiArts.get(i)));
        }
        return itemLists;
    }



    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_TextDesignFragActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new com.personal.adsdk.AdCallback() {
            @Override
            public void callbackCall() {
                // Finishing only inside the ad callback keeps the activity open until the ad SDK
                // calls back.
                finish();
            }
        }, "",AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.version_fragment_text_design);
        Globals.animateHeader(VERSION_TextDesignFragActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the header arrow through the same ad-gated back path as the system back
                // key.
                onBackPressed();
            }
        });

        RecyclerView textDesignRecycler = findViewById(R.id.textdesignre);
        textDesignRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The items are built here only, so they are not rebuilt when the activity resumes.
        textDesignRecycler.setAdapter(new StyleAdapter(createStyleItems(), this));

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both banners use the same ad id entry and differ in their container and in the third
        // argument.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }


}
