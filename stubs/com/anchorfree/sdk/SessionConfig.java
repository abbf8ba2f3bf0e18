// Stand-in for the VPN SDK's SessionConfig (not served here): what a VPN start asks for.
package com.anchorfree.sdk;

import java.util.List;

public final class SessionConfig {
    final String virtualLocation;

    private SessionConfig(String virtualLocation) {
        this.virtualLocation = virtualLocation;
    }

    public static final class Builder {
        private String virtualLocation = "";

        /**
         * Ignored here, as is withTransportFallback; the SDK's SessionConfig keeps both.
         */
        public Builder withReason(String reason) {
            return this;
        }

        /** "" lets the SDK pick the best country. */
        public Builder withVirtualLocation(String country) {
            virtualLocation = country;
            return this;
        }

        public Builder withTransportFallback(List<String> transports) {
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(virtualLocation);
        }
    }
}
