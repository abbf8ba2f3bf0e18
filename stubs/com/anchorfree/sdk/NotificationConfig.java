// Stand-in for the VPN SDK's NotificationConfig (not served here): the notification the SDK would show.
package com.anchorfree.sdk;

public final class NotificationConfig {
    final String title;
    final String channelId;
    final boolean enabled;

    private NotificationConfig(Builder builder) {
        title = builder.title;
        channelId = builder.channelId;
        enabled = builder.enabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String title;
        private String channelId;
        private boolean enabled = true;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder disabled() {
            enabled = false;
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
