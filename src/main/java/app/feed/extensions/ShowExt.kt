/*
 * Helpers for Show covers: one sizes layout params from the cover's width and height, the other
 * picks a cover URL.
 */
package app.feed.extensions

import android.content.Context
import android.view.ViewGroup
import app.text2.AppUtils
import cn.com.cybetix.soda.app.entity.Show

fun Show.applyCoverSize(context: Context, layoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
    return AppUtils.applyRatioMargins(context, layoutParams, coverWidth.toFloat(), coverHeight.toFloat())
}

fun Show.getPreferredCover(): CharSequence {
    // Uses cover unless it is null or empty, else largeCover, else an empty string, then strips
    // its image style.
    val preferredCover = cover?.let {
        if (it.isNotEmpty()) it else largeCover
    } ?: largeCover ?: ""
    return AppUtils.stripImageStyle(preferredCover)
}
