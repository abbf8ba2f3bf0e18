/*
 * Application subclass that opens shared preferences and analytics when the process starts and
 * also offers VPN SDK setup. The static prefs and prefsEditor opened in onCreate back
 * isSubscribed, isRemoveAdsPurchased and the JSON history helpers, so those static methods depend
 * on onCreate having run. VPN host and carrier settings live in a separate preference file.
 * updateVpnConfig writes them and then calls initVpn, which reads them back, builds ClientInfo and
 * registers transports and notification settings with UnifiedSDK. onCreate itself never calls
 * initVpn.
 */
package com.draderex.gbversion.gbapk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.HydraTransportConfig;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.TransportConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.northghost.caketube.OpenVpnTransportConfig;
import com.personal.adsdk.AdApplication;
import com.draderex.gbversion.gbapk.VPN.Utils.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.multidex.MultiDex;

public class WebApplication extends AdApplication {

    /**
     * Assigned in onCreate; the superclass onCreate separately stores the same object in
     * AdApplication.instance.
     */
    public static WebApplication instance2;
    /**
     * Null until onCreate runs, so any static helper called earlier throws NullPointerException.
     */
    static SharedPreferences prefs;
    /**
     * One editor shared by every saveHistory call, created once from prefs.
     */
    static SharedPreferences.Editor prefsEditor;
    private static WebApplication appInstance;
    private FirebaseAnalytics analytics;

    /**
     * Notification channels exist only from API 26. The id "vpn" must match the channelId given to
     * NotificationConfig in initVpn.
     */
    private void createVpnChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("vpn", "Sample VPN",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("VPN notification");
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static boolean isSubscribed() {
        // Returns false when the key has never been written.
        return prefs.getBoolean("isSubscribed", false);
    }

    public static boolean isRemoveAdsPurchased() {
        return prefs.getBoolean("isRemoveAdsPurchased", false);
    }

    public SharedPreferences getPrefs() {
        // A different preference file from prefs; only the VPN host and carrier keys are read and
        // written through it.
        return getSharedPreferences("NORTHGHOST_SHAREDPREFS", MODE_PRIVATE);
    }

    public static JSONArray getHistory() {
        try {
            // With no stored history the default text is empty and fails to parse. That case, like
            // corrupt stored text, ends in the catch and yields a new empty array.
            return new JSONArray(prefs.getString("historyData", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    public static void saveHistory(org.json.JSONArray jsonArray) {
        // Replaces the whole stored history with the array's JSON text. commit() writes
        // synchronously on the calling thread.
        prefsEditor.putString("historyData", jsonArray.toString());
        prefsEditor.commit();
    }



    public void initVpn() {
        createVpnChannel();
        SharedPreferences preferences = getPrefs();
        // Falls back to the default base URL and carrier id when updateVpnConfig has not stored
        // values or has removed them.
        ClientInfo clientInfo = ClientInfo.newBuilder()
                .baseUrl(preferences.getString("com.vpnexpress.master.vpn.STORED_HOST_KEY", "https://backend.northghost.com"))
                .carrierId(preferences.getString("com.vpnexpress.master.vpn.CARRIER_ID_KEY", "YOUR_CARRIER_ID"))
                .build();
        ArrayList<TransportConfig> transports = new ArrayList<>();
        // Transports are registered in this order: Hydra, then OpenVPN over TCP, then over UDP.
        transports.add(HydraTransportConfig.create());
        transports.add(OpenVpnTransportConfig.tcp());
        transports.add(OpenVpnTransportConfig.udp());
        // CompletableCallback.EMPTY discards the result, so a failed transport update goes
        // unreported here.
        UnifiedSDK.update(transports,CompletableCallback.EMPTY);
        UnifiedSDK.update(NotificationConfig.newBuilder()
                .title(getResources().getString(R.string.app_name))
                .channelId("vpn")
                .disabled()
                .build());
        // Built after transports and notification settings are registered, using the ClientInfo
        // read above.
        UnifiedSDK.getInstance(clientInfo, UnifiedSDKConfig.newBuilder()
                .idfaEnabled(false)
                .build());
        UnifiedSDK.setLoggingLevel(2);
    }

    public void updateVpnConfig(String host, String carrierId) {
        SharedPreferences preferences = getPrefs();
        // A null or empty host removes the key instead of storing blank text, so initVpn uses the
        // default URL. The carrier id below is handled the same way.
        if (TextUtils.isEmpty(host)) {
            preferences.edit().remove("com.vpnexpress.master.vpn.STORED_HOST_KEY").apply();
        } else {
            preferences.edit().putString("com.vpnexpress.master.vpn.STORED_HOST_KEY", host).apply();
        }

        if (TextUtils.isEmpty(carrierId)) {
            preferences.edit().remove("com.vpnexpress.master.vpn.CARRIER_ID_KEY").apply();
        } else {
            preferences.edit().putString("com.vpnexpress.master.vpn.CARRIER_ID_KEY", carrierId).apply();
        }
        // Reruns the full setup, including channel creation and transport registration, so new
        // values take effect at once.
        initVpn();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        // Mode 0 is MODE_PRIVATE; this must be set before any static preference helper runs.
        prefs = getSharedPreferences("TESTING_DEMO", 0);
        prefsEditor = prefs.edit();
        ClientInfo.newBuilder()
                .baseUrl("https://backend.northghost.com")
                .carrierId("YOUR_CARRIER_ID")
                .build();

        appInstance = this;

        analytics = FirebaseAnalytics.getInstance(this);
        MultiDex.install(this);
        PreferenceStore.init(getApplicationContext());
        // Installs a VmPolicy built with no detection options, which replaces the policy set
        // earlier in onCreate.
        final StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);
    }

}
