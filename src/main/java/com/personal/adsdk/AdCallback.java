/*
 * Single-method callback that showInterstitialAd callers use to resume their flow.
 */
package com.personal.adsdk;

public interface AdCallback {

    void callbackCall();
}
