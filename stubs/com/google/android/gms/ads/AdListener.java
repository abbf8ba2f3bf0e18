// Stand-in for Google Mobile Ads' AdListener (not served here): load events of an AdLoader.
package com.google.android.gms.ads;

/**
 * Google's AdListener also has open, close, click and impression events.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
