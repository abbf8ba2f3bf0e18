// Stand-in for the VPN SDK's OpenVPN transport config OpenVpnTransportConfig (not served here).
package com.northghost.caketube;

import com.anchorfree.sdk.TransportConfig;

public final class OpenVpnTransportConfig {
    private OpenVpnTransportConfig() {
    }

    /** OpenVPN over TCP. */
    public static TransportConfig tcp() {
        return new TransportConfig("openvpn_tcp");
    }

    /** OpenVPN over UDP. */
    public static TransportConfig udp() {
        return new TransportConfig("openvpn_udp");
    }
}
