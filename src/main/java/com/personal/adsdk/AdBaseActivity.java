/*
 * Gives the launch activity checkAppVersion and openAppStore. checkAppVersion queues one Volley
 * GET, and both its success and error callbacks end in applySettings. The cached response in
 * SharedPreferences is the handoff: AdManager.fetchAndApplySettings is called only when a
 * non-empty cache exists.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the launch screen: fetches the app's ad and app settings from the ad backend and hands
 * them to AdManager, which tells the listener how the launch goes on.
 */
public class AdBaseActivity extends AppCompatActivity {

    /**
     * When true, the launch screen does not go on without a network connection.
     */
    public boolean internetRequired = true;

    /**
     * Downloads the settings JSON (APP_SETTINGS, PLACEMENT, EXTRA_DATA and the house-ad list
     * Advertise_List), caches it as "response" in the package-named prefs and the house ads as
     * "Advertise_List" in "ad_pref", then applies the cache through
     * AdManager.fetchAndApplySettings. When the download fails the last cache is applied; with no
     * cache at all the listener gets onSuccess, as a normal start without ads.
     */
    public void checkAppVersion(Activity activity, int versionCode, AdEventListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // The package name is URI-encoded into the query string.
        String url = AdManager.baseUrl + "/app/settings/?package=" + Uri.encode(activity.getPackageName());
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            try {
                // The JSON is parsed before anything is stored, so an unparsable response leaves
                // the old cache in place, and that cache is what gets applied.
                JSONArray advertiseList = new JSONObject(response).optJSONArray("Advertise_List");
                // commit is synchronous, so applySettings below reads the new values.
                prefs.edit().putString("response", response).commit();
                activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit()
                        .putString("Advertise_List", advertiseList == null ? "" : advertiseList.toString()).commit();
                // Cleared only after a response has parsed and been stored; a failed parse keeps
                // the current list.
                AdManager.advertiseList.clear();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            applySettings(activity, prefs, versionCode, listener);
        }, error -> applySettings(activity, prefs, versionCode, listener));
        Volley.newRequestQueue(activity).add(request);
    }

    private void applySettings(Activity activity, SharedPreferences prefs, int versionCode, AdEventListener listener) {
        // An empty value means no download has ever been stored.
        if (prefs.getString("response", "").isEmpty()) {
            listener.onSuccess();
        } else {
            AdManager.getInstance(activity).fetchAndApplySettings(listener, versionCode);
        }
    }

    /**
     * Opens the store page of the app the settings redirect to ("app_newPackageName"), or of this
     * app when none is set. Throws ActivityNotFoundException when nothing can open it.
     */
    public void openAppStore(Activity activity) {
        String packageName = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("app_newPackageName", "");
        // An empty app_newPackageName, the default when the key was never written, means this app.
        if (packageName.isEmpty()) {
            packageName = activity.getPackageName();
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
