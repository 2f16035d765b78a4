/*
 * Makes OkHttp Glide's network fetcher for the whole app; the @GlideModule annotation lets Glide's
 * annotation processor find this module.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * Glide module whose only wiring pairs GlideUrl models and InputStream data with
 * OkHttpUrlLoader.Factory.
 */
@GlideModule
public class SodaGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Unlike append, replace drops the default loaders for this model and data pair, so every
        // GlideUrl load goes through OkHttp.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
