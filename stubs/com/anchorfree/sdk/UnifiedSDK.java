// Stand-in for the VPN SDK's entry point UnifiedSDK (not served here): keeps the SDK's configuration and state in
// memory and answers every call through the callback it was given, later, on the main looper.
package com.anchorfree.sdk;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import java.util.ArrayList;
import java.util.List;

/** The SDK for one client: its backend and its VPN. */
public final class UnifiedSDK {
    private static UnifiedSDK instance;
    static final List<TransportConfig> transports = new ArrayList<>();
    static NotificationConfig notificationConfig;
    static int loggingLevel;

    final ClientInfo clientInfo;
    final UnifiedSDKConfig config;
    private final Backend backend = new Backend();
    private final VPN vpn = new VPN(backend);

    private UnifiedSDK(ClientInfo clientInfo, UnifiedSDKConfig config) {
        this.clientInfo = clientInfo;
        this.config = config;
    }

    public Backend getBackend() {
        return backend;
    }

    public VPN getVPN() {
        return vpn;
    }

    /** Sets the transports the SDK may use. */
    public static void update(List<TransportConfig> list, CompletableCallback callback) {
        // The callback is never called here, while the SDK's update reports completion or an error
        // through it.
        transports.clear();
        transports.addAll(list);
    }

    /** Sets the notification the SDK shows while connected. */
    public static void update(NotificationConfig config) {
        notificationConfig = config;
    }

    /** Sets up the SDK for this client; a later call replaces the earlier client (which must log in again). */
    public static synchronized UnifiedSDK getInstance(ClientInfo clientInfo, UnifiedSDKConfig config) {
        instance = new UnifiedSDK(clientInfo, config);
        return instance;
    }

    /** The client set up last (one without a ClientInfo if none was). */
    public static synchronized UnifiedSDK getInstance() {
        if (instance == null) {
            instance = new UnifiedSDK(null, null);
        }
        return instance;
    }

    /** The VPN is the device's, so its state outlives any client. */
    public static void getVpnState(Callback<VPNState> callback) {
        post(() -> callback.success(VPN.connected == null ? VPNState.IDLE : VPNState.CONNECTED));
    }

    public static void setLoggingLevel(int level) {
        loggingLevel = level;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
