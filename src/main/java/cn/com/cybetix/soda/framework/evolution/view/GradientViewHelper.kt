package cn.com.cybetix.soda.framework.evolution.view

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.Utils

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

        /** A plain view on the application's context, set up by init and not yet added anywhere. */
        fun view(init: View.() -> Unit): View = View(Utils.getApp()).apply(init)

        /** A text view on the application's context, set up by init and not yet added anywhere. */
        fun textView(init: TextView.() -> Unit): TextView = TextView(Utils.getApp()).apply(init)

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
