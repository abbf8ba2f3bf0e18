/*
 * Lists the emoji_combos string array as StyleItem rows in a vertical list backed by StyleAdapter.
 * The list is built once in onCreate from resources and does not change afterwards. Back goes
 * through the interstitial ad and finishes in its callback, and onResume refreshes two native ad
 * slots.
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

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

import adapters.StyleAdapter;
import models.StyleItem;

/**
 * Ready-made emoji combinations, one row each, with copy and share.
 */
public class VERSION_EmojiFragActivity extends AppCompatActivity {
    private ImageView backButton;

    /**
     * Wraps each string of emoji_combos in its own StyleItem, keeping the array's order; an empty
     * array gives an empty list.
     */
    private ArrayList<StyleItem> createEmojiItems() {
        ArrayList<StyleItem> items = new ArrayList<>();
        for (String combo : getResources().getStringArray(R.array.emoji_combos)) {
            items.add(new StyleItem(combo));
        }
        return items;
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_emoji);
        Globals.animateHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView emojiRecycler = findViewById(R.id.emojire);
        emojiRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The items are created once here; the screen offers no way to add or remove rows later.
        emojiRecycler.setAdapter(new StyleAdapter(createEmojiItems(), this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so both banners load again each time, not only at
        // first display.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
