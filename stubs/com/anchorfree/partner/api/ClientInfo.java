// Stand-in for the VPN SDK's ClientInfo (not served here): the backend host and carrier id the SDK logs in with.
package com.anchorfree.partner.api;

public final class ClientInfo {
    private final String baseUrl;
    private final String carrierId;

    private ClientInfo(String baseUrl, String carrierId) {
        this.baseUrl = baseUrl;
        this.carrierId = carrierId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String baseUrl;
        private String carrierId;

        /** Sets the backend host. */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Sets the carrier id. */
        public Builder carrierId(String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        /** Builds the client info. */
        public ClientInfo build() {
            return new ClientInfo(baseUrl, carrierId);
        }
    }
}
