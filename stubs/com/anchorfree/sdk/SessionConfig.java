// Stand-in for the VPN SDK's SessionConfig (not served here): what a VPN start asks for.
package com.anchorfree.sdk;

import java.util.List;

public final class SessionConfig {
    final String virtualLocation;

    private SessionConfig(String virtualLocation) {
        this.virtualLocation = virtualLocation;
    }

    /** SessionConfig.Builder */
    public static final class b_2 {
        private String virtualLocation = "";

        /** withReason(reason) */
        public b_2 u(String reason) {
            return this;
        }

        /** withVirtualLocation(country): "" lets the SDK pick the best country. */
        public b_2 w(String country) {
            virtualLocation = country;
            return this;
        }

        /** withTransportFallback(transports) */
        public b_2 q(List<String> transports) {
            return this;
        }

        /** build() */
        public SessionConfig p() {
            return new SessionConfig(virtualLocation);
        }
    }
}
