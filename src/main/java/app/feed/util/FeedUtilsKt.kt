/*
 * Helpers for feed items: equality checks that decide whether two list entries show the same
 * state, and builders that map a feed type to the Intent of its publish screen. The numeric
 * builder turns the type into a string key and hands it to the string builder, which picks the
 * activity.
 */
@file:JvmName("FeedUtilsKt")
package app.feed.util

import android.content.Context
import android.content.Intent
import cn.com.cybetix.soda.app.evolution.main.feed.FeedContentPublishActivity
import cn.com.cybetix.soda.app.evolution.main.feed.FeedContentTextActivity
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.meetup.FeedPublishMeetUpActivity
import cn.com.cybetix.soda.app.main.feed.FeedPublishActivity

fun FeedInfo.isSameFeedInfo(other: FeedInfo): Boolean {
    // Only like, heartCount and scope are compared, so items that differ in other fields still
    // match.
    return like == other.like && heartCount == other.heartCount && scope == other.scope
}

fun MusicPlayerInfoWrapper.isSameFeedListItem(other: MusicPlayerInfoWrapper): Boolean {
    // False if either side lacks feed or feedInfo, even when both lack it.
    val feedInfo = currentFeed?.feedInfo
    val otherFeedInfo = other.currentFeed?.feedInfo
    return feedInfo != null && otherFeedInfo != null
            && feedInfo.isSameFeedInfo(otherFeedInfo)
            && action == other.action
            && progress == other.progress
}

fun createPublishIntent(context: Context, type: Int): Intent? {
    // Maps a numeric feed type to its publish page key
    val filterType = when (type) {
        0 -> "photo"
        1 -> "text"
        3 -> "music"
        4 -> "movie"
        5 -> "tv"
        6 -> "book"
        7 -> "game"
        8 -> "activity"
        else -> null
    }
    // Unlisted numbers such as 2 give null here, and the string mapping is never consulted.
    return if (filterType != null) {
        createPublishIntentForType(context, filterType)
    } else null
}

fun createPublishIntentForType(context: Context, type: String?): Intent? {
    // Photo, text and activity open their own screens, and the other known keys share the content
    // publish screen with the key passed on, so 3 becomes "music" and then
    // FeedContentPublishActivity with "music". Null or unknown keys give null.
    return when (type) {
        "activity" -> FeedPublishMeetUpActivity.createIntent(context)
        "tv" -> FeedContentPublishActivity.newIntent(context, "tv")
        "book" -> FeedContentPublishActivity.newIntent(context, "book")
        "game" -> FeedContentPublishActivity.newIntent(context, "game")
        "text" -> FeedContentTextActivity.createIntent(context)
        "movie" -> FeedContentPublishActivity.newIntent(context, "movie")
        "music" -> FeedContentPublishActivity.newIntent(context, "music")
        "photo" -> FeedPublishActivity.createIntent(context)
        else -> null
    }
}
