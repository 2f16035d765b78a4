package cn.com.cybetix.soda.app.evolution.nim

import android.content.Context
import app.account.AccountPrefs
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo

/**
 * The app's wrapper over the IM SDK: it starts the SDK and logs the signed-in user into IM with the
 * account's user id and IM token (saved by AccountPrefs at login).
 */
object SodaNIMModel {
    private var appContext: Context? = null
    private var loggedInAccount: String? = null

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

    /** Logs in with the saved session; does nothing while no user is signed in. */
    fun login() {
        val context = appContext ?: return
        val userId = AccountPrefs.getUserId(context)
        val imToken = AccountPrefs.getImToken(context)
        if (userId <= 0L || imToken == null) return
        NIMClient.getService(AuthService::class.java).login(LoginInfo(userId.toString(), imToken))
        loggedInAccount = userId.toString()
    }

    fun loginIfNeeded() {
        val context = appContext ?: return
        if (loggedInAccount != AccountPrefs.getUserId(context).toString()) login()
    }

    fun checkAndRelogin() = loginIfNeeded()

    fun logout2() {
        NIMClient.getService(AuthService::class.java).logout()
        loggedInAccount = null
    }

    fun pendingTabInfo(): String? {
        val action = pendingAction
        pendingAction = null
        return action
    }
}
