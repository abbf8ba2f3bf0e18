// Stand-in for the VPN SDK's VPN (not served here): "connects" to one server of the backend's list by keeping it
// in memory; nothing is tunnelled.
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import org.json.JSONObject;

public final class VPN {
    /** The server connected to, null while idle; one per process, as the device has one VPN. */
    static JSONObject connected;
    private final Backend backend;

    VPN(Backend backend) {
        this.backend = backend;
    }

    /** Connects to the config's country, or the one with most servers for "". */
    public void start(SessionConfig config, CompletableCallback callback) {
        UnifiedSDK.post(() -> {
            if (!backend.isLoggedIn()) {
                callback.error(new VpnException("Not logged in"));
                return;
            }
            if (connected != null) {
                callback.error(new VpnException("VPN is already connected"));
                return;
            }
            JSONObject chosen = null;
            for (JSONObject server : Backend.servers()) {
                if (config.virtualLocation.isEmpty()
                        ? chosen == null || server.optInt("servers") > chosen.optInt("servers")
                        : server.optString("country").equalsIgnoreCase(config.virtualLocation)) {
                    chosen = server;
                }
            }
            if (chosen == null) {
                callback.error(new VpnException("No server for location \"" + config.virtualLocation + "\""));
                return;
            }
            connected = chosen;
            callback.complete();
        });
    }

    public void stop(String reason, CompletableCallback callback) {
        UnifiedSDK.post(() -> {
            connected = null;
            callback.complete();
        });
    }
}
