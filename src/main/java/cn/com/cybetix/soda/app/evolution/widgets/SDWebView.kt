/*
 * A WebView built on a context from createConfigurationContext with a new Configuration, which
 * makes its background transparent. It also overrides setOverScrollMode so that errors caused by a
 * WebView implementation that cannot be loaded are logged instead of thrown.
 */
package cn.com.cybetix.soda.app.evolution.widgets

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebView
import cn.com.cybetix.soda.app.utils.LogUtils

class SDWebView(context: Context,attrs: AttributeSet):WebView(context.createConfigurationContext(Configuration()),attrs) {
    init {
        // Any failure while clearing the background is swallowed, so construction continues with
        // the default background.
        try {
            // 将WebView的背景色设置为透明色
            this.setBackgroundColor(0)
            this.background.alpha = 0 // 整个网页背景透明度
        }
        catch (ignore:Exception){

        }
    }

    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        }
        catch (ex: Throwable){
            // The logged message uses the cause's text when one exists, otherwise the exception's
            // own text.
            val log = if (ex.cause == null) {
                ex.toString()
            } else {
                ex.cause.toString()
            }
            // Matching is done on the full stack trace text, so nested causes carrying these names
            // also match; only these three messages are logged and every other throwable is
            // rethrown.
            val stackTraceStr = Log.getStackTraceString(ex)
            // WebView 不可用导致的异常只记录日志，其他异常继续抛出
            if (stackTraceStr.contains("android.content.pm.PackageManager\$NameNotFoundException") ||
                stackTraceStr.contains("java.lang.RuntimeException: Cannot load WebView") ||
                stackTraceStr.contains("android.webkit.WebViewFactory\$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")
            ) {
                LogUtils.logWarning("SDWebView", log)
            } else {
                throw ex
            }
        }
    }
}
