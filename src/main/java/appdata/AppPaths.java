package appdata;

import android.content.Context;

import cn.com.cybetix.soda.app.utils.Utils;

/**
 * The app's storage places; CacheDir hands out the application context its files and prefs live under.
 */
public enum AppPaths {
    CacheDir;

    public Context get() {
        return Utils.getAppContext();
    }
}
