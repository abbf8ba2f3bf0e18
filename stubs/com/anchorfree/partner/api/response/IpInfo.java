// Stand-in for the VPN SDK's answer that carries the address the device is seen under (not served here).
package com.anchorfree.partner.api.response;

public class IpInfo {
    private final String ip;

    public IpInfo(String ip) {
        this.ip = ip;
    }

    /** The IP address. */
    public String getIp() {
        return ip;
    }
}
