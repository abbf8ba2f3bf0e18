// Stand-in for Meta Audience Network's AbstractAdListener (not served here): a listener whose events do nothing.
package com.facebook.ads;

/**
 * The SDK's class also has click, impression and display events.
 */
public abstract class AbstractAdListener implements InterstitialAdListener {

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
