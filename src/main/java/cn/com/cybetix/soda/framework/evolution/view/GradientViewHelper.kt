package cn.com.cybetix.soda.framework.evolution.view

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Two-color gradient backgrounds for the story screens, and the screen size they are laid out
 * against. An empty color string stands for the default start or end color.
 */
object GradientViewHelper {

    private const val DEFAULT_START_COLOR = "#00000000"
    private const val DEFAULT_END_COLOR = "#99000000"

    @JvmField
    val builder = GradientDrawableBuilder()

    @JvmStatic
    fun startColor(): String = DEFAULT_START_COLOR

    @JvmStatic
    fun endColor(): String = DEFAULT_END_COLOR

    class GradientDrawableBuilder {

        fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

        fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

        @JvmOverloads
        fun createDrawable(
            startColor: String,
            endColor: String,
            orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
        ): GradientDrawable {
            val start = Color.parseColor(startColor.ifEmpty { GradientViewHelper.startColor() })
            val end = Color.parseColor(endColor.ifEmpty { GradientViewHelper.endColor() })
            return GradientDrawable(orientation, intArrayOf(start, end))
        }

        companion object {
            @JvmStatic
            fun build(startColor: String, endColor: String): GradientDrawable =
                builder.createDrawable(startColor, endColor)
        }
    }
}
