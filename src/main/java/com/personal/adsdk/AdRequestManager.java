package com.personal.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Request manager that hands out AdRequestBuilder instances instead of the base builder type, so
 * callers get the subclass from every load entry point.
 */
public class AdRequestManager extends com.bumptech.glide.l_2 {
    public AdRequestManager(com.bumptech.glide.c_2 glide, final n4.l_2 lifecycle, n4.q_2 treeNode, Context context) {
        super(glide, lifecycle,treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> AdRequestBuilder<ResourceType> i(@NonNull Class<ResourceType> resourceType) {
        // All the overrides below cast super results to AdRequestBuilder, so those casts hold only
        // while builders are created here.
        return new AdRequestBuilder<>(o, this, resourceType, p);
    }

    @NonNull
    @Override
    public AdRequestBuilder<Bitmap> j() {
        return (AdRequestBuilder<Bitmap>) super.j();
    }

    @NonNull
    @Override
    public AdRequestBuilder<Drawable> k() {
        return (AdRequestBuilder<Drawable>) super.k();
    }

    @NonNull
    @Override
    public AdRequestBuilder<l4.c_2> l() {
        return (AdRequestBuilder<l4.c_2>) super.l();
    }

    @NonNull
    @Override
    public AdRequestBuilder<Drawable> q(@Nullable Drawable drawable) {
        return (AdRequestBuilder<Drawable>) super.q(drawable);
    }

    @NonNull
    @Override
    public AdRequestBuilder<Drawable> r(@Nullable Uri uri) {
        return (AdRequestBuilder<Drawable>) super.r(uri);
    }

    @NonNull
    @Override
    public AdRequestBuilder<Drawable> s(@Nullable File file) {
        return (AdRequestBuilder<Drawable>) super.s(file);
    }

    @NonNull
    @Override
    public AdRequestBuilder<Drawable> t(@Nullable String digest) {
        return (AdRequestBuilder<Drawable>) super.t(digest);
    }

    @Override
    protected void y(@NonNull q4.f_2 requestOptions) {
        // Wrap only once: options that are already a TargetListenerWrapper pass through unchanged
        // instead of being wrapped again.
        if (!(requestOptions instanceof TargetListenerWrapper)) {
            TargetListenerWrapper wrapperRequestOptions = new TargetListenerWrapper();
            requestOptions = wrapperRequestOptions.wrap(requestOptions);
        }
        super.y(requestOptions);
    }
}
