// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here): events of a shown full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /** onAdDismissedFullScreenContent() */
    public void b() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    /** onAdShowedFullScreenContent() */
    public void e() {
    }
}
