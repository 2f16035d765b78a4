package theme

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Backgrounds of the recommendation cards: a gradient from the first colour to the second
 * ("#rrggbb" strings), top to bottom unless another orientation is given.
 */
object ComponentHolder {
    @JvmStatic
    @JvmOverloads
    fun gradient(
        startColor: String,
        endColor: String,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
    ): GradientDrawable =
        GradientDrawable(orientation, intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)))
}
