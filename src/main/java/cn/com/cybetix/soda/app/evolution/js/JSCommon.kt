/*
 * Supplies the handlers a web page reaches through JSBridge2. Each annotated method receives the
 * action name, which is its own method name and also serves as the callback id, plus a data string
 * that is usually JSON. Handlers answer the page with jsBridge.loadJS(action, ...). The owner may
 * be an activity or a fragment, and the context getter and per-handler activity lookups resolve it
 * or give up when it is gone. The class observes the owner's lifecycle from construction, and
 * fetch subscriptions go into an AndroidDisposable built on the owner.
 */
package cn.com.cybetix.soda.app.evolution.js

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.com.cybetix.soda.app.entity.H5CommonParam
import cn.com.cybetix.soda.app.entity.H5HelpCopy
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.setting.entity.UrlParams
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import cn.com.cybetix.soda.framework.network.ApiClient
import app.api2.GeneralApi
import app.login.AccountManager
import app.text2.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import a5.DisposableBinder
import java.util.HashMap
import java.util.UUID

class JSCommon(private val owner: LifecycleOwner, private val jsBridge: JSBridge2): LifecycleObserver, RawEntity {
    private val disposable = AndroidDisposable(owner)
    private var loadingDialog: LoadingDialog? = null
    /**
     * Null for a destroyed activity, for a fragment with no context (not attached), or for any
     * other owner type.
     */
    private val context: Context?
        get() {
            return if (owner is FragmentActivity) {
                owner.takeUnless {
                    it.isDestroyed
                }
            } else if (owner is Fragment) {
                owner.context
            } else {
                null
            }
        }

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * The dialog is created once and then reused; without a context, nothing is shown.
     */
    private fun showLoading() {
        context?.let {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(it)
            }
            loadingDialog?.show()
        }
    }

    /**
     * 关闭webview
     */
    @JavascriptInterface
    fun closeWebview(action: String, data: String?) {
        // Closing works as a back press on the hosting activity, so the host's own back handling
        // decides what actually closes.
        val activity = when (owner) {
            is FragmentActivity -> {
                owner
            }
            is Fragment -> {
                owner.activity
            }
            else -> null
        }
        activity?.takeUnless { it.isDestroyed }?.onBackPressed()
    }

    /**
     * 复制文字
     */
    @JavascriptInterface
    fun copytext(action: String, data: String?) {
        try {
            val ctx = context ?: return
            // A Gson parse error, or a null result (for example from null data) failing on
            // .content, lands in the catch and shows the failure toast.
            val h5HelpCopy = GsonProvider.getPrettyGson().fromJson(data, H5HelpCopy::class.java)
            val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText("", h5HelpCopy.content))
                ToastUtils.showShort("已复制")
            }
        } catch (thr: Exception) {
            ToastUtils.showShort("复制失败")
        }
    }

    /**
     * 按参数请求url，并把结果回调给js
     */
    @JavascriptInterface
    fun fetch(action: String, data: String?) {
        // Both method and url are required, and a missing payload becomes an empty map. A method
        // other than get or post (in any case) returns without any callback to the page.
        val urlParams = GsonProvider.getPrettyGson().fromJson(data, UrlParams::class.java) ?: return
        if (urlParams.method == null || urlParams.url == null) {
            return
        }
        val payload: Map<String, Any> = if (urlParams.payload == null) {
            HashMap()
        } else {
            urlParams.payload!!
        }
        val observable = if ("post".equals(urlParams.method, true)) {
            ApiClient.createApi(GeneralApi::class.java).postAction(urlParams.url!!, payload)
        } else if ("get".equals(urlParams.method, true)) {
            ApiClient.createApi(GeneralApi::class.java).getAction(urlParams.url!!, payload)
        } else {
            return
        }
        // Loading is shown only once a request is certain to be made.
        showLoading()
        val subscription = observable.subscribe({
            loadingDialog?.dismiss()
            // The response object is serialized again to JSON and sent to the page under the same
            // action id.
            val responseJson = GsonProvider.getGson().toJson(it).toString()
            jsBridge.loadJS(action, responseJson)
        }, {
            loadingDialog?.dismiss()
            // On failure the page receives {"code":-1}, and the shared network error handler runs
            // only if a context is still available.
            val errorResponse = JsonObject().apply {
                addProperty("code", -1)
            }
            jsBridge.loadJS(action, errorResponse.toString())
            context?.let { ctx ->
                NetworkErrorHandler.handleError(ctx, it)
            }
        })
        loadingDialog?.let { DisposableBinder.bind(it, subscription) }
        // Subscriptions are collected in disposable, which is built on the owner.
        disposable.add(subscription)
    }

    @JavascriptInterface
    fun getUserInfo(action: String, data: String?) {
        val userInfo = AccountManager.userInfoLiveData.value as UserInfo?
        var json: String? = null
        if (userInfo != null) {
            json = GsonProvider.getGson().toJson(userInfo)
        }
        // With no user info present, the page receives an empty string.
        jsBridge.loadJS(action,json ?: "")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        // Only the dialog is handled here; subscriptions are left to disposable.
        loadingDialog?.dismiss()
    }

    /**
     * 打开下载地址
     */
    @JavascriptInterface
    fun openDownloadUrl(action: String, data: String?) {
        // data is passed to downloadApk as it stands, not parsed as JSON.
        if (data.isNullOrEmpty()) {
            return
        }
        val activity = when (owner) {
            is FragmentActivity -> {
                owner
            }
            is Fragment -> {
                // Unlike closeWebview, this uses requireActivity, which throws when the fragment
                // is detached.
                owner.requireActivity()
            }
            else -> return
        }
        val read = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        val write = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // From Android 10 on the download manager writes to the public Download folder without the
        // storage permissions, which are no longer granted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            read == PackageManager.PERMISSION_GRANTED &&
            write == PackageManager.PERMISSION_GRANTED) {
            // A random UUID name keeps repeated downloads from colliding. Below Android 10, if
            // either permission is missing, nothing is downloaded and the page is not told.
            AppUtils.downloadApk(activity, data, "", UUID.randomUUID().toString() + ".apk")
        }
    }

    /**
     * 查询公共参数
     */
    @JavascriptInterface
    fun queryCommonParam(action: String, data: String?) {
        // A freshly constructed H5CommonParam is serialized on each call, so its values come from
        // its own constructor.
        jsBridge.loadJS(action, GsonProvider.getGson().toJson(H5CommonParam()))
    }
}
