/*
 * Glide RequestManager that returns AdRequestBuilder and always wraps its request options in
 * TargetListenerWrapper. as() builds the AdRequestBuilder directly. The asBitmap, asDrawable,
 * asGif and load overrides call the Glide base and cast its result, which works because Glide
 * builds those through as(). setRequestOptions wraps any options that are not already a
 * TargetListenerWrapper before passing them on.
 */
package com.personal.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class AdRequestManager extends com.bumptech.glide.RequestManager {
    public AdRequestManager(com.bumptech.glide.Glide glide, final com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle,treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> AdRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceType) {
        // Uses the glide and context fields inherited from RequestManager.
        return new AdRequestBuilder<>(glide, this, resourceType, context);
    }

    @NonNull
    @Override
    public AdRequestBuilder<Bitmap> asBitmap() {
        // The cast succeeds only because the base method builds its builder through the overridden
        // as().
        return (AdRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public AdRequestBuilder<Drawable> asDrawable() {
        return (AdRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public AdRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (AdRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    public AdRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AdRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    public AdRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AdRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public AdRequestBuilder<Drawable> load(@Nullable File file) {
        return (AdRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    public AdRequestBuilder<Drawable> load(@Nullable String digest) {
        return (AdRequestBuilder<Drawable>) super.load(digest);
    }

    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // The instanceof check prevents double wrapping when already wrapped options are set
        // again.
        if (!(requestOptions instanceof TargetListenerWrapper)) {
            TargetListenerWrapper wrapperRequestOptions = new TargetListenerWrapper();
            requestOptions = wrapperRequestOptions.wrap(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }
}
