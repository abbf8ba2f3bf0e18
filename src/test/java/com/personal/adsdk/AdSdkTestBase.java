/*
 * Shared setup for AdManager tests: each test starts from reset static AdManager state and a new
 * AdBaseActivity, with the ad backend started only once per JVM. apply writes settings into the
 * preferences where AdManager reads its cached response and ad list, then calls
 * fetchAndApplySettings; waitFor drives the main looper while background requests finish. Counter
 * and RecordingListener record what the gates and the launch check call back.
 */
package com.personal.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import adbackend.AdBackendServer;

/**
 * Starts the ad backend stand-in once, points AdManager at it and gives each test a fresh
 * AdManager on a fresh screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdSdkTestBase {

    /**
     * Static so one server serves every test in the JVM; it is started lazily by the first test
     * and not stopped in this class.
     */
    protected static AdBackendServer backend;
    /**
     * A new activity per test, used by gates and by apply for its preferences.
     */
    protected AdBaseActivity activity;

    @Before
    public void resetAdSdk() throws Exception {
        if (backend == null) {
            backend = AdBackendServer.start(new File("stubs/adbackend"));
        }
        // baseUrl is static on AdManager, so it is set before every test to point at this server.
        AdManager.baseUrl = backend.baseUrl();
        // The singleton field is private, so it is cleared by reflection; the next getInstance
        // call then builds a new manager.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdManager.adCallback = null;
        AdManager.advertiseList.clear();
        // Counters go back to -1 and rotations to 0 so each test's first gate is turn 0.
        AdManager.appOpenCounter = -1;
        AdManager.interstitialCounter = -1;
        AdManager.nativeCounter = -1;
        AdManager.interstitialRotation = 0;
        AdManager.nativeRotation = 0;
        AdManager.appOpenRotation = 0;
        activity = Robolectric.buildActivity(AdBaseActivity.class).setup().get();
    }

    /** The stand-in backend's settings, as the app would download them. */
    protected static JSONObject settings() throws Exception {
        // The path is relative, so tests must run with the project folder as the working
        // directory.
        String text = new String(Files.readAllBytes(new File("stubs/adbackend/settings.json").toPath()), StandardCharsets.UTF_8);
        // Each {{base}} placeholder is replaced with the running server's URL, which is only known
        // once the server has started.
        return new JSONObject(text.replace("{{base}}", backend.baseUrl()));
    }

    /** Caches the settings as checkAppVersion does and applies them; returns the listener's calls. */
    protected RecordingListener apply(JSONObject settings) {
        // commit rather than apply makes the write finish before fetchAndApplySettings reads it.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("response", settings.toString()).commit();
        activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit()
                .putString("Advertise_List", settings.optJSONArray("Advertise_List") == null ? "" : settings.optJSONArray("Advertise_List").toString()).commit();
        RecordingListener listener = new RecordingListener();
        AdManager.getInstance(activity).fetchAndApplySettings(listener, 1);
        return listener;
    }

    /** Runs the main looper until the condition holds (background work such as Volley may deliver late). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about five seconds, after which it
        // returns even if the condition still fails and leaves the assertion to report it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs anything posted by the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Counts the calls an ad gate makes. */
    protected static class Counter implements AdCallback {
        /**
         * Atomic because a gate may call back from a background thread.
         */
        final AtomicInteger calls = new AtomicInteger();

        @Override
        public void callbackCall() {
            calls.incrementAndGet();
        }
    }

    /** Records the launch decision a listener receives. */
    protected static class RecordingListener implements AdEventListener {
        /**
         * volatile so a decision written on another thread is seen by the test thread.
         */
        volatile String decision;

        @Override
        public void onRecheck() {
            decision = "restart";
        }

        @Override
        public void onRedirect(String newPackageName) {
            decision = "redirect:" + newPackageName;
        }

        @Override
        public void onSuccess() {
            decision = "start";
        }

        @Override
        public void onUpdate(String storeUrl) {
            decision = "update:" + storeUrl;
        }

        @Override
        public void onExtraData(JSONObject extraData) {
        }
    }
}
