package cn.com.cybetix.soda.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.manager.j_2;

import java.io.File;

import r8.h_2;

public class ImageRequestManager extends com.bumptech.glide.m_2 {

    public ImageRequestManager(com.bumptech.glide.c_2 glide, j_2 lifecycle, com.bumptech.glide.manager.o_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected  void C(h_2 toSet) {
        if(toSet instanceof ImageRequestOptions) {
            super.C(toSet);
        }
        else {
            super.C(((ImageRequestOptions)new ImageRequestOptions()).b(toSet));

        }
    }

    /**
     * 返回自定义的 ImageRequestBuilder
     */
    @Override
    public ImageRequestBuilder f(Class resourceClass) {
        return new ImageRequestBuilder(this.a, this, resourceClass, b);
    }

    @Override
    public ImageRequestBuilder g() {
        return (ImageRequestBuilder)super.g();
    }

    @Override
    public ImageRequestBuilder k() {
        return (ImageRequestBuilder)super.k();
    }

    @Override
    public ImageRequestBuilder l() {
        return (ImageRequestBuilder)super.l();
    }

    @Override
    public ImageRequestBuilder s(Drawable drawable) {
        return (ImageRequestBuilder)super.s(drawable);
    }

    @Override
    public ImageRequestBuilder t(Uri uri) {
        return (ImageRequestBuilder)super.t(uri);
    }

    @Override
    public ImageRequestBuilder u(File file) {
        return (ImageRequestBuilder)super.u(file);
    }

    @Override
    public ImageRequestBuilder v(Integer resourceId) {
        return (ImageRequestBuilder)super.v(resourceId);
    }

    @Override
    public ImageRequestBuilder w(Object model) {
        return (ImageRequestBuilder)super.w(model);
    }

    @Override
    public ImageRequestBuilder x(String string) {
        return (ImageRequestBuilder)super.x(string);
    }
}
