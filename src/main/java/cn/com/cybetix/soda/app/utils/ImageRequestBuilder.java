package cn.com.cybetix.soda.app.utils;

import a8.f_2;
import a8.h_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c8.j_2;

import com.bumptech.glide.i_2;

import j8.p_2;

import java.io.File;

import r8.g_2;

public class ImageRequestBuilder extends com.bumptech.glide.l_2 implements Cloneable {

    ImageRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.m_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder m0(h_2 option, Object value) {
        return (ImageRequestBuilder) super.m0(option, value);
    }

    @Override
    public ImageRequestBuilder n0(f_2 key) {
        return (ImageRequestBuilder) super.n0(key);
    }

    @Override
    public ImageRequestBuilder o0(float sizeMultiplier) {
        return (ImageRequestBuilder) super.o0(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder p0(boolean skipMemoryCache) {
        return (ImageRequestBuilder) super.p0(skipMemoryCache);
    }

    @Override
    public ImageRequestBuilder q0(Resources.Theme theme) {
        return (ImageRequestBuilder) super.q0(theme);
    }

    @Override
    public ImageRequestBuilder Z0(com.bumptech.glide.l_2 thumbnailRequest) {
        return (ImageRequestBuilder) super.Z0(thumbnailRequest);
    }

    @Override
    public ImageRequestBuilder r0(a8.m_2 transformation) {
        return (ImageRequestBuilder) super.r0(transformation);
    }

    @Override
    public ImageRequestBuilder w0(boolean isRequired) {
        return (ImageRequestBuilder) super.w0(isRequired);
    }

    @Override
    public ImageRequestBuilder x0(g_2 requestListener) {
        return (ImageRequestBuilder) super.x0(requestListener);
    }

    @Override
    public ImageRequestBuilder b(r8.a_2 options) {
        return (ImageRequestBuilder) super.b(options);
    }

    @Override
    public ImageRequestBuilder d() {
        return (ImageRequestBuilder) super.d();
    }

    @Override
    public ImageRequestBuilder clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder g(Class decodeClass) {
        return (ImageRequestBuilder) super.g(decodeClass);
    }

    @Override
    public ImageRequestBuilder j(j_2 diskCacheStrategy) {
        return (ImageRequestBuilder) super.j(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public ImageRequestBuilder l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public ImageRequestBuilder m(p_2 downsampleStrategy) {
        return (ImageRequestBuilder) super.m(downsampleStrategy);
    }

    @Override
    public ImageRequestBuilder n(int resId) {
        return (ImageRequestBuilder) super.n(resId);
    }

    @Override
    public ImageRequestBuilder o(Drawable drawable) {
        return (ImageRequestBuilder) super.o(drawable);
    }

    @Override
    public ImageRequestBuilder L0(Bitmap resource) {
        return (ImageRequestBuilder) super.L0(resource);
    }

    @Override
    public ImageRequestBuilder M0(Drawable drawable) {
        return (ImageRequestBuilder) super.M0(drawable);
    }

    @Override
    public ImageRequestBuilder N0(Uri uri) {
        return (ImageRequestBuilder) super.N0(uri);
    }

    @Override
    public ImageRequestBuilder O0(File file) {
        return (ImageRequestBuilder) super.O0(file);
    }

    @Override
    public ImageRequestBuilder P0(Integer resourceId) {
        return (ImageRequestBuilder) super.P0(resourceId);
    }

    @Override
    public ImageRequestBuilder Q0(Object model) {
        return (ImageRequestBuilder) super.Q0(model);
    }

    @Override
    public ImageRequestBuilder R0(String string) {
        return (ImageRequestBuilder) super.R0(string);
    }

    @Override
    public ImageRequestBuilder W() {
        return (ImageRequestBuilder) super.W();
    }

    @Override
    public ImageRequestBuilder X() {
        return (ImageRequestBuilder) super.X();
    }

    @Override
    public ImageRequestBuilder Y() {
        return (ImageRequestBuilder) super.Y();
    }

    @Override
    public ImageRequestBuilder Z() {
        return (ImageRequestBuilder) super.Z();
    }

    @Override
    public ImageRequestBuilder d0(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder) super.d0(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestBuilder e0(int overrideHeight) {
        return (ImageRequestBuilder) super.e0(overrideHeight);
    }

    @Override
    public ImageRequestBuilder f0(Drawable drawable) {
        return (ImageRequestBuilder) super.f0(drawable);
    }

    @Override
    public ImageRequestBuilder g0(i_2 priority) {
        return (ImageRequestBuilder) super.g0(priority);
    }
}
