// Stand-in for Meta Audience Network's AdSettings (not served here): test devices are ignored.
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
