/*
 * Extension and factory functions for FeedInfo. The factories build a FeedInfo that holds a Show
 * and, optionally, a theme name. The change checks compare one field against another FeedInfo that
 * may be null. The with* functions return copies with like, scope or theme fields replaced, and
 * highlighting is stored as scope 10, otherwise 0.
 */
package app.feed.extensions

import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Advertising
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon

/**
 * feedInfo 相关扩展方法
 */

fun FeedInfo.getAdvertising(): Advertising? {
    return this.ad
}

fun toFeedInfo(show: Show): FeedInfo {
    // The arguments are positional. Every slot is zero, false or null except show, which is the
    // fifteenth argument.
    return FeedInfo(
        0L, 0L, null, 0, false, 0, false, null, null, 0L, 0, null, null, null, show,
        null, 0, null, null, null, ad = null
    )
}

fun toFeedInfoWithTheme(show: Show, theme: String): FeedInfo {
    // Same as toFeedInfo, except the theme name goes in the ninth positional slot.
    return FeedInfo(
        0L, 0L, null, 0, false, 0, false, null, theme, 0L, 0, null, null, null, show,
        null, 0, null, null, null, ad = null
    )
}

fun FeedInfo.commentCountChanged(other: FeedInfo?): Boolean {
    // When other is null, this compares against null, so it reports a change whenever this
    // commentCount is non-null.
    return this.commentCount != other?.commentCount
}

fun FeedInfo.likeOrHeartChanged(other: FeedInfo?): Boolean {
    // Returns true if either like or heartCount differs. When other is null, both fields compare
    // against null.
    return this.like != other?.like || this.heartCount != other?.heartCount
}

fun FeedInfo.scopeChanged(other: FeedInfo?): Boolean {
    return this.scope != other?.scope
}


fun FeedInfo.withCategory(category: Int): FeedInfo = copy(
    commentCount = category,
)

/**
 * 更新点赞信息
 */
fun FeedInfo.withLikeState(like: Boolean, heartCount: Int): FeedInfo = copy(
    like = like,
    heartCount = heartCount
)

/**
 * 是否高亮
 */
fun FeedInfo.withHighlight(highlight: Boolean): FeedInfo = copy(
    scope = if (highlight) 10 else 0
)

/**
 * 更新主题的名称和描述
 */
fun FeedInfo.withNameAndDescription(id: Long, name: String, desc: String): FeedInfo =
    copy(
        theme = name,
        themeDesc = desc,
        themeId = id,
    )

/**
 * 更新主题的名称和描述
 */
fun FeedInfo.withThemeIcon(
    id: Long,
    name: String,
    desc: String,
    type: Int,
    icon: FeedThemeIcon
): FeedInfo = copy(
    theme = name,
    themeDesc = desc,
    themeId = id,
    themeType = type,
    themeIcon = icon
)
