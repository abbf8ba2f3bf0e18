/*
 * A Glide RequestBuilder with no behaviour of its own: the constructor passes the Glide instance,
 * request manager, target class and context straight to the superclass.
 */
package com.personal.adsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request builder that AdRequestManager hands out for every load.
 */
public class AdRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only classes in this package create one.
     */
    AdRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                     @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
