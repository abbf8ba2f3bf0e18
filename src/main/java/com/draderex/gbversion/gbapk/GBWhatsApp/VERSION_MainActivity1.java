/*
 * Wires seven buttons to tool screens through openOnClick. Each tap goes through AdManager's
 * interstitial ad, and the screen starts in the ad callback. Back uses the same ad call with
 * innerClickCount, while the tool buttons pass mainClickCount.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.GBWhatsApp.captionStatusShare.VERSION_Captionitem;
import com.draderex.gbversion.gbapk.GBWhatsApp.fackChat.VERSION_MainFackChat;
import com.draderex.gbversion.gbapk.GBWhatsApp.profilesearch.VERSION_SearchProfileActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.reply.VERSION_ReplyActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.shakeShortcut.VERSION_ShakeMain;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity.VERSION_StatusActivity;
import com.draderex.gbversion.gbapk.GBWhatsApp.walkChat.VERSION_WalkMainActivity;
import com.draderex.gbversion.gbapk.R;

/**
 * The GB WhatsApp tools hub: each button opens its tool after the ad gate, like the main menu.
 */
public class VERSION_MainActivity1 extends AppCompatActivity {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_main1);
        // The header arrow does the same as the system back: ad first, then finish.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        openOnClick(R.id.status_saver, VERSION_StatusActivity.class);
        openOnClick(R.id.fake_chat, VERSION_MainFackChat.class);
        openOnClick(R.id.walk_chat, VERSION_WalkMainActivity.class);
        openOnClick(R.id.shake, VERSION_ShakeMain.class);
        openOnClick(R.id.captions, VERSION_Captionitem.class);
        openOnClick(R.id.quick_reply, VERSION_ReplyActivity.class);
        openOnClick(R.id.profile_search, VERSION_SearchProfileActivity.class);
    }

    /**
     * Binds one button id to one activity class. Adding a tool needs a button in the layout and
     * one more call in onCreate.
     */
    private void openOnClick(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(v ->
                AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // The tool screen opens only if AdManager calls callbackCall; this
                        // activity stays underneath it.
                        startActivity(new Intent(VERSION_MainActivity1.this, screen));
                    }
                }, "", AdManager.mainClickCount));
    }
}
