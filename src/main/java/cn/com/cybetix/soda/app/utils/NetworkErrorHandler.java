/*
 * Turns errors from network calls into reactions the user sees: toasts, dialogs, or a restart at
 * the login or splash screen in a cleared task. handleError checks ApiException codes first, then
 * session expiry and I/O exceptions. Its boolean result tells the caller whether it still needs to
 * show something itself. handleErrorWithAppContext runs the same checks with the application
 * context.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.account.AccountPrefs;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.entity.Time;
import cn.com.cybetix.soda.app.widget.CustomAlertDialog;
import cn.com.cybetix.soda.framework.network.ApiException;
import cn.com.cybetix.soda.framework.network.SessionExpiredException;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.login.AccountManager;

import app.util.StringUtils;

import java.io.IOException;

public abstract class NetworkErrorHandler {
    /**
     * Starts LoginActivity or SplashActivity the way their start() does (new, cleared task), named
     * by class name so this handler does not need those screens at compile time.
     */
    private static void startClearedTask(Context context, String activityClassName) {
        Intent intent = new Intent().setClassName(context, activityClassName);
        // NEW_TASK allows starting from a non-Activity context such as the application context.
        // CLEAR_TASK drops the existing back stack, so Back cannot return to screens from the
        // ended session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void logoutAndOpenLogin(Context context, DialogInterface di, int i) {
        try {
            // A failure while clearing user data is ignored so the login screen still opens.
            AccountManager.INSTANCE.clearUserData(context);
        } catch (Exception e){}
        startClearedTask(context, "cn.com.cybetix.soda.app.evolution.main.LoginActivity");
        // Reports the OK click to the Sensors Data autotrack helper with the dialog and the button
        // index.
        SensorsDataAutoTrackHelper.trackDialog(di, i);
    }

    /**
     * 处理网络错误的通用方法
     * @param context 上下文，用于跳转等操作
     * @param error 抛出的异常/错误
     * @return true表示已经处理了这个错误,false表示这个错误没有被处理
     */
    public static boolean handleError(Context context, Throwable error) {
        if (context == null) return false;
        if (error instanceof ApiException) {
            ApiException e = (ApiException) error;
            // The session is cleared right away, but logout and the move to login wait for the
            // dialog's OK button. setCancelable(false) leaves that button as the only way out.
            if(e.code == 10024) {
                AccountPrefs.INSTANCE.clearSession(context);
                String kickTip;
                if (!StringUtils.isEmpty(e.error)) {
                    // e.error is parsed as a JSON object. Its last_login_time goes to Time and is
                    // formatted as month and day for the message; an empty error uses the message
                    // with no date.
                    JsonObject errorJson = new JsonParser().parse(e.error).getAsJsonObject();
                    long lastLoginTime = errorJson.get("last_login_time").getAsLong();
                    Time time = new Time(lastLoginTime);
                    String kickLoginDate = time.formatTime("MM月dd日");
                    kickTip = context.getString(R.string.profile_kick_off, kickLoginDate);
                } else {
                    kickTip = context.getString(R.string.profile_kick_off_2);
                }
                new CustomAlertDialog.Builder(context).setMessage(kickTip).setPositiveButton(R.string.ok, (di, i)->logoutAndOpenLogin(context, di, i)).setCancelable(false).show3();
            } else if (e.code == 30001) {
                startClearedTask(context, "cn.com.cybetix.soda.app.evolution.main.SplashActivity");
            } else if (e.code == 10080) {
                ToastUtils.showShort("帐号已注销");
                try {
                    AccountManager.INSTANCE.clearUserData(context);
                } catch (Exception ex){}
                startClearedTask(context, "cn.com.cybetix.soda.app.evolution.main.LoginActivity");
            } else if(e.code == 120004) {
                ToastUtils.showShort("帐号因违规已被封禁，无法使用");
            } else if(e.code == 10018){
                ToastUtils.showShort(R.string.publish_limit_toast);
            } else if(e.code == 20011){
                ToastUtils.showShort(R.string.publish_limit_toast);
            } else if(e.code == 400017){
                ToastUtils.showShort(R.string.publish_limit_toast);
            } else if (e.code == 530001) {
                // Shows the server's error text in a dialog whose OK button only closes it.
                new CustomAlertDialog.Builder(context).setTitle("暂时无法更改").setMessage(e.error).setPositiveButton(R.string.ok, null).show3();
            } else if (!StringUtils.isEmpty(e.toast)) {
                ToastUtils.showShort(e.toast);
            } else if (!StringUtils.isEmpty(e.error)) {
                return false;
            }
            return true;
        } else if (error instanceof SessionExpiredException) {
            ToastUtils.showShort("登录信息已过期，请重新登录");
            startClearedTask(context, "cn.com.cybetix.soda.app.evolution.main.LoginActivity");
            return true;
        } else if (error instanceof IOException) {
            ToastUtils.showShort(R.string.error_net_io_exception);
            return true;
        }
        // Any other non-null throwable counts as handled with no UI; only a null error returns
        // false here.
        return error != null;
    }

    /**
     * {@link #handleError(Context, Throwable)}的快速入口方法
     * 使用当前注册的app对象作为上下文
     */
    public static boolean handleErrorWithAppContext(Throwable error) {
        // The application context is not an Activity, so the screen starts rely on NEW_TASK.
        return handleError(Utils.getApp(), error);
    }

}
