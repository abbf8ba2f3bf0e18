/*
 * Reuses the interstitial house-ad screen through its open helper, naming this class so this
 * screen starts; only nextRotation differs, advancing AdManager.appOpenRotation.
 */
package com.personal.adsdk;

import android.app.Activity;

/**
 * Full-screen house ad shown in place of an app-open ad; works as CustomIntAds_Activity.
 */
public class CustomAppOpenAds_Activity extends CustomIntAds_Activity {

    public static void show(Activity activity, AdCallback adCallback, AdItem app) {
        open(activity, CustomAppOpenAds_Activity.class, adCallback, app);
    }

    @Override
    void nextRotation() {
        AdManager.appOpenRotation++;
    }
}
