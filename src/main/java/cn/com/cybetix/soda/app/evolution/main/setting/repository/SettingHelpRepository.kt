/*
 * Exposes methods that a web page's JavaScript calls through the bridge, each taking an action
 * name and an optional JSON string and, where it replies, answering by passing that same action
 * and a JSON result to jsBridge.loadJS. fetch forwards a GET or POST request described by the
 * page, getProfile returns the user's profile, feedback submits text, and gotoApp and deleteUser
 * leave the page. The constructor registers the object as an observer of the activity's lifecycle.
 * Every network subscription is added to one AndroidDisposable built from the activity. fetch and
 * feedback share a single lazily created loading dialog, which onDestroy dismisses.
 */
package cn.com.cybetix.soda.app.evolution.main.setting.repository

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import a5.DisposableBinder
import app.account.AppPrefs
import app.api2.GeneralApi
import app.login.AccountManager
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.H5Feedback
import cn.com.cybetix.soda.app.evolution.js.JSBridge2
import cn.com.cybetix.soda.app.evolution.main.LoginActivity
import cn.com.cybetix.soda.app.evolution.main.setting.entity.UrlParams
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import cn.com.cybetix.soda.framework.network.ApiClient
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject

class SettingHelpRepository(
    val activity: AppCompatActivity,
    private var jsBridge: JSBridge2? = null
) :
    RawEntity,
    LifecycleObserver {
    private val disposable: AndroidDisposable

    private var loadingDialog: LoadingDialog? = null

    init {
        // Registering here is what makes the annotated onCreate and onDestroy methods run with the
        // activity's lifecycle.
        activity.lifecycle.addObserver(this)

        disposable = AndroidDisposable(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal fun onCreate() {

    }

    /**
     * The dialog is built on the first call and reused after that, so fetch and feedback show the
     * same instance.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }

        loadingDialog?.show()
    }

    @JavascriptInterface
    fun fetch(action: String, data: String?) {
        // A null result from Gson, such as for null data, ends the call without any reply to the
        // page.
        val urlParams = GsonProvider.getPrettyGson().fromJson(data, UrlParams::class.java) ?: return
        // Both fields are required; when either is missing, the page gets no reply.
        if (urlParams.method == null || urlParams.url == null) {
            return
        }

        // A missing payload is sent as an empty map.
        val payload: Map<String, Any> = urlParams.payload ?: hashMapOf()

        // The method is matched case-insensitively, so "POST" or "Get" both work; any other value
        // leaves observable null, and nothing is shown, sent or answered.
        val observable = if ("post".equals(urlParams.method, true)) {
            ApiClient.createApi(GeneralApi::class.java)
                .postAction(urlParams.url, payload)
        } else if ("get".equals(urlParams.method, true)) {
            ApiClient.createApi(GeneralApi::class.java)
                .getAction(urlParams.url, payload)
        } else {
            null
        }

        observable?.let {
            showLoading()
            val subscription = it.subscribe({
                this.loadingDialog?.dismiss()

                // On success, the whole response object is serialized with Gson and handed back
                // under the caller's action.
                jsBridge?.loadJS(action, GsonProvider.getGson().toJson(it).toString())
            }, {
                this.loadingDialog?.dismiss()

                // On failure, the page always receives {"code":-1} before the error is reported
                // natively.
                val jsonObject = JsonObject()
                jsonObject.addProperty("code", -1)
                jsBridge?.loadJS(action, jsonObject.toString())

                NetworkErrorHandler.handleError(activity, it)
            })
            loadingDialog?.let { d ->
                DisposableBinder.bind(d, subscription)
            }

            disposable.add(subscription)
        }
    }

    /**
     * 获取个人信息
     */
    @JavascriptInterface
    fun getProfile(action: String, data: String?) {
        // The data argument is ignored; the profile comes from AccountManager.
        val subscription = AccountManager.fetchUserInfo(activity).subscribe({
            jsBridge?.loadJS(action, GsonProvider.getGson().toJson(it))
        }, {
            // If the fetch fails, the last cached user info is sent instead, so the page still
            // gets a profile offline. An error reply and error handling happen only when nothing
            // is cached.
            val userInfo = AccountManager.userInfoLiveData.value
            if (userInfo != null) {
                jsBridge?.loadJS(action, GsonProvider.getGson().toJson(userInfo))
            } else {
                val jsonObject = JsonObject()
                jsonObject.addProperty("code", -1)
                jsBridge?.loadJS(action, jsonObject.toString())

                NetworkErrorHandler.handleError(activity, it)
            }
        })
        disposable.add(subscription)
    }

    @JavascriptInterface
    fun gotoApp(action: String, data: String?) {
        // Closes the hosting activity and sends nothing back to the page.
        activity.finish()
    }

    @JavascriptInterface
    fun deleteUser(action: String, data: String?) {
        // No request is made here: it shows a toast, clears the local account data and then opens
        // LoginActivity.
        ToastUtils.showShort("注销已完成")
        AccountManager.clearUserData(activity)
        LoginActivity.start(activity)
    }

    @JavascriptInterface
    fun feedback(action: String, data: String?) {
        GsonProvider.getPrettyGson().fromJson(data, H5Feedback::class.java)?.let {
            // Feedback shorter than 10 characters is refused with a toast. Because let is inline,
            // this return leaves feedback itself, so no request is made and no reply is sent.
            if (it.feedback.length < 10) {
                ToastUtils.showShort(R.string.setting_feedback_limit)
                return
            }
            showLoading()
            val subscription = AppPrefs
                .submitFeedback(it.feedback, it.contact)
                .subscribe({ s ->
                    loadingDialog?.dismiss()
                    // s is the success value of submitFeedback and is shown as the toast. The page
                    // gets {"code":0} before the activity goes back.
                    ToastUtils.showShort(s)
                    val jsObj = JsonObject()
                    jsObj.addProperty("code", 0)
                    jsBridge?.loadJS(action, jsObj.toString())
                    activity.onBackPressed()
                }, { e ->
                    loadingDialog?.dismiss()
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("code", -1)
                    jsBridge?.loadJS(action, jsonObject.toString())

                    NetworkErrorHandler.handleError(activity, e)
                })
            loadingDialog?.let { d ->
                DisposableBinder.bind(d, subscription)
            }

            disposable.add(subscription)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        // Dismisses any showing dialog so it is not left open on a destroyed activity.
        loadingDialog?.dismiss()
    }
}
