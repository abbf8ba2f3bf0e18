// Stand-in for the VPN SDK's Hydra transport config HydraTransportConfig (not served here).
package com.anchorfree.sdk;

public final class HydraTransportConfig {
    private HydraTransportConfig() {
    }

    /** The Hydra transport. */
    public static TransportConfig create() {
        return new TransportConfig("hydra");
    }
}
