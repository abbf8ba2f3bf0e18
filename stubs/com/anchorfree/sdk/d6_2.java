// Stand-in for the VPN SDK's transport config (not served here): names one transport the SDK may use.
package com.anchorfree.sdk;

public class d6_2 {
    public final String transport;

    public d6_2(String transport) {
        this.transport = transport;
    }
}
