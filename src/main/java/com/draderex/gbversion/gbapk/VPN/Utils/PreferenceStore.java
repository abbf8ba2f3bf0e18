/*
 * Loads the default SharedPreferences for the given Context into a static field; each call to init
 * replaces the one held before.
 */
package com.draderex.gbversion.gbapk.VPN.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
