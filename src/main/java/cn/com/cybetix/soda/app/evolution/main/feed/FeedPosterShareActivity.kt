package cn.com.cybetix.soda.app.evolution.main.feed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.FeedPosterShareBinding
import app.bootstrap.HostEnvironment
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import cn.com.cybetix.soda.app.evolution.js.JSBridge2
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedPosterJS
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.share.WxShareHelper
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.WebViewUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import ui.theme.DarkUrlBuilder
import util.BitmapUtil
import java.io.File

/**
 * Shows the poster of a feed (or of an answer), drawn by an H5 page, and lets the user save it or
 * share it to WeChat friends, WeChat moments or Weibo. The page talks to the screen through
 * JSBridge2 and [FeedPosterJS]: it asks for the poster data and tells when the poster is drawn.
 */
class FeedPosterShareActivity : AppCompatActivity() {

    /**
     * What the poster shows: a feed or an answer, and the state the page starts in.
     */
    class ShareParams(
        val feedInfo: FeedInfo? = null,
        val answer: Answer? = null,
        val state: Int = STATE_IDLE,
    ) {
        fun withIdleState() = ShareParams(feedInfo, answer, STATE_IDLE)

        fun withErrorState() = ShareParams(feedInfo, answer, STATE_ERROR)
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_ERROR = 1

        private const val EXTRA_PARAMS = "extra_poster_params"

        /** The page sends this once it has drawn the poster; any other action asks for the data. */
        private const val ACTION_POSTER_READY = "posterReady"

        /** The poster is captured at most this tall (in page pixels). */
        private const val MAX_POSTER_HEIGHT = 4096

        fun createIntent(context: Context, params: ShareParams): Intent =
            Intent(context, FeedPosterShareActivity::class.java)
                .putExtra(EXTRA_PARAMS, GsonProvider.getGson().toJson(params))
    }

    private lateinit var binding: FeedPosterShareBinding
    private lateinit var permissionRequester: PermissionRequester
    private var jsBridge: JSBridge2? = null
    private var params: ShareParams? = null

    /** The drawn poster, null until the page says it is ready. */
    private var poster: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionRequester = createRequesterForActivity()
        binding = FeedPosterShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        params = intent.getStringExtra(EXTRA_PARAMS)?.let {
            GsonProvider.getGson().fromJson(it, ShareParams::class.java)
        }

        binding.shareLayout.root.visibility = View.GONE
        binding.btnOk.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnSave.setOnClickListener {
            savePoster()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnShare.setOnClickListener {
            binding.shareLayout.root.visibility = View.VISIBLE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.shareLayout.btnCancel.setOnClickListener {
            binding.shareLayout.root.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.shareLayout.btnShareSave.setOnClickListener {
            savePoster()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.shareLayout.btnShareWechatFriend.setOnClickListener {
            posterFile()?.let { path -> WxShareHelper.shareImageToSession(this, path) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.shareLayout.btnShareWechatMoment.setOnClickListener {
            posterFile()?.let { path -> WxShareHelper.shareImageToTimeline(this, path) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.shareLayout.btnShareWeibo.setOnClickListener {
            posterFile()?.let { path -> WxShareHelper.shareToWeibo(this, path) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        WebViewUtils.enableSlowDraw()
        val webView = binding.webLayout.webView
        WebViewUtils.setupWebView(webView)
        val url = DarkUrlBuilder.appendDarkParam(
            "${HostEnvironment.getWebHost()}app/poster",
            this,
            resources.configuration
        )
        JSHookAop.loadUrl(webView, url)
        webView.loadUrl(url)
        jsBridge = JSBridge2(webView).also { it.bindTarget(FeedPosterJS(this)) }
    }

    /**
     * Called by the page through [FeedPosterJS] (JSBridge2 passes the called method's name as the
     * action). When the page reports the poster drawn ("posterReady" as action or data) the screen
     * captures it; any other call is answered with the poster data (the [ShareParams] as JSON)
     * through JSBridge.getCallBack under the action's name.
     */
    fun handleJsAction(action: String, data: String) {
        if (action == ACTION_POSTER_READY || data == ACTION_POSTER_READY) {
            poster = WebViewUtils.captureWebViewBitmap(binding.webLayout.webView, MAX_POSTER_HEIGHT)
            poster?.let { binding.ivPhoto.setImageBitmap(it) }
        } else {
            jsBridge?.loadJS(action, GsonProvider.getGson().toJson(params))
        }
    }

    private fun savePoster() {
        val bitmap = poster
        if (bitmap == null) {
            ToastUtils.showShort("海报还未生成")
            return
        }
        permissionRequester.saveBitmap(bitmap)
    }

    /** Writes the poster to the cache folder for sharing; null while there is no poster. */
    private fun posterFile(): String? {
        val bitmap = poster
        if (bitmap == null) {
            ToastUtils.showShort("海报还未生成")
            return null
        }
        val path = File(cacheDir, "poster_share.png").absolutePath
        return BitmapUtil.saveBitmap(bitmap, path, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        WebViewUtils.destroyWebView(binding.webLayout.webView)
        jsBridge = null
        poster = null
    }
}
