/*
 * Runs the launch screen: it may show an agreement dialog, then records an install event and sends
 * the user either to login or to the main screen. If AppInitializer.finishIfLauncher reports that
 * it has finished the activity, onCreate stops straight away. A logged-in user has the session
 * reloaded first; success and most failures open MainActivity. When it builds the route for
 * MainActivity, it prefers an FCM payload over the pending NIM tab and also passes along the
 * launching intent's URI. Subscriptions live in an AndroidDisposable bound to this activity.
 */
package cn.com.cybetix.soda.app.evolution.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.login.AccountManager
import app.analytics.TrackEvents
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.nim.SodaNIMModel
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.CustomNotificationReceiver
import cn.com.cybetix.soda.app.main.MainActivity
import cn.com.cybetix.soda.app.utils.AppInitializer
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.framework.network.ApiException
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.mixpush.MixPushService
import app.account.AccountPrefs
import app.account.AppPrefs
import app.text2.AppUtils

class SplashActivity : AppCompatActivity() {

    /**
     * 可退出应用按钮次数
     */
    private var exitClickCount = 0
    private val disposables = AndroidDisposable(this)

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // Clearing the task removes every activity in the back stack, so the splash screen
            // becomes the only screen in its task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    private fun initAndCheckLogin() {
        TrackEvents.trackInstall()
        checkLoginState()
    }

    private fun checkLoginState() {
        val am = AccountManager
        if (am.isLoggedIn(this)) {
            val disp = am.reloadSession(this)
                    .subscribe({
                        navigateToMain()
                    }, { throwable ->
                        val code = (throwable as? ApiException)?.code ?: 0
                        when (code) {
                            // For this code the error is handled, but the activity neither
                            // navigates nor finishes.
                            10024 -> {
                                NetworkErrorHandler.handleError(this, throwable)
                            }
                            120004 -> {
                                NetworkErrorHandler.handleError(this, throwable)
                                finish()
                            }
                            else -> {
                                navigateToMain()
                            }
                        }
                    })
            disposables.add(disp)
        } else {
            // Finishing right after starting login keeps the splash screen out of the back stack.
            LoginActivity.start(this)
            finish()
            overridePendingTransition(R.anim.anim_without_anim, R.anim.anim_without_anim)
        }
    }

    private fun navigateToMain() {
        val builder = MainActivity.ExtrasBuilder()
        builder.routeAction = SodaNIMModel.pendingTabInfo()

        val error : Exception? = try {
            try {
                val userId = AccountPrefs.getUserId(this);
                // The local NIM cache is opened only for a stored user id above zero; a failure
                // here only shows a toast and does not stop navigation.
                if (userId > 0) {
                    val retCode = NIMClient.getService(AuthService::class.java).openLocalCache("" + userId);
                    println("ret = $retCode")
                }
            }catch (ex : Exception){
                ToastUtils.showShort(ex.message ?: "")
            }
            // A route parsed from an FCM payload replaces the pending tab route set above.
            if(NIMClient.getService(MixPushService::class.java).isFCMIntent(intent)){
                val fcm = NIMClient.getService(MixPushService::class.java).parseFCMPayload(intent);
                val action = CustomNotificationReceiver.parseGotoAction(fcm)
                builder.routeAction = action
            }
            null
        } catch (ex : Exception){
            ex

        }
        error?.let {
            FirebaseCrashlytics.getInstance().log("FCMIntent:${it.message}")
        }

        intent?.let {
                builder.uri = intent.data
        }
        val build = builder.build()
        val newIntent = MainActivity.createIntent(this, build)
        startActivity(newIntent)
        finish()
        overridePendingTransition(R.anim.anim_without_anim, R.anim.anim_without_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppInitializer.finishIfLauncher(this)) {
            return
        }
        AppUtils.setNavBarBlack(this)
        if (AppPrefs.shouldShowReadme(this)) {
            AgreementDialogFragment.show(supportFragmentManager, {
                // The first tap on exit only shows a toast; the second tap dismisses the dialog
                // and finishes the activity.
                exitClickCount += 1
                if (exitClickCount == 1) {
                    ToastUtils.showShort("再按一次退出应用")
                } else {
                    it?.dismiss()
                    finish()
                }
            }, {
                // Marked before login is checked, so the dialog is not shown again on later
                // launches.
                AppPrefs.markReadmeShown(this)
                initAndCheckLogin()
            })
        } else {
            initAndCheckLogin()
        }
    }
}
