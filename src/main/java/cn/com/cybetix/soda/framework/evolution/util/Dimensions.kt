package cn.com.cybetix.soda.framework.evolution.util

import android.graphics.Color

/** A color written as "#RRGGBB" or "#AARRGGBB"; an empty or unreadable one is transparent. */
fun parseColor(color: String?): Int = try {
    Color.parseColor(color)
} catch (e: Exception) {
    Color.TRANSPARENT
}
