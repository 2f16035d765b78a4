/*
 * Converts dp to pixels and reads the screen size and system bar heights. The overloads that take
 * a context hand the work to DensityUtils. The ones without a context read Resources.getSystem(),
 * the whole display's metrics rather than a given context's resources. Several functions are
 * aliases of one another.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import density.DensityUtils

/**
 * Screen size, system bar heights and dp conversion. Without a context the system's display
 * metrics are used.
 */
object ScreenUtils {
    @JvmStatic
    fun dp(context: Context, dp: Number): Int = DensityUtils.dpToPx(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Int = DensityUtils.dpToPx(context, dp)

    @JvmStatic
    fun dpToPxInContext(context: Context, dp: Number): Int = DensityUtils.dpToPx(context, dp)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
     * plus 0.5 is 28.0, giving 28 px.
     */
    @JvmStatic
    fun dpToPx(dp: Number): Int =
        (dp.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenWidth(): Int = screenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun statusBarHeight(): Int = systemDimen("status_bar_height")

    @JvmStatic
    fun getStatusBarHeight(): Int = statusBarHeight()

    @JvmStatic
    fun navigationBarHeight(activity: Activity): Int = systemDimen("navigation_bar_height")

    /**
     * Looks up a framework dimen by name. getIdentifier returns 0 when the platform has no such
     * resource, so a missing bar height comes back as 0 instead of throwing.
     */
    private fun systemDimen(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
