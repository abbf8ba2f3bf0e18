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

import k2.a_2;
import m2.c_2;
import m2.d_2;
import p2.e_2;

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

    /** isLoggedIn() */
    public boolean c() {
        return loggedIn;
    }

    /** getAccessToken(): none until logged in. */
    public String a() {
        return loggedIn ? "stand-in-token" : null;
    }

    /** login(AuthMethod, Callback<User>) */
    public void f(a_2 method, Callback<e_2> callback) {
        e6_2.post(() -> {
            loggedIn = true;
            callback.success(new e_2());
        });
    }

    /** countries(Callback<AvailableCountries>) */
    public void e(Callback<p2.a_2> callback) {
        b(c_2.HYDRA_TCP, callback);
    }

    /** countries(ConnectionType, Callback<AvailableCountries>) */
    public void b(c_2 type, Callback<p2.a_2> callback) {
        e6_2.post(() -> {
            if (!loggedIn) {
                callback.failure(new VpnException("Not logged in"));
                return;
            }
            List<d_2> countries = new ArrayList<>();
            for (JSONObject server : servers()) {
                countries.add(new d_2(server.optString("country"), server.optInt("servers")));
            }
            callback.success(new p2.a_2(countries));
        });
    }

    /** The address the device is seen under: the VPN server's while connected. */
    public void g(Callback<p2.c_2> callback) {
        e6_2.post(() -> {
            if (VPN.connected == null) {
                callback.failure(new VpnException("VPN is not connected"));
            } else {
                callback.success(new p2.c_2(VPN.connected.optString("ip")));
            }
        });
    }
}
