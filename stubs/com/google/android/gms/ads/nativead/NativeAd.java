// Stand-in for Google Mobile Ads' NativeAd (not served here): the loaded ad's assets; no instance is made here.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {

    /** getAdvertiser() */
    public abstract String a();

    /** getBody() */
    public abstract String b();

    /** getCallToAction() */
    public abstract String c();

    /** getHeadline() */
    public abstract String d();

    /** getIcon() */
    public abstract Image e();

    /** getMediaContent() */
    public abstract MediaContent f();

    /** getPrice() */
    public abstract String g();

    /** getStarRating() */
    public abstract Double h();

    /** getStore() */
    public abstract String i();

    public abstract static class Image {

        /** getDrawable() */
        public abstract Drawable a();
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd ad);
    }
}
