// Stand-in for Google Mobile Ads' NativeAdOptions (obfuscated as t6.e_2, not served here): carries no settings.
package t6;

import com.google.android.gms.ads.VideoOptions;

public final class e_2 {

    private e_2() {
    }

    /** Builder */
    public static final class a_2 {

        /** setVideoOptions(options) */
        public a_2 h(VideoOptions options) {
            return this;
        }

        /** build() */
        public e_2 a() {
            return new e_2();
        }
    }
}
