// Stand-in for the VPN SDK's OpenVPN transport config (not served here).
package com.northghost.caketube;

import com.anchorfree.sdk.d6_2;

public final class h_2 {
    private h_2() {
    }

    /** OpenVPN over TCP. */
    public static d6_2 a() {
        return new d6_2("openvpn_tcp");
    }

    /** OpenVPN over UDP. */
    public static d6_2 b() {
        return new d6_2("openvpn_udp");
    }
}
