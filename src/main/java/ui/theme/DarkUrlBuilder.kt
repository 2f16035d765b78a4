/*
 * Returns the given URL unchanged in light mode, and with dark-theme query parameters added in
 * dark mode.
 */
package ui.theme

import android.content.Context
import android.content.res.Configuration
import app.text2.AppUtils

/**
 * 根据系统 Configuration 判断是否为深色模式，是则为 URL 追加深色主题参数。
 */
object DarkUrlBuilder {

    fun appendDarkParam(url: String, context: Context, configuration: Configuration): String {
        // For example, "page" becomes "page?isdark=true&themeStyle=dark".
        return if (AppUtils.isDarkMode(context, configuration)) {
            "$url?isdark=true&themeStyle=dark"
        } else {
            url
        }
    }
}
