package app.topic.detail

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import app.util.ScreenUtils

/**
 * Lays a screen out under a see-through status bar and moves chosen views below the bar.
 */
object WindowUtils {

    /**
     * Draws the content under the status bar, which is tinted black at the given alpha
     * (0 leaves it fully clear).
     */
    @JvmStatic
    fun setTranslucentStatusBar(activity: Activity, alpha: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.argb(alpha, 0, 0, 0)
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed,
     * so its content sits below the bar.
     */
    @JvmStatic
    fun addStatusBarPadding(view: View) {
        val barHeight = ScreenUtils.statusBarHeight()
        val params = view.layoutParams
        if (params != null && params.height > 0) {
            params.height += barHeight
            view.layoutParams = params
        }
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + barHeight,
            view.paddingRight,
            view.paddingBottom
        )
    }

    /**
     * Dark status bar icons for a light screen when light is true, light icons otherwise.
     */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
