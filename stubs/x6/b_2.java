// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (obfuscated as x6.b_2, not served here).
package x6;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {

    /** onAdFailedToLoad(error) */
    public void a(LoadAdError error) {
    }

    /** onAdLoaded(ad) */
    public void b(a_2 ad) {
    }
}
