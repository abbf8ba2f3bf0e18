/*
 * Runs checkAppVersion against the local ad backend and checks the decision passed to the
 * listener: "start", "update:" with a store link, or "redirect:" with a package name. A downloaded
 * response is cached as JSON under "response" in the package-named shared preferences and feeds
 * AdManager's static fields and house ad list. Without a reachable backend the cached response
 * decides, and with neither the app still starts.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class RemoteSettingsTest extends AdSdkTestBase {

    @Test
    public void checkAppVersionDownloadsCachesAndStartsNormally() throws Exception {
        RecordingListener listener = new RecordingListener();
        activity.checkAppVersion(activity, 1, listener);
        // The listener is called asynchronously, so the test polls until a decision is recorded.
        waitFor(() -> listener.decision != null);

        assertEquals("start", listener.decision);
        String response = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("response", "");
        // The backend swaps {{base}} in its JSON for its own URL, so both the cached link and
        // AdManager.privacyPolicyLink start with backend.baseUrl().
        assertEquals(backend.baseUrl() + "/privacy.html", new JSONObject(response).getJSONObject("APP_SETTINGS").getString("app_privacyPolicyLink"));
        assertEquals(backend.baseUrl() + "/privacy.html", AdManager.privacyPolicyLink);
        assertEquals(3, AdManager.mainClickCount);
        assertEquals("Partner App", AdManager.getInstance(activity).loadAdvertiseList().get(0).getAppName());
        // the normal start initialises the SDK, which fetches the header gifs and small banners
        waitFor(() -> AdManager.headerGifUrls.size() == 2 && AdManager.smallBannerUrls.size() == 1);
        assertEquals(backend.baseUrl() + "/banner.png", AdManager.smallBannerUrls.get(0));
    }

    @Test
    public void withoutBackendTheCacheDecidesAndWithoutCacheTheLaunchGoesOn() throws Exception {
        // Nothing is expected to listen on this loopback port, so the settings request fails.
        AdManager.baseUrl = "http://127.0.0.1:9";
        RecordingListener noCache = new RecordingListener();
        activity.checkAppVersion(activity, 1, noCache);
        waitFor(() -> noCache.decision != null);
        assertEquals("start", noCache.decision);

        JSONObject redirect = settings();
        redirect.getJSONObject("APP_SETTINGS").put("app_redirectOtherAppStatus", 1).put("app_newPackageName", "com.example.newapp");
        // commit() writes synchronously, so the cached redirect is stored before the next check
        // reads it.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("response", redirect.toString()).commit();
        RecordingListener cached = new RecordingListener();
        activity.checkAppVersion(activity, 1, cached);
        waitFor(() -> cached.decision != null);
        assertEquals("redirect:com.example.newapp", cached.decision);
    }

    @Test
    public void settingsDecideUpdateOnlyForListedVersions() throws Exception {
        JSONObject update = settings();
        update.getJSONObject("APP_SETTINGS").put("app_updateAppDialogStatus", 1).put("app_versionCode", "1,2");
        // The same settings give update with versions "1,2" and start with "2,3", so an update is
        // chosen only when the checked version is in the comma list.
        assertEquals("update:https://play.google.com/store/apps/details?id=" + activity.getPackageName(), apply(update).decision);

        update.getJSONObject("APP_SETTINGS").put("app_versionCode", "2,3");
        assertEquals("start", apply(update).decision);
    }

    @Test
    public void houseAdListKeepsEntriesReadBeforeABrokenOne() throws Exception {
        JSONObject settings = settings();
        JSONArray list = settings.getJSONArray("Advertise_List");
        // An entry with no package name goes after the one good entry, and only that first entry
        // survives the load.
        list.put(new JSONObject().put("ad_id", 2).put("app_name", "No package"));
        apply(settings);
        assertEquals(1, AdManager.getInstance(activity).loadAdvertiseList().size());
        assertTrue(AdManager.getInstance(activity).getCustomAd("Native") != null);
        assertFalse(AdManager.getInstance(activity).getCustomAd("Banner") != null);
    }
}
