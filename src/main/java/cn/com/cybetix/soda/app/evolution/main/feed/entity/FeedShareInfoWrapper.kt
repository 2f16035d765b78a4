/*
 * Groups an integer status, an optional string-and-Point pair, and optional share info.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.graphics.Point

data class FeedShareInfoWrapper(
    val status: Int,
    val pic: Pair<String, Point>?,
    val feedShareInfo: ShareInfo?
)
