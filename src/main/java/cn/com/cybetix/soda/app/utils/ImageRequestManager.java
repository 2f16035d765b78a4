/*
 * RequestManager subclass that makes every builder it creates an ImageRequestBuilder and stores
 * its default options as ImageRequestOptions. as() builds the custom builder directly; the asX and
 * load overrides call the base versions, which obtain their builders through as(), and then cast
 * the result.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;


public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected  void setRequestOptions(RequestOptions toSet) {
        // Wrapping with apply() copies the given settings into a fresh ImageRequestOptions, so the
        // stored defaults keep the subclass type; an instance already of that type is stored as it
        // is.
        if(toSet instanceof ImageRequestOptions) {
            super.setRequestOptions(toSet);
        }
        else {
            super.setRequestOptions(new ImageRequestOptions().apply(toSet));

        }
    }

    /**
     * 返回自定义的 ImageRequestBuilder
     */
    @Override
    public ImageRequestBuilder as(Class resourceClass) {
        // glide and context are inherited fields of the manager, and passing this ties the
        // builder's requests to this manager's lifecycle.
        return new ImageRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder asBitmap() {
        return (ImageRequestBuilder)super.asBitmap();
    }

    @Override
    public ImageRequestBuilder asFile() {
        return (ImageRequestBuilder)super.asFile();
    }

    @Override
    public ImageRequestBuilder asDrawable() {
        return (ImageRequestBuilder)super.asDrawable();
    }

    @Override
    public ImageRequestBuilder load(Drawable drawable) {
        return (ImageRequestBuilder)super.load(drawable);
    }

    @Override
    public ImageRequestBuilder load(Uri uri) {
        return (ImageRequestBuilder)super.load(uri);
    }

    @Override
    public ImageRequestBuilder load(File file) {
        return (ImageRequestBuilder)super.load(file);
    }

    @Override
    public ImageRequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder)super.load(resourceId);
    }

    /**
     * Each load overload is asDrawable().load(...), so the resulting request delivers a Drawable.
     */
    @Override
    public ImageRequestBuilder load(Object model) {
        return (ImageRequestBuilder)super.load(model);
    }

    @Override
    public ImageRequestBuilder load(String string) {
        return (ImageRequestBuilder)super.load(string);
    }
}
