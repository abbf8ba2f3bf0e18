/*
 * Base for Robolectric tests that drive the app's screens. It adds to AdSdkTestBase a cache reset
 * before each test and helpers for ad settings, the clipboard and started screens.
 */
package com.draderex.gbversion.gbapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.personal.adsdk.AdSdkTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Screens of the app's flow, reached as the app starts them, with the ad backend's settings.
 */
public abstract class AppFlowTestBase extends AdSdkTestBase {

    /** Each test has its own shared storage, but FileProvider keeps the roots it saw first in a static cache. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reads FileProvider's private static sCache by reflection; clearing it makes FileProvider
        // build its roots again from this test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Applies the backend's settings with ads switched off, so every ad gate goes on at once. */
    protected void adsOff() throws Exception {
        JSONObject settings = settings();
        // Only app_adShowStatus changes; every other value comes from settings() as given.
        settings.getJSONObject("APP_SETTINGS").put("app_adShowStatus", 0);
        apply(settings);
    }

    /** The text the screen put on the clipboard. */
    protected static String clip() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Asserts that from started expected, and starts it as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls step through
        // the started screens in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The captured intent is reused, so its extras arrive, and setup() runs the screen up to
        // resumed.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
