package density

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * dp to pixels, rounded to the nearest pixel, from a context, a view or a fragment. The other
 * names are the spellings callers use for the same conversion.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Int =
        (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(view: View, dp: Number): Int = dpToPx(view.context, dp)

    @JvmStatic
    fun dpToPx(fragment: Fragment, dp: Number): Int = dpToPx(fragment.requireContext(), dp)

    @JvmStatic
    fun dp(context: Context, dp: Number): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp(view: View, dp: Number): Int = dpToPx(view, dp)

    @JvmStatic
    fun dp2px(context: Context, dp: Number): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp2px(view: View, dp: Number): Int = dpToPx(view, dp)

    @JvmStatic
    fun dp2px(fragment: Fragment, dp: Number): Int = dpToPx(fragment, dp)

    @JvmStatic
    fun dip(fragment: Fragment, dp: Number): Int = dpToPx(fragment, dp)

    @JvmStatic
    fun dip(context: Context, dp: Number): Int = dpToPx(context, dp)

    @JvmStatic
    fun dipOf(context: Context, dp: Number): Int = dpToPx(context, dp)

    /** A dimension resource in whole pixels; the other names are callers' spellings of it. */
    @JvmStatic
    fun getDimensionPixelSize(context: Context, resId: Int): Int =
        context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getPixelSize(context: Context, resId: Int): Int = getDimensionPixelSize(context, resId)

    @JvmStatic
    fun getDimension(context: Context, resId: Int): Int = getDimensionPixelSize(context, resId)

    @JvmStatic
    fun dimenToPx(context: Context, resId: Int): Int = getDimensionPixelSize(context, resId)

    @JvmStatic
    fun viewDpToPx(view: View, dp: Number): Int = dpToPx(view, dp)
}
