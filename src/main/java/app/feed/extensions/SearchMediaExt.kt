/*
 * Returns a non-empty smallCover, otherwise cover or an empty string, each passed through
 * AppUtils.stripImageStyle.
 */
package app.feed.extensions

import app.text2.AppUtils
import cn.com.cybetix.soda.app.main.search.entity.SearchMediaInfo

/**
 * 获取封面图，优先取小封面
 */
fun SearchMediaInfo.getPreferredCover(): CharSequence {
    smallCover?.let {
        if (it.isNotEmpty()) return AppUtils.stripImageStyle(it)
    }
    return AppUtils.stripImageStyle(cover ?: "")
}
