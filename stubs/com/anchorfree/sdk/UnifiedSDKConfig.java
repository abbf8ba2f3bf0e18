// Stand-in for the VPN SDK's UnifiedSDKConfig (not served here).
package com.anchorfree.sdk;

public final class UnifiedSDKConfig {
    final boolean idfaEnabled;

    private UnifiedSDKConfig(boolean idfaEnabled) {
        this.idfaEnabled = idfaEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean idfaEnabled = true;

        /** Turns the advertising id on or off. */
        public Builder idfaEnabled(boolean idfaEnabled) {
            this.idfaEnabled = idfaEnabled;
            return this;
        }

        /** Builds the config. */
        public UnifiedSDKConfig build() {
            return new UnifiedSDKConfig(idfaEnabled);
        }
    }
}
