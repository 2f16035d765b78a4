package cn.com.cybetix.soda.app.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import imagemodel.ImageUrl;
import imagemodule.BaseImageModule;

import java.io.InputStream;

/**
 * Glide module whose only wiring pairs ImageUrl models and InputStream data with
 * OkHttpUrlLoader.Factory.
 */
public class SodaGlideModule extends BaseImageModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.r(ImageUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
