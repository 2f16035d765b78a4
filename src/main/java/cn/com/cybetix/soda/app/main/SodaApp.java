/*
 * Application class that sets up process-wide services at startup: utilities, the default refresh
 * header, Firebase, the API client, a greenDAO session over the soda-db database, the NIM
 * messaging SDK and WeChat sharing. attachBaseContext applies the stored night mode before
 * onCreate runs. In strict-mode hosts, uncaught exceptions are sent to a crash screen.
 */
package cn.com.cybetix.soda.app.main;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import app.account.AccountPrefsKt;
import app.bootstrap.HostEnvironment;
import app.bootstrap.StartupInitializer;
import channel.AppChannel;
import database.SodaOpenHelper;
import app.text2.AppUtils;

import cn.com.cybetix.soda.app.entity.greendao.DaoMaster;
import cn.com.cybetix.soda.app.entity.greendao.DaoSession;
import cn.com.cybetix.soda.app.evolution.main.share.WxShareHelper;
import cn.com.cybetix.soda.app.evolution.nim.SodaNIMModel;
import cn.com.cybetix.soda.app.gson.GsonProvider;
import cn.com.cybetix.soda.app.main.exceptions.JavaUncaughtExceptionShowActivity;
import cn.com.cybetix.soda.app.utils.AppInitializer;
import cn.com.cybetix.soda.app.utils.LogUtils;
import cn.com.cybetix.soda.app.utils.Utils;
import cn.com.cybetix.soda.app.widget.SDClassicsHeader;
import cn.com.cybetix.soda.framework.network.ApiClient;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.greendao.database.Database;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Objects;

public class SodaApp extends MultiDexApplication {

    /**
     * Created in onCreate and null before it; other code reaches it through getDaoSession.
     */
    private DaoSession daoSession;

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppInitializer.init(this);
        Utils.init(this);
        // A refresh layout whose layout holds no header gets the app's own: without one, SmartRefreshLayout never
        // starts or finishes a refresh.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new SDClassicsHeader(context, null));

        FirebaseApp.initializeApp(this);
        // Builds from the xiaomi channel turn off Firebase Analytics collection; other channels
        // keep the default.
        if (Objects.equals(AppChannel.getChannel(this), "xiaomi")) {
            FirebaseAnalytics testAnalytics = FirebaseAnalytics.getInstance(this);
            testAnalytics.setAnalyticsCollectionEnabled(false);
        }

        // Crash reporting follows the host flag, and this call comes after FirebaseApp is
        // initialized above.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(HostEnvironment.isAnalyticsEnabled());
        StartupInitializer.instance.initialize(this);

        if (HostEnvironment.isDebugLogging()) {
            ApiClient.enableLogging();
        }
        ApiClient.init(HostEnvironment.getApiBaseUrl(), GsonProvider.getPrettyGson());

        // getWritableDb opens or creates the database synchronously on the main thread during
        // startup.
        Database db = new SodaOpenHelper(this, "soda-db").getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newDefaultSession();

        LogUtils.logInfo("初始化云信聊天:", "");
        SodaNIMModel.INSTANCE.initNim(this);
        WxShareHelper.INSTANCE.registerApp(this);

        if (HostEnvironment.isStrictMode()) {
            // Replaces the default handler only in strict mode; otherwise crashes go to whatever
            // handler is already installed.
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handleUncaughtException(thread, throwable));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so Utils is set up here for code that needs it early. The account
        // preferences for night mode are read through base.
        super.attachBaseContext(base);
        Utils.init(this);
        if (!AccountPrefsKt.isDarkModeFollowSystem(base)) {
            AppUtils.setNightMode(AccountPrefsKt.isDarkMode(base));
        }
    }

    @Override
    public void onTerminate() {
        try {
            StartupInitializer.instance.reset();
        } catch (Exception ignore) {
        }
        super.onTerminate();
    }

    /**
     * Writes the throwable's trace, then each cause in its chain, into one string. It opens
     * JavaUncaughtExceptionShowActivity with that string under exception_info, in a new task
     * because the caller is not an activity, and then kills the process. A failure inside this
     * handler only prints its own trace.
     */
    private void handleUncaughtException(Thread thread, Throwable throwable) {
        try {
            //1.拿到crash栈信息
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String crashInfoStr = writer.toString();
            writer.close();
            //2.显示崩溃详情界面和提交crash信息界面
            Intent intent = new Intent(getApplicationContext(), JavaUncaughtExceptionShowActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("exception_info", crashInfoStr);
            getApplicationContext().startActivity(intent);
            Log.e("exception_info", crashInfoStr);
            //3.退出进程
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
