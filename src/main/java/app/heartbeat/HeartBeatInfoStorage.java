/*
 * Rate-limits heartbeats per tag by storing, in private shared preferences, the millis at which
 * each tag last returned true; the global heartbeat is the tag "fire-global" under the same rule.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the time each heartbeat was last sent, so each tag and the global heartbeat are sent at
 * most once a day.
 */
class HeartBeatInfoStorage {
    private static final String PREFERENCES_NAME = "FirebaseAppHeartBeat";
    private static final String GLOBAL = "fire-global";
    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static HeartBeatInfoStorage instance;

    private final SharedPreferences sharedPreferences;

    private HeartBeatInfoStorage(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Lazily builds one shared instance from the application context, so the singleton never holds
     * on to the caller's activity.
     */
    static synchronized HeartBeatInfoStorage getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeatInfoStorage(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The check and the write run under one lock, so two callers with the same tag cannot both get
     * true. Example: with 0 stored, millis 86,399,999 gives false and keeps 0; millis 86,400,000
     * gives true and stores it.
     */
    synchronized boolean shouldSendSdkHeartBeat(String heartBeatTag, long millis) {
        if (sharedPreferences.contains(heartBeatTag)
                && millis - sharedPreferences.getLong(heartBeatTag, -1) < ONE_DAY_MILLIS) {
            return false;
        }
        sharedPreferences.edit().putLong(heartBeatTag, millis).apply();
        return true;
    }

    boolean shouldSendGlobalHeartBeat(long millis) {
        return shouldSendSdkHeartBeat(GLOBAL, millis);
    }
}
