package com.personal.adsdk;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the AdManager and activity, so a retry or a follow-up load can reach them after
 * loadAdmobInterstitial returns.
 */
class AppOpenLoadCallback extends InterstitialAdLoadCallback {

    final AdManager adManager;
    final Activity activity;

    AppOpenLoadCallback(AdManager adManager, Activity activity) {

        this.adManager = adManager;
        this.activity = activity;
    }

    /**
     * admobInterstitial is cleared so showInterstitial stops using an old object. Under load type 2 it
     * retries with the next id until nextAdId returns "".
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ContentValues", loadAdError.getMessage());
// Handle the error.
        adManager.admobInterstitial = null;
        if (AdManager.admobLoadIdsType == 2) {

            adManager.admobInterstitialCurrentId = adManager.nextAdId(AdManager.admobPlatform, "I", "Next");
            if (!adManager.admobInterstitialCurrentId.isEmpty()) {
                adManager.loadAdmobInterstitial(activity, adManager.admobInterstitialCurrentId);
            }
        }
    }

    /**
     * The show callback is attached as soon as the object arrives, before showInterstitial can use
     * it.
     */
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        adManager.admobInterstitial = ad;
        Log.i("ContentValues", "onAdLoaded");
// Handle the loaded ad.
        adManager.admobInterstitial.setFullScreenContentCallback(new AppOpenShowCallback(this));
    }
}
