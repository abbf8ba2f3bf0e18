package com.personal.adsdk;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Chains the reload and the pending callback to the object stored by AppOpenLoadCallback.
 */
class AppOpenShowCallback extends FullScreenContentCallback {

    final AppOpenLoadCallback loadCallback;

    AppOpenShowCallback(AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Reloads, restarting from the first id under type 2, and then fires the pending callback. The
     * AdMob branch of showInterstitial returns without firing it and relies on this.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
// Called when fullscreen content is dismissed.
        Log.e("adss", "The ad was dismissed.");
        if (AdManager.admobLoadIdsType == 2) {
            loadCallback.adManager.admobInterstitialCurrentId = loadCallback.adManager.nextAdId(AdManager.admobPlatform, "I", "First");
        }
        loadCallback.adManager.loadAdmobInterstitial(loadCallback.activity, loadCallback.adManager.admobInterstitialCurrentId);
        loadCallback.adManager.invokeAdCallback();
    }

    /**
     * Reloads with Interstitial1; under type 2 reloadAds replaces it with the first rotation id.
     * Then fires the pending callback, so the caller goes on without the ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
// Called when fullscreen content failed to show.
        Log.e("adss", "The ad failed to show.");

        AdManager.getInstance(loadCallback.activity).reloadAds(loadCallback.activity,AdManager.admobInterstitialIds[1],"");
        loadCallback.adManager.invokeAdCallback();
    }



    /**
     * admobInterstitial is cleared so the same object is not used twice, and then a replacement is
     * requested.
     */
    @Override
    public void onAdShowedFullScreenContent() {
// Called when fullscreen content is shown.
        loadCallback.adManager.admobInterstitial = null;
        AdManager.getInstance(loadCallback.activity).reloadAds(loadCallback.activity,AdManager.admobInterstitialIds[1],"");
        Log.e("adss", "The ad was shown.");
    }
}
