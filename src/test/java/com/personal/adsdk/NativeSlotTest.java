/*
 * Tests showNativeBanner on a container attached to the activity: when no native ad fills, it
 * falls back to the house ad card from Advertise_List; with no house ads, or with ads off, it
 * hides the container; and a partner-link card can show before the small banner list has loaded.
 * Results arrive after background loads, so most checks wait through waitFor.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.draderex.gbversion.gbapk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class NativeSlotTest extends AdSdkTestBase {

    /**
     * The container sits inside a root set as the content view, so it has a parent and a window as
     * a real ad slot would; each call replaces the previous content.
     */
    private FrameLayout slot() {
        FrameLayout root = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        root.addView(container);
        activity.setContentView(root);
        return container;
    }

    @Test
    public void noFillFallsBackToTheHouseAdCard() throws Exception {
        apply(settings());
        FrameLayout container = slot();
        // The third argument and the index into admobNativeIds are kept equal, as in every call
        // here.
        AdManager.getInstance(activity).showNativeBanner(container, "FFFFFF", "1", AdManager.admobNativeIds[1], "");

        // The fallback card is inflated only after the native load fails, so the test waits for
        // its install button.
        waitFor(() -> container.findViewById(R.id.btn_install) != null);
        Button install = container.findViewById(R.id.btn_install);
        assertEquals("Install", install.getText().toString());
        assertEquals(View.VISIBLE, container.getVisibility());
        install.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.partner",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void slotIsHiddenWithoutAnyAdOrWithAdsOff() throws Exception {
        JSONObject settings = settings();
        // An empty Advertise_List leaves no house ad to fall back to.
        settings.put("Advertise_List", new JSONArray());
        apply(settings);
        FrameLayout container = slot();
        AdManager.getInstance(activity).showNativeBanner(container, "FFFFFF", "2", AdManager.admobNativeIds[2], "");
        // The container is hidden only after the failed load, so the test waits for GONE.
        waitFor(() -> container.getVisibility() == View.GONE);
        assertEquals(View.GONE, container.getVisibility());

        settings.getJSONObject("APP_SETTINGS").put("app_adShowStatus", 0);
        apply(settings);
        FrameLayout other = slot();
        AdManager.getInstance(activity).showNativeBanner(other, "FFFFFF", "1", AdManager.admobNativeIds[1], "");
        // With ads off the container is hidden at once, so it is checked without waiting.
        assertEquals(View.GONE, other.getVisibility());
    }

    @Test
    public void partnerCardShowsBeforeTheBannerListArrives() throws Exception {
        JSONObject settings = settings();
        // Turns on the partner link button and points it at the server's partner page.
        settings.getJSONObject("APP_SETTINGS").put("Qurekalinkbutton", "1").put("Qurekalink", backend.baseUrl() + "/partner.html");
        apply(settings);
        // Waits for the banner list to arrive once, then empties it, so showNativeBanner sees an
        // empty list.
        waitFor(() -> !AdManager.smallBannerUrls.isEmpty());
        AdManager.smallBannerUrls.clear(); // as before the banner list request answers, or when it fails
        FrameLayout container = slot();
        AdManager.getInstance(activity).showNativeBanner(container, "FFFFFF", "2", AdManager.admobNativeIds[2], "");

        waitFor(() -> container.findViewById(R.id.btn_qureka) != null);
        // The partner button is visible even though no banner was available.
        assertEquals(View.VISIBLE, container.findViewById(R.id.btn_qureka).getVisibility());
    }
}
