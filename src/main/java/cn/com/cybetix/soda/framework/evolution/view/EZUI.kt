package cn.com.cybetix.soda.framework.evolution.view

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * Layout helpers for views built in code outside a [ViewComponent].
 */
object EZUI {

    /** Gives [view] layout params of the parent's type T, then runs [init] on them. */
    inline fun <reified T : ViewGroup.MarginLayoutParams> params(view: View, width: Int, height: Int, init: T.() -> Unit = {}) {
        val params: ViewGroup.MarginLayoutParams? = when (T::class) {
            LinearLayout.LayoutParams::class -> LinearLayout.LayoutParams(width, height)
            FrameLayout.LayoutParams::class -> FrameLayout.LayoutParams(width, height)
            RelativeLayout.LayoutParams::class -> RelativeLayout.LayoutParams(width, height)
            else -> {
                Log.d("soda", "params type not support now, add new types in EZUI if need")
                null
            }
        }
        if (params != null) {
            view.layoutParams = params
            (params as T).init()
        }
    }

    /** A gradient from [startColor] to [endColor]; an empty color takes the helper's default. */
    fun gradientDrawable(startColor: String, endColor: String, orientation: GradientDrawable.Orientation): GradientDrawable =
        GradientViewHelper.builder.createDrawable(startColor, endColor, orientation)
}
