/*
 * Shows a web page named by a WebRouterPayload in a WebView and lets the page's JavaScript call
 * back into the activity through JSBridge2. onCreate sets the title, adds a dark-mode parameter to
 * the URL, loads it and binds both this activity and a JSCommon to the bridge. getAnswer posts a
 * name to AnswerApi and returns the result to the page by running the given action with the
 * response as JSON. saveimage parses the image URL sent by the page and passes it to a permission
 * requester, which downloads and saves it.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.WebBannerBinding
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import app.util.StringUtils
import api.AnswerApi
import cn.com.cybetix.soda.app.evolution.js.JSBridge2
import cn.com.cybetix.soda.app.evolution.js.JSCommon
import cn.com.cybetix.soda.app.evolution.main.feed.entity.WebRouterPayload
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.WebViewUtils
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import cn.com.cybetix.soda.framework.network.ApiClient
import com.google.gson.annotations.SerializedName
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import kotlinx.coroutines.launch
import com.bumptech.glide.request.FutureTarget
import ui.theme.DarkUrlBuilder

class FeedBannerWebActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_DATA = "extra_data"

        fun createIntent(context: Context, payload: WebRouterPayload): Intent {
            val intent = Intent(context, FeedBannerWebActivity::class.java)
            intent.putExtra(EXTRA_DATA, payload)
            return intent
        }
    }

    lateinit var binding: WebBannerBinding
    private var payload: WebRouterPayload? = null
    private var jsBridge: JSBridge2? = null
    private var future: FutureTarget<*>? = null
    /**
     * It is created lazily, so it exists only once getAnswer first runs.
     */
    private val disposable by lazy { AndroidDisposable(this) }

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebBannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        payload = intent.getParcelableExtra(EXTRA_DATA)
        // With no payload the page stays blank and no bridge exists, so later loadJS calls through
        // jsBridge?. do nothing.
        payload?.let { payload: WebRouterPayload ->
            binding.tvTitle.setText(payload.title)

            WebViewUtils.setupWebView(binding.webBanner.webView)
            // The parameter is derived from the current configuration, so the page URL reflects
            // the theme in effect when the activity is created.
            val darkUrl = DarkUrlBuilder.appendDarkParam(payload.url, this, resources.configuration)
            JSHookAop.loadUrl(binding.webBanner.webView, darkUrl)
            binding.webBanner.webView.loadUrl(darkUrl)

            // Binding the activity itself exposes its @JavascriptInterface methods, and JSCommon
            // receives the bridge so it can answer the page as well.
            jsBridge = JSBridge2(binding.webBanner.webView).apply {
                bindTarget(this@FeedBannerWebActivity)
                bindTarget(JSCommon(this@FeedBannerWebActivity, this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        future?.cancel(true)
        loadingDialog?.dismiss()
    }

    /**
     * action names the JavaScript function that receives the serialized answer.
     */
    @JavascriptInterface
    fun getAnswer(action: String, name: String?) {
        // A null or empty name returns without calling back to the page.
        if (name == null || StringUtils.isEmpty(name)) {
            return
        }

        showLoading()
        disposable.add(
            ApiClient.createApi(AnswerApi::class.java).postAnswer(name).subscribe({ answerResponse ->
                loadingDialog?.dismiss()
                jsBridge?.loadJS(action, GsonProvider.getGson().toJson(answerResponse))
            }, { error ->
                loadingDialog?.dismiss()
                NetworkErrorHandler.handleError(this@FeedBannerWebActivity, error)
                // A failure always calls the fixed function postAnswerFailed with an empty
                // argument, whatever action was passed.
                jsBridge?.loadJS("postAnswerFailed", "")
            })
        )
    }

    data class SaveImage(
        @SerializedName("imgurl")
        val url: String
    ) : RawEntity

    @JavascriptInterface
    fun saveimage(action: String, arg: String?) {
        // Runs in lifecycleScope, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val save = GsonProvider.getPrettyGson().fromJson(arg, SaveImage::class.java)
                // fromJson returns null for a null or empty argument, and in that case nothing is
                // saved.
                if (save != null) {
                    requestPermissionWrapper.downloadAndSave(supportFragmentManager, save.url)
                }
            } catch (error: Exception) {
                NetworkErrorHandler.handleError(this@FeedBannerWebActivity, error)
            }
        }
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    /**
     * Initialized as a property, so the requester is created during construction, before onCreate
     * runs.
     */
    private val requestPermissionWrapper: PermissionRequester =
        createRequesterForActivity()
}
