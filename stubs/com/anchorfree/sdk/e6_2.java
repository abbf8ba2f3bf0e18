// Stand-in for the VPN SDK's entry point (not served here): keeps the SDK's configuration in memory.
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;

import java.util.ArrayList;
import java.util.List;

import k3.c_2;

public final class e6_2 {
    private static e6_2 instance;
    static final List<d6_2> transports = new ArrayList<>();
    static NotificationConfig notificationConfig;
    static int loggingLevel;

    final ClientInfo clientInfo;
    final UnifiedSDKConfig config;

    private e6_2(ClientInfo clientInfo, UnifiedSDKConfig config) {
        this.clientInfo = clientInfo;
        this.config = config;
    }

    /** Sets the transports the SDK may use. */
    public static void h(List<d6_2> list, c_2 callback) {
        transports.clear();
        transports.addAll(list);
    }

    /** Sets the notification the SDK shows while connected. */
    public static void g(NotificationConfig config) {
        notificationConfig = config;
    }

    /** Sets up the SDK for this client; a later call replaces the earlier client. */
    public static synchronized e6_2 b(ClientInfo clientInfo, UnifiedSDKConfig config) {
        instance = new e6_2(clientInfo, config);
        return instance;
    }

    /** Sets the logging level. */
    public static void f(int level) {
        loggingLevel = level;
    }
}
