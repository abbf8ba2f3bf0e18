/*
 * Passes its data through static fields: open stores the callback and ad item, then starts the
 * given screen class, and onCreate fills the layout from the stored item. finish is the one exit,
 * whether reached by the close button or otherwise. It moves the rotation on through the
 * overridable nextRotation and runs the callback. A second open before the screen closes
 * overwrites both fields.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.draderex.gbversion.gbapk.R;

/**
 * Full-screen house ad shown in place of an interstitial: banner, logo, name, description and an
 * install button that opens the store page (or the web link when the package is one). Closing it
 * runs the pending callback once and moves the rotation on to the next house ad.
 */
public class CustomIntAds_Activity extends AppCompatActivity {

    static AdCallback callback;
    static AdItem item;

    public static void show(Activity activity, AdCallback adCallback, AdItem app) {
        open(activity, CustomIntAds_Activity.class, adCallback, app);
    }

    static void open(Activity activity, Class<? extends CustomIntAds_Activity> screen, AdCallback adCallback, AdItem app) {
        callback = adCallback;
        item = app;
        activity.startActivity(new Intent(activity, screen));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_ads_full);
        // Assumes open ran first; item is whatever the last open stored.
        AdItem app = item;
        Glide.with(this).load(app.getAppBanner()).into((ImageView) findViewById(R.id.iv_app_banner));
        Glide.with(this).load(app.getAppLogo()).into((ImageView) findViewById(R.id.iv_app_logo));
        ((TextView) findViewById(R.id.tv_app_name)).setText(app.getAppName().split("/")[0].trim());
        ((TextView) findViewById(R.id.tv_description)).setText(app.getAppShortDescription().trim());
        Button install = findViewById(R.id.btn_install);
        String target = app.getAppPackageName();
        // A value containing "http" counts as a web link: the button reads "Play Now" and opens it
        // as is. Any other value is a package name sent through Globals.getStoreUrl.
        install.setText(target.contains("http") ? "Play Now" : "Install");
        install.setOnClickListener(v -> Globals.openLink(this, target.contains("http") ? target : Globals.getStoreUrl(target)));
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
    }

    /**
     * Moves the rotation on, so the next house ad of this kind is another one.
     */
    void nextRotation() {
        AdManager.interstitialRotation++;
    }

    @Override
    public void finish() {
        super.finish();
        if (callback != null) {
            nextRotation();
            AdCallback pending = callback;
            // Cleared before the call, so a second finish, even one made from inside the callback,
            // neither advances the rotation again nor repeats the callback.
            callback = null;
            pending.callbackCall();
        }
    }
}
