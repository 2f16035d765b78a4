package cn.com.cybetix.soda.app.evolution.nim

import android.app.Activity
import android.content.Context
import app.account.AccountPrefs
import app.analytics.TrackEvents
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo

/**
 * The app's wrapper over the IM SDK: start-up, log-in with the stored IM token, log-out.
 * Written from its callers on the start path (SodaApp, SplashActivity, AccountManager, MainActivity).
 */
object SodaNIMModel {
    private var appContext: Context? = null
    private var loggedIn = false

    /**
     * A route action waiting to be opened by the main screen; handed out once.
     */
    private var pendingAction: String? = null

    fun initNim(context: Context) {
        appContext = context.applicationContext
        NIMClient.initSDK()
    }

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Logs in to IM with the stored uid as account and the stored IM token.
     */
    fun login() {
        val context = appContext ?: return
        val uid = AccountPrefs.getUserId(context)
        val imToken = AccountPrefs.getImToken(context)
        if (uid <= 0L || imToken == null) return
        NIMClient.getService(AuthService::class.java).login(LoginInfo(uid.toString(), imToken))
        loggedIn = true
    }

    fun loginIfNeeded() {
        if (!loggedIn) login()
    }

    fun logout2() {
        NIMClient.getService(AuthService::class.java).logout()
        loggedIn = false
    }

    fun pendingTabInfo(): String? {
        val action = pendingAction
        pendingAction = null
        return action
    }

    /**
     * Opens the route action a notification (or the launch intent) carried: a tap on a notification
     * (type 0 or more, the builder's default is -1) is tracked first; the action is a JSON
     * RouteActionBean.
     */
    fun handleRouteAction(activity: Activity, trackNotificationType: Int, stid: Int, routeAction: String?) {
        if (trackNotificationType >= 0) {
            TrackEvents.trackClickRemoteNotify(trackNotificationType, stid)
        }
        val action = GsonProvider.getGson().fromJson(routeAction, RouteActionBean::class.java) ?: return
        RouteNavigator.navigate(activity, action)
    }
}
