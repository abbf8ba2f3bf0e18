// Stand-in for the VPN SDK's Backend (not served here): the partner backend. It logs anyone in and answers the
// country list from a data file (stubs/vpn/countries.json, or the file the system property vpn.countries names,
// relative to the working directory); without that file the list is empty.
package com.anchorfree.sdk;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;


import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.data.ConnectionType;
import com.anchorfree.partner.api.data.Country;
import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.partner.api.response.IpInfo;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Backend {
    private boolean loggedIn;

    /** The backend's servers: [{"country": "de", "servers": 12, "ip": "203.0.113.11"}, ...]. */
    static List<JSONObject> servers() {
        List<JSONObject> servers = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(
                    Paths.get(System.getProperty("vpn.countries", "stubs/vpn/countries.json"))), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                servers.add(array.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            servers.clear();
        }
        return servers;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** None until logged in. */
    public String getAccessToken() {
        // A fixed string here; the SDK's token comes from its server's login answer.
        return loggedIn ? "stand-in-token" : null;
    }

    /**
     * Ignores the method and always succeeds, where the SDK's login asks its server and can fail.
     */
    public void login(AuthMethod method, Callback<User> callback) {
        UnifiedSDK.post(() -> {
            loggedIn = true;
            callback.success(new User());
        });
    }

    public void countries(Callback<AvailableCountries> callback) {
        countries(ConnectionType.HYDRA_TCP, callback);
    }

    /**
     * The type is ignored here; the SDK asks its server for the countries of that type.
     */
    public void countries(ConnectionType type, Callback<AvailableCountries> callback) {
        UnifiedSDK.post(() -> {
            if (!loggedIn) {
                callback.failure(new VpnException("Not logged in"));
                return;
            }
            List<Country> countries = new ArrayList<>();
            for (JSONObject server : servers()) {
                countries.add(new Country(server.optString("country"), server.optInt("servers")));
            }
            callback.success(new AvailableCountries(countries));
        });
    }

    /** The address the device is seen under: the VPN server's while connected. */
    public void ipInfo(Callback<IpInfo> callback) {
        UnifiedSDK.post(() -> {
            if (VPN.connected == null) {
                callback.failure(new VpnException("VPN is not connected"));
            } else {
                callback.success(new IpInfo(VPN.connected.optString("ip")));
            }
        });
    }
}
