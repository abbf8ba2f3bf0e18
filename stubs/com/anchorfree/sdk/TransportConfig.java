// Stand-in for the VPN SDK's transport config TransportConfig (not served here): names one transport the SDK may use.
package com.anchorfree.sdk;

public class TransportConfig {
    public final String transport;

    public TransportConfig(String transport) {
        this.transport = transport;
    }
}
