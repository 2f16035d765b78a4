/*
 * Glide RequestOptions subclass whose overrides only call the superclass and cast, so chained
 * option calls keep the ImageRequestOptions type. ImageRequestManager converts any options it is
 * given into this type before storing them. The casts hold as long as the base methods return this
 * object or a clone, and cloning keeps the runtime class.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declared final, so the runtime class of every instance is exactly this one.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Merges the given options into this one; settings present in the argument replace the ones
     * already here.
     */
    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> options) {
        return (ImageRequestOptions) super.apply(options);
    }

    /**
     * After autoClone, later changes act on a clone instead of this object, so a shared instance
     * can be handed out without callers altering it.
     */
    @Override
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    /**
     * The copy is independent, so it can be changed while the original stays as it is.
     */
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions decode(Class<?> decodeClass) {
        return (ImageRequestOptions) super.decode(decodeClass);
    }

    /**
     * Keeps decoded bitmaps out of the hardware config, which is needed when pixels must be read
     * or drawn in software.
     */
    @Override
    public ImageRequestOptions disallowHardwareConfig() {
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    public ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public ImageRequestOptions error(int resId) {
        return (ImageRequestOptions) super.error(resId);
    }

    @Override
    public ImageRequestOptions error(Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    /**
     * Picks the decode format, e.g. PREFER_RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888.
     */
    @Override
    public ImageRequestOptions format(DecodeFormat decodeFormat) {
        return (ImageRequestOptions) super.format(decodeFormat);
    }

    /**
     * The optional variants apply the transformation only to resource types that support it and do
     * not fail for the others.
     */
    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    /**
     * The single-size form uses one value for both sides, e.g. override(200) equals override(200,
     * 200).
     */
    @Override
    public ImageRequestOptions override(int size) {
        return (ImageRequestOptions) super.override(size);
    }

    @Override
    public ImageRequestOptions override(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions placeholder(int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public ImageRequestOptions placeholder(Drawable placeholderDrawable) {
        return (ImageRequestOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions signature(Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    /**
     * The multiplier scales the target size before loading; Glide accepts values from 0 to 1.
     */
    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public ImageRequestOptions theme(Resources.Theme theme) {
        return (ImageRequestOptions) super.theme(theme);
    }

    /**
     * Replaces any transformation set earlier rather than adding another.
     */
    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @Override
    public final ImageRequestOptions transforms(Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transforms(transformations);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean isRequired) {
        return (ImageRequestOptions) super.useAnimationPool(isRequired);
    }

}
