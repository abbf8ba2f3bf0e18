/*
 * Wraps the default shared preferences with boolean get and put. putBoolean saves through apply(),
 * which writes in the background, and it logs any exception instead of throwing it.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.shake_Detector;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
    private SharedPreferences prefs;

    public PrefsHelper(Context ctx) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public Boolean getBoolean(String key, Boolean defaultVal) {
        // defaultVal must not be null, because it is unboxed to a primitive boolean.
        return this.prefs.getBoolean(key, defaultVal);
    }

    public void putBoolean(String key, Boolean val) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean(key, val);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
