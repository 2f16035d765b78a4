/*
 * Glide request builder whose overrides only call the superclass and cast the result back, so a
 * chain such as load(url).centerCrop().override(w, h) keeps the ImageRequestBuilder type instead
 * of dropping to the base RequestBuilder. The casts hold because the base methods hand back this
 * builder or a clone of it, and a clone keeps its runtime class. ImageRequestManager.as() creates
 * the instances.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Raw generic types are used, so the resource type is fixed only by the Class given to the
 * constructor and is not checked by the compiler.
 */
public class ImageRequestBuilder extends RequestBuilder implements Cloneable {

    /**
     * Package-private, so only code in this package, such as ImageRequestManager, can create
     * builders; the transcode class decides which resource type the request delivers.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder set(Option option, Object value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    /**
     * The signature key becomes part of the cache key, so changing it makes Glide load again
     * instead of reusing cached results.
     */
    @Override
    public ImageRequestBuilder signature(Key key) {
        return (ImageRequestBuilder) super.signature(key);
    }

    @Override
    public ImageRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public ImageRequestBuilder theme(Resources.Theme theme) {
        return (ImageRequestBuilder) super.theme(theme);
    }

    /**
     * The thumbnail request runs alongside this one, and its result is shown until the full
     * request completes.
     */
    @Override
    public ImageRequestBuilder thumbnail(RequestBuilder thumbnailRequest) {
        return (ImageRequestBuilder) super.thumbnail(thumbnailRequest);
    }

    @Override
    public ImageRequestBuilder transform(Transformation transformation) {
        return (ImageRequestBuilder) super.transform(transformation);
    }

    /**
     * Chooses whether Glide runs this load on its animation executor.
     */
    @Override
    public ImageRequestBuilder useAnimationPool(boolean isRequired) {
        return (ImageRequestBuilder) super.useAnimationPool(isRequired);
    }

    /**
     * Replaces any listener set earlier on this builder rather than adding another.
     */
    @Override
    public ImageRequestBuilder listener(RequestListener requestListener) {
        return (ImageRequestBuilder) super.listener(requestListener);
    }

    /**
     * Settings present in the given options overwrite the same settings already on this builder.
     */
    @Override
    public ImageRequestBuilder apply(BaseRequestOptions options) {
        return (ImageRequestBuilder) super.apply(options);
    }

    @Override
    public ImageRequestBuilder centerCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    /**
     * Returning the subtype lets a builder be copied and changed without altering the chain it
     * came from.
     */
    @Override
    public ImageRequestBuilder clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder decode(Class decodeClass) {
        return (ImageRequestBuilder) super.decode(decodeClass);
    }

    @Override
    public ImageRequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder dontAnimate() {
        return (ImageRequestBuilder) super.dontAnimate();
    }

    @Override
    public ImageRequestBuilder dontTransform() {
        return (ImageRequestBuilder) super.dontTransform();
    }

    @Override
    public ImageRequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder) super.downsample(downsampleStrategy);
    }

    /**
     * Both the resource-id and the Drawable forms of error and placeholder are overridden, so
     * either call keeps the ImageRequestBuilder type.
     */
    @Override
    public ImageRequestBuilder error(int resId) {
        return (ImageRequestBuilder) super.error(resId);
    }

    @Override
    public ImageRequestBuilder error(Drawable drawable) {
        return (ImageRequestBuilder) super.error(drawable);
    }

    @Override
    public ImageRequestBuilder load(Bitmap resource) {
        return (ImageRequestBuilder) super.load(resource);
    }

    @Override
    public ImageRequestBuilder load(Drawable drawable) {
        return (ImageRequestBuilder) super.load(drawable);
    }

    @Override
    public ImageRequestBuilder load(Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    @Override
    public ImageRequestBuilder load(File file) {
        return (ImageRequestBuilder) super.load(file);
    }

    @Override
    public ImageRequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    /**
     * The load overloads only set the model; nothing is fetched until the builder is passed to
     * into() or a similar call.
     */
    @Override
    public ImageRequestBuilder load(Object model) {
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    public ImageRequestBuilder load(String string) {
        return (ImageRequestBuilder) super.load(string);
    }

    @Override
    public ImageRequestBuilder optionalCenterCrop() {
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder optionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder optionalCircleCrop() {
        return (ImageRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestBuilder optionalFitCenter() {
        return (ImageRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Sizes are in pixels and replace the size Glide would otherwise take from the target view.
     */
    @Override
    public ImageRequestBuilder override(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestBuilder placeholder(int resourceId) {
        return (ImageRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public ImageRequestBuilder placeholder(Drawable drawable) {
        return (ImageRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public ImageRequestBuilder priority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }
}
