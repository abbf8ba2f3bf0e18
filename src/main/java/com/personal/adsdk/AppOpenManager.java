/*
 * Keeps one app-open ad ready and shows it over AdManager.currentActivity. loadAd either reports
 * the ad already held, or reads the ad unit id from shared preferences and requests one. showAd
 * takes the held ad, empties the slot and reports when the ad closes. The held ad is static, so
 * load and show may go through different instances, and isShowing tells other code whether an ad
 * covers the screen.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads and shows one AdMob app-open ad with the id stored as "AppOpenID1". The loaded ad is kept
 * across instances, so one instance can show what another loaded.
 */
public class AppOpenManager {

    public interface AppOpenListener {
        void onSuccess();

        void onFailure(String error);
    }

    /**
     * True while an app-open ad is on screen.
     */
    public static boolean isShowing = false;
    /**
     * Null when nothing is ready; set only by a successful load and emptied by showAd before the
     * ad appears.
     */
    private static AppOpenAd loadedAd;

    /**
     * Reports onSuccess once an ad is ready, or onFailure with the reason.
     */
    public void loadAd(AppOpenListener listener) {
        // A held ad answers at once, so repeated loads never request a second ad while one waits
        // to be shown.
        if (loadedAd != null) {
            listener.onSuccess();
            return;
        }
        Activity activity = AdManager.currentActivity;
        // Reads the preferences file named after the package. A missing key yields the empty
        // default, which ends the load with onFailure and sends no request. Needs
        // AdManager.currentActivity to be set.
        String id = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID1", "");
        if (id.isEmpty()) {
            listener.onFailure("No app-open ad id");
            return;
        }
        AppOpenAd.load(activity, id, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loadedAd = ad;
                listener.onSuccess();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onFailure(error.getMessage());
            }
        });
    }

    /**
     * Shows the loaded ad, if there is one.
     */
    public void showAd() {
        showAd(new AppOpenListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Reports onSuccess when the shown ad is dismissed, or onFailure when there is nothing to show
     * or it fails to show.
     */
    public void showAd(AppOpenListener listener) {
        if (loadedAd == null) {
            listener.onFailure("No app-open ad loaded");
            return;
        }
        AppOpenAd ad = loadedAd;
        // The slot is emptied before showing, so the same ad is never shown twice and a loadAd
        // during the show requests a fresh one.
        loadedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowing = false;
                listener.onSuccess();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowing = false;
                listener.onFailure(adError.getMessage());
            }
        });
        ad.show(AdManager.currentActivity);
    }
}
