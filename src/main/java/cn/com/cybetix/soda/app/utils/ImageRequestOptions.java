package cn.com.cybetix.soda.app.utils;

import a8.b_2;
import a8.f_2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import c8.j_2;

import com.bumptech.glide.i_2;

import j8.p_2;

import r8.h_2;

public final class ImageRequestOptions extends h_2 implements Cloneable {

    @Override
    public ImageRequestOptions b(r8.a_2 options) {
        return (ImageRequestOptions) super.b(options);
    }

    @Override
    public ImageRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    public ImageRequestOptions d() {
        return (ImageRequestOptions) super.d();
    }

    @Override
    public ImageRequestOptions e() {
        return (ImageRequestOptions) super.e();
    }

    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions g(Class decodeClass) {
        return (ImageRequestOptions) super.g(decodeClass);
    }

    @Override
    public ImageRequestOptions i() {
        return (ImageRequestOptions) super.i();
    }

    @Override
    public ImageRequestOptions j(j_2 diskCacheStrategy) {
        return (ImageRequestOptions) super.j(diskCacheStrategy);
    }

    @Override
    public ImageRequestOptions k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    public ImageRequestOptions l() {
        return (ImageRequestOptions) super.l();
    }

    @Override
    public ImageRequestOptions m(p_2 downsampleStrategy) {
        return (ImageRequestOptions) super.m(downsampleStrategy);
    }

    @Override
    public ImageRequestOptions n(int resId) {
        return (ImageRequestOptions) super.n(resId);
    }

    @Override
    public ImageRequestOptions o(Drawable drawable) {
        return (ImageRequestOptions) super.o(drawable);
    }

    @Override
    public ImageRequestOptions p() {
        return (ImageRequestOptions) super.p();
    }

    @Override
    public ImageRequestOptions q(b_2 decodeFormat) {
        return (ImageRequestOptions) super.q(decodeFormat);
    }

    @Override
    public ImageRequestOptions W() {
        return (ImageRequestOptions) super.W();
    }

    @Override
    public ImageRequestOptions X() {
        return (ImageRequestOptions) super.X();
    }

    @Override
    public ImageRequestOptions Y() {
        return (ImageRequestOptions) super.Y();
    }

    @Override
    public ImageRequestOptions Z() {
        return (ImageRequestOptions) super.Z();
    }

    @Override
    public ImageRequestOptions c0(int resourceId) {
        return (ImageRequestOptions) super.c0(resourceId);
    }

    @Override
    public ImageRequestOptions d0(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.d0(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions e0(int overrideSize) {
        return (ImageRequestOptions) super.e0(overrideSize);
    }

    @Override
    public ImageRequestOptions f0(Drawable placeholderDrawable) {
        return (ImageRequestOptions) super.f0(placeholderDrawable);
    }

    @Override
    public ImageRequestOptions g0(i_2 priority) {
        return (ImageRequestOptions) super.g0(priority);
    }

    @Override
    public ImageRequestOptions m0(a8.h_2 option, Object value) {
        return (ImageRequestOptions) super.m0(option, value);
    }

    @Override
    public ImageRequestOptions n0(f_2 key) {
        return (ImageRequestOptions) super.n0(key);
    }

    @Override
    public ImageRequestOptions o0(float sizeMultiplier) {
        return (ImageRequestOptions) super.o0(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions p0(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.p0(skipMemoryCache);
    }

    @Override
    public ImageRequestOptions q0(Resources.Theme theme) {
        return (ImageRequestOptions) super.q0(theme);
    }

    @Override
    public ImageRequestOptions r0(a8.m_2 transformation) {
        return (ImageRequestOptions) super.r0(transformation);
    }

    @Override
    public final ImageRequestOptions v0(a8.m_2... transformations) {
        return (ImageRequestOptions) super.v0(transformations);
    }

    @Override
    public ImageRequestOptions w0(boolean isRequired) {
        return (ImageRequestOptions) super.w0(isRequired);
    }

}
