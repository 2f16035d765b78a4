/*
 * Runs process-wide startup settings from init: it sets RxJava's scheduler purge period, stops the
 * runtime's finalizer watchdog daemon through reflection, gives WebView a per-process data
 * directory suffix in secondary processes, sets ActivityThread's hidden-API-warning flag, and
 * installs an RxJava error handler that records errors to Crashlytics. Each reflective step
 * catches its own exceptions, so a failure only prints a stack trace and the remaining steps still
 * run. finishIfLauncher is independent of init: it finishes an activity started from a launcher
 * intent when that activity is not the root of its task.
 */
package cn.com.cybetix.soda.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import app.util.StringUtils;

public abstract class AppInitializer {
    private static void initRxErrorHandler() {
        // Sends every error that RxJava cannot deliver to a subscriber into reportCrash, instead
        // of RxJava's default of passing it to the thread's uncaught-exception handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> reportCrash(throwable));
    }

    private static void disableHiddenApiWarning() {
        // Runs only on API 28 and above, as two separate try blocks, so the second step still runs
        // if the first one throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class cls = Class.forName("android.content.pm.PackageParser$Package");
                // Looks up PackageParser$Package's String constructor and marks it accessible; no
                // instance is ever constructed.
                Constructor declaredConstructor = cls.getDeclaredConstructor(new Class[]{String.class});
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
                declaredMethod.setAccessible(true);
                // currentActivityThread is static, so it is invoked with a null receiver; it
                // returns this process's ActivityThread.
                Object activityThread = declaredMethod.invoke(null, new Object[0]);
                Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
                declaredField.setAccessible(true);
                declaredField.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs a Context because the WebView step reaches ActivityManager through it. WebView only
     * accepts a data directory suffix before any WebView is initialized in the process, so init
     * must run before one is.
     */
    public static void init(Context context) {
        // RxJava purge period set to one hour
        setRxPurgePeriod();
        stopFinalizerWatchdog();
        setWebViewDataDirectorySuffix(context);
        disableHiddenApiWarning();

        // Global error handler
        initRxErrorHandler();
    }

    /**
     * Returns true after finishing the activity so the caller can stop its own setup. Returns
     * false when the activity is its task's root, when it has no intent, or when the intent is not
     * MAIN with the LAUNCHER category.
     */
    public static boolean finishIfLauncher(Activity activity) {
        // A launcher-started activity that isn't the root of its task is finished.
        if (!activity.isTaskRoot()) {
            final Intent intent = activity.getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(action)) {
                    activity.finish();
                    return true;
                }
            }
        }

        return false;
    }

    private static void setRxPurgePeriod() {
        // RxJava 2 reads this property when its scheduler pool factory class initializes, so it
        // takes effect only if it is set before any scheduler is used; init calls this first.
        System.setProperty("rx2.purge-period-seconds", "3600");
    }

    private static void stopFinalizerWatchdog() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            // stop is declared on the daemon's superclass, hence getSuperclass(). INSTANCE is
            // static and is read with a null receiver.
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void setWebViewDataDirectorySuffix(Context context) {
        try {
            // API 28 is the first level that has WebView.setDataDirectorySuffix.
            if (Build.VERSION.SDK_INT >= 28) {
                ActivityManager activityManager =
                        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                String packageName = context.getPackageName();
                List<ActivityManager.RunningAppProcessInfo> processInfos =
                        activityManager.getRunningAppProcesses();
                String currentProcName = null;
                // Finds this process's name by matching its pid among the running processes; if
                // none matches, currentProcName stays null and no suffix is set.
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info.pid == android.os.Process.myPid()) {
                        currentProcName = info.processName;
                        break;
                    }
                }
                // The main process, whose name equals the package name, keeps the default
                // directory. Any other process gets its own name plus "1" as the suffix, e.g.
                // "app:remote" becomes "app:remote1".
                if (!StringUtils.isEmpty(currentProcName) && !currentProcName.equals(packageName)) {
                    WebView.setDataDirectorySuffix(currentProcName + "1");
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    private static void reportCrash(Throwable ex) {
        // A null throwable is ignored; otherwise it is recorded as a non-fatal exception and then
        // printed.
        if (ex != null) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }
}
