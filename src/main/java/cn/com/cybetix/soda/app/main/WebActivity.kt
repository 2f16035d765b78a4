/*
 * Shows one web page in a WebView. The address comes either from the intent's data string or from
 * a parcelled WebData extra, and the activity closes when neither gives a usable address. Only the
 * extra path appends a dark-mode parameter, binds the JS bridge and may take its title from the
 * extra. Back presses walk the WebView history first and skip runs of blank pages.
 */
package cn.com.cybetix.soda.app.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.binding.WebViewActivityBinding
import cn.com.cybetix.soda.app.evolution.js.JSBridge2
import cn.com.cybetix.soda.app.evolution.js.JSCommon
import cn.com.cybetix.soda.app.evolution.main.FixAppCompatActivity
import cn.com.cybetix.soda.app.utils.WebViewUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import app.util.StringUtils
import ui.theme.DarkUrlBuilder
import app.text2.AppUtils

open class WebActivity : FixAppCompatActivity() {
    private lateinit var binding: WebViewActivityBinding

    private var jsBridge: JSBridge2? = null

    /**
     * Carries the page address and optional title through the intent; writeToParcel and
     * createFromParcel must keep the same url-then-title order, and Kotlin evaluates the two
     * readString arguments left to right.
     */
    class WebData(val url: String?, val title: String?) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            out.writeString(title)
        }

        class WebDataCreator : Parcelable.Creator<WebData> {
            override fun createFromParcel(source: Parcel): WebData {
                return WebData(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<WebData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WebData> = WebDataCreator()
        }
    }

    override fun onBackPressed() {
        val webView = binding.toolbar.webView
        if (webView.canGoBack()) {
            val history = webView.copyBackForwardList()
            // Starts at 1 for the ordinary step back and grows by one for each blank entry
            // directly behind the current one; for history [A, blank, blank, C] at index 3 it
            // reaches 3, so goBackOrForward(-3) lands on A instead of a blank page.
            var durationWhileLoadingBlank = 1
            if (history.size > 1) {
                for (i in history.currentIndex - 1 downTo 0) {
                    // A null entry is skipped without ending the run of blank pages.
                    val historyItem = history.getItemAtIndex(i) ?: continue
                    if ("about:blank" == historyItem.url || "file:///android_asset/nullblank.html" == historyItem.url) {
                        durationWhileLoadingBlank++
                    } else {
                        break
                    }
                }
            }
            // With no blank pages behind, the count stays 1 and the plain goBack below is used.
            if (durationWhileLoadingBlank > 1 && webView.canGoBackOrForward(-durationWhileLoadingBlank)) {
                webView.goBackOrForward(-durationWhileLoadingBlank)
                return
            }
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setNavBarBlack(this)

        val intent = intent ?: kotlin.run {
            finish()
            return
        }

        val dataString = intent.dataString
        if (!StringUtils.isEmpty(dataString)) {
            try {
                // Trimming drops leading and trailing spaces and control characters; any exception
                // from parsing, setup or loading closes the activity.
                val uri: Uri = Uri.parse(dataString?.trim { it <= ' ' })

                // 配置 setting
                WebViewUtils.setupWebView(binding.toolbar.webView) {
                    binding.titleText.text = it
                }
                // Everything after the scheme's colon, still percent-encoded, is what gets loaded.
                val url = uri.encodedSchemeSpecificPart
                JSHookAop.loadUrl(binding.toolbar.webView, url)
                binding.toolbar.webView.loadUrl(url)
            } catch (e: Exception) {
                finish()
            }
        } else {
            val webData = intent.getParcelableExtra<WebData>(EXTRA_DATA)
            // A missing extra or an empty url closes the activity before anything is loaded.
            if (webData == null || StringUtils.isEmpty(webData.url)) {
                finish()
                return
            }

            if (!StringUtils.isEmpty(webData.title)) {
                binding.titleText.text = webData.title
            }

            // 配置 setting
            WebViewUtils.setupWebView(binding.toolbar.webView)
            // 带上 dark mode 标记
            val darkModeUrl = DarkUrlBuilder.appendDarkParam(webData.url!!, this, resources.configuration)
            JSHookAop.loadUrl(binding.toolbar.webView, darkModeUrl)
            binding.toolbar.webView.loadUrl(darkModeUrl)

            jsBridge = JSBridge2(binding.toolbar.webView)
            jsBridge!!.bindTarget(JSCommon(this, jsBridge!!))
        }

        // Routes through onBackPressed so the toolbar button follows the same WebView history
        // rules as the system back key.
        binding.backButton.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        WebViewUtils.destroyWebView(binding.toolbar.webView)

        jsBridge = null
    }

    companion object {
        const val EXTRA_DATA = "extra_data"

        const val Scheme = "web_soda:"

        /**
         * Sends only the WebData extra and no data string, so the started activity takes the extra
         * path and finishes if url is null or empty.
         */
        fun start(context: Context, url: String?, title: String?) {
            context.startActivity(Intent(context, WebActivity::class.java).apply {
                putExtra(EXTRA_DATA, WebData(url, title))
            })
        }
    }
}
