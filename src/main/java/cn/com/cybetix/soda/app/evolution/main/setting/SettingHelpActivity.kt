/*
 * Shows a help page in a WebView, loading a path under the configured web host with a dark-mode
 * parameter added for the current configuration. A JSBridge2 is attached to the WebView with a
 * help repository and a common handler as targets, so page scripts can call into the app. Back
 * presses step through the WebView history before closing the activity, and the WebView is
 * released in onDestroy.
 */
package cn.com.cybetix.soda.app.evolution.main.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.SettingHelpBinding
import app.binding.WebViewBinding
import app.bootstrap.HostEnvironment
import app.text2.AppUtils
import cn.com.cybetix.soda.app.evolution.js.JSBridge2
import cn.com.cybetix.soda.app.evolution.js.JSCommon
import cn.com.cybetix.soda.app.evolution.main.setting.repository.SettingHelpRepository
import cn.com.cybetix.soda.app.utils.WebViewUtils
import ui.theme.DarkUrlBuilder

class SettingHelpActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingHelpActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var binding: WebViewBinding? = null
    private var bridge: JSBridge2? = null

    override fun onBackPressed() {
        if (binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The outer layout's reference holds the WebView binding that the back, setup and teardown
        // code all read.
        SettingHelpBinding.inflate(layoutInflater).also { layout ->
            setContentView(layout.root)
            binding = layout.reference
        }
        AppUtils.setNavBarBlack(this)
        WebViewUtils.setupWebView(binding?.webView)
        binding?.webView?.run {
            val url = "${HostEnvironment.getWebHost()}app/agreement/android"
            val configuration = this@SettingHelpActivity.resources.configuration
            val darkUrl = DarkUrlBuilder.appendDarkParam(url, this@SettingHelpActivity, configuration)
            this.loadUrl(darkUrl)
        }
        // The bridge is created after the page load starts. The non-null assertion throws if the
        // layout has no WebView.
        bridge = JSBridge2(binding?.webView!!).apply {
            bindTarget(SettingHelpRepository(activity = this@SettingHelpActivity, jsBridge = this))
            bindTarget(JSCommon(owner = this@SettingHelpActivity, jsBridge = this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView through WebViewUtils and drops the bridge reference held by the
        // activity.
        WebViewUtils.destroyWebView(binding?.webView)
        bridge = null
    }

}
