/*
 * Application base that stores itself in a static field during onCreate, so getInstance returns
 * null before then.
 */
package com.personal.adsdk;

import android.app.Application;

public class AdApplication  extends Application {

    public static AdApplication instance;

    /**
     * Returns the application instance.
     */
    public static AdApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
