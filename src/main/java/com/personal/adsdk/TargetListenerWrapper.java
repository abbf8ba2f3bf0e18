/*
 * RequestOptions subclass; wrap merges foreign options into this object with Glide's apply, whose
 * result has this same class, so the cast holds.
 */
package com.personal.adsdk;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options that AdRequestManager applies; wrap copies foreign options into one.
 */
public class TargetListenerWrapper extends RequestOptions {

    @NonNull
    public TargetListenerWrapper wrap(@NonNull RequestOptions options) {
        return (TargetListenerWrapper) apply(options);
    }
}
