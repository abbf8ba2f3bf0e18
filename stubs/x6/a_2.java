// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated as x6.a_2, not served here): every load reports "no fill".
package x6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class a_2 {

    /** load(context, adUnitId, request, loadCallback) */
    public static void a(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        if (loadCallback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    /** setFullScreenContentCallback(callback) */
    public abstract void b(FullScreenContentCallback callback);

    /** show(activity) */
    public abstract void d(Activity activity);
}
