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

public final class e6_2 {
    private static Sdk instance;
    static final List<d6_2> transports = new ArrayList<>();
    static NotificationConfig notificationConfig;
    static int loggingLevel;

    private e6_2() {
    }

    /** The SDK for one client: its backend and its VPN. */
    public static final class Sdk {
        final ClientInfo clientInfo;
        final UnifiedSDKConfig config;
        private final Backend backend = new Backend();
        private final VPN vpn = new VPN(backend);

        Sdk(ClientInfo clientInfo, UnifiedSDKConfig config) {
            this.clientInfo = clientInfo;
            this.config = config;
        }

        /** getBackend() */
        public Backend a() {
            return backend;
        }

        /** getVPN() */
        public VPN b() {
            return vpn;
        }
    }

    /** Sets the transports the SDK may use. */
    public static void h(List<d6_2> list, CompletableCallback callback) {
        transports.clear();
        transports.addAll(list);
    }

    /** Sets the notification the SDK shows while connected. */
    public static void g(NotificationConfig config) {
        notificationConfig = config;
    }

    /** Sets up the SDK for this client; a later call replaces the earlier client (which must log in again). */
    public static synchronized Sdk b(ClientInfo clientInfo, UnifiedSDKConfig config) {
        instance = new Sdk(clientInfo, config);
        return instance;
    }

    /** getInstance(): the client set up last (one without a ClientInfo if none was). */
    public static synchronized Sdk a() {
        if (instance == null) {
            instance = new Sdk(null, null);
        }
        return instance;
    }

    /** getVpnState(callback): the VPN is the device's, so its state outlives any client. */
    public static void e(Callback<VPNState> callback) {
        post(() -> callback.success(VPN.connected == null ? VPNState.IDLE : VPNState.CONNECTED));
    }

    /** Sets the logging level. */
    public static void f(int level) {
        loggingLevel = level;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
