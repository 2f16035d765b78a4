/*
 * Returns changed copies of a Feed by copying its FeedInfo, then the show and the show's activity
 * info as needed. If a nested level is null, withLikeState keeps feedInfo null, while
 * withMeetUpInfo and withActivityStatus return null instead of a Feed.
 */
package app.feed.extensions

import cn.com.cybetix.soda.app.entity.MeetUpInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo

fun Feed.withFeedInfo(feedInfo: FeedInfo): Feed =
    copy(feedInfo = feedInfo)

fun Feed.withLikeState(like: Boolean, likeCount: Int): Feed =
    copy(feedInfo = feedInfo?.withLikeState(like, likeCount))

fun Feed.withMeetUpInfo(newMeetUpInfo: MeetUpInfo): Feed? =
    feedInfo?.run {
        show?.let {
            this@withMeetUpInfo.copy(feedInfo = copy(show = it.copy(activityInfo = newMeetUpInfo)))
        }
    }

fun Feed.withActivityStatus(status: Int): Feed? =
    feedInfo?.run {
        show?.let { show ->
            show.activityInfo?.let {
                // Only showStatus changes. The existing activity info must be non-null for a Feed
                // to be returned.
                this@withActivityStatus.copy(feedInfo = copy(show = show.copy(activityInfo = it.copy(showStatus = status))))
            }
        }
    }
