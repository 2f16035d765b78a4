/*
 * Writes a Crashlytics breadcrumb line for an activity event in the form info:className, then
 * passes the same pair to logRecord. A null activity gives an empty class name, so the logged line
 * ends with a colon.
 */
package cn.com.cybetix.soda.app.utils;

import android.app.Activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class LogUtils {

    public static void logActivity(int type, String info, Activity activity) {
        String className = "";
        if(activity != null) {
            className = activity.getClass().getName();
        }
        FirebaseCrashlytics.getInstance().log(info + ":" + className);
        logRecord(info, className);
    }

    public static void logActivityName(String info, Activity activity) {
        String className = "";
        if(activity != null) {
            className = activity.getClass().getName();
        }
        FirebaseCrashlytics.getInstance().log(info + ":" + className);
        logRecord(info, className);
    }

    public static void logException(Throwable e) {
    }

    public static void logInfo(String title, String info) {
    }

    public static void logWarning(String title, String info) {
    }

    public static void logRecord(String title, String info) {
    }
}
