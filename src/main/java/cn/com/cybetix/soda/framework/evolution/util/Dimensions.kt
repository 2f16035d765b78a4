package cn.com.cybetix.soda.framework.evolution.util

import android.content.res.Resources
import android.graphics.Color

/** dp to px at the screen's density. */
fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density

fun dpToPxInt(dp: Float): Int = (dpToPx(dp) + 0.5f).toInt()

/** A color written as "#RRGGBB" or "#AARRGGBB"; an empty or unreadable one is transparent. */
fun parseColor(color: String?): Int = try {
    Color.parseColor(color)
} catch (e: Exception) {
    Color.TRANSPARENT
}
