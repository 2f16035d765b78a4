package cn.com.cybetix.soda.app.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application, set by SodaApp before anything else runs, for code that has no context
 * of its own.
 */
public abstract class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static Application getApplication() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static Context getAppContext() {
        return app;
    }

    public static Context appContext() {
        return app;
    }
}
