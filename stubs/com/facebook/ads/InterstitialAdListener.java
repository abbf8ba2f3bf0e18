// Stand-in for Meta Audience Network's InterstitialAdListener (not served here): events of an interstitial.
package com.facebook.ads;

/**
 * The SDK's interface also has display, click and impression events.
 */
public interface InterstitialAdListener {

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onInterstitialDismissed(Ad ad);
}
