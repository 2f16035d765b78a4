/*
 * Uses smallCover unless it is null or empty, else cover, else an empty string, then strips its
 * image style.
 */
package app.feed.extensions

import app.text2.AppUtils
import cn.com.cybetix.soda.app.entity.RecommendMediaInfo

/**
 * 获取封面图，优先取小封面
 */
fun RecommendMediaInfo.getPreferredCover(): CharSequence {
    val preferredCover = smallCover?.let {
        if (it.isNotEmpty()) it else cover
    } ?: cover ?: ""
    return AppUtils.stripImageStyle(preferredCover)
}
