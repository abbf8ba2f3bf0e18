/*
 * Tests AdManager's interstitial gate: showInterstitialAd either shows an ad and calls the
 * AdCallback once that ad closes, or calls it at once when nothing can be shown. Each case applies
 * a variant of the backend settings through apply, opens the gate through gate and counts the
 * callbacks with a Counter. The last argument decides which turns try an app-open ad;
 * mainClickCount or 3 is passed, and the app-open test resets appOpenCounter so its turns start
 * from 0.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.draderex.gbversion.gbapk.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdGateTest extends AdSdkTestBase {

    private Counter gate(int alternateEvery) {
        // Opens the gate once on the shared activity with an empty fourth argument and returns the
        // counter, so a caller can check calls right away or wait for late ones.
        Counter counter = new Counter();
        AdManager.getInstance(activity).showInterstitialAd(R.mipmap.ad_ic_launcher, activity, counter, "", alternateEvery);
        return counter;
    }

    @Test
    public void houseAdTakesTheGateAndClosingItGoesOn() throws Exception {
        apply(settings());
        // With house ads on, the gate starts CustomIntAds_Activity and holds the callback until
        // that screen closes.
        Counter counter = gate(AdManager.mainClickCount);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomIntAds_Activity.class.getName(), next.getComponent().getClassName());
        // Zero calls here proves the flow waits for the ad instead of going on beside it.
        assertEquals(0, counter.calls.get());
        // The house ad screen is built from the very intent the gate started, so what it shows
        // came through that intent.
        ActivityController<CustomIntAds_Activity> houseAd = Robolectric.buildActivity(CustomIntAds_Activity.class, next).setup();
        assertEquals("Partner App", ((TextView) houseAd.get().findViewById(R.id.tv_app_name)).getText().toString());

        houseAd.get().findViewById(R.id.btn_install).performClick();
        Intent store = shadowOf(houseAd.get()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.partner", store.getDataString());

        houseAd.get().findViewById(R.id.btn_close).performClick();
        // Closing the house ad makes the single deferred callback and moves interstitialRotation
        // from 0 to 1.
        assertEquals(1, counter.calls.get());
        assertEquals(1, AdManager.interstitialRotation);
    }

    @Test
    public void noFillAndAdsOffGoOnAtOnce() throws Exception {
        JSONObject settings = settings();
        // ad_showAdStatus 0 turns the house ad placement off, leaving nothing to fill the gate, so
        // it calls back at once.
        settings.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds").put("ad_showAdStatus", 0);
        apply(settings);
        assertEquals(1, gate(AdManager.mainClickCount).calls.get());

        // The same settings object is changed again, so the second apply has both the house ads
        // and the app-wide ad switch off.
        settings.getJSONObject("APP_SETTINGS").put("app_adShowStatus", 0);
        apply(settings);
        assertEquals(1, gate(AdManager.mainClickCount).calls.get());
        // Neither case started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appOpenTurnWithNoFillStillGoesOn() throws Exception {
        JSONObject settings = settings();
        settings.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds").put("ad_showAdStatus", 0);
        // An empty sequence leaves the interstitial turn with no platform to try, and the gate
        // still calls back.
        settings.getJSONObject("APP_SETTINGS").put("app_adPlatformSequenceInterstitial", "");
        apply(settings);
        assertEquals(1, gate(3).calls.get()); // turn 0: no usable sequence

        Counter appOpenTurn = gate(3); // turn 1: app-open ad, with no earlier queue
        assertEquals(1, appOpenTurn.calls.get());

        settings.getJSONObject("APP_SETTINGS").put("app_adPlatformSequenceInterstitial", "Admob");
        apply(settings);
        // Resetting appOpenCounter to -1 starts the turn count over, so the next gate is turn 0
        // and the one after it the app-open turn.
        AdManager.appOpenCounter = -1;
        assertEquals(1, gate(3).calls.get());
        Counter loaded = gate(3); // app-open ad load reports no fill
        // The app-open load goes over the network and may answer late, so the test waits for the
        // callback rather than checking at once.
        waitFor(() -> loaded.calls.get() > 0);
        assertEquals(1, loaded.calls.get());
    }

    @Test
    public void googleInterstitialThatFailsToShowStillGoesOn() throws Exception {
        JSONObject settings = settings();
        settings.getJSONObject("APP_SETTINGS").put("app_adPlatformSequenceInterstitial", "Admob");
        apply(settings);
        AdManager manager = AdManager.getInstance(activity);
        // The load callback is called directly with a hand-made InterstitialAd whose show reports
        // a failure, so the gate meets an ad it cannot display.
        AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(manager, activity);
        loadCallback.onAdLoaded(new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "Cannot show", "test"));
            }
        });

        // A failed show still calls back exactly once.
        assertEquals(1, gate(AdManager.mainClickCount).calls.get());
    }
}
