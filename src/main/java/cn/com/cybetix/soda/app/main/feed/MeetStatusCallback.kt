/*
 * Copies the meet-up info with the new join status and installs the updated feed on the helper,
 * then rebuilds the helper's lists and the comment list. Finally it records the same info in the
 * intent store.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.entity.MeetUpInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.DialogUtils
import app.feed.extensions.withMeetUpInfo

class MeetStatusCallback(private val meetUpInfo: MeetUpInfo,
                         private val user: UserInfo,
                         private val activity: FeedDetailActivity,
                         private val feed: Feed) : (Int) -> Unit {
    override fun invoke(joinStatus: Int) {
        // joinStatus is the new join status, and the accepted member is user.
        val newMeetUpInfo = meetUpInfo.copy(joinStatus = joinStatus, acceptMemberId = user.id)
        FeedDetailActivity.getHelper(activity).feed = feed.withMeetUpInfo(newMeetUpInfo)
        FeedDetailActivity.getHelper(activity).initSolidList()
        FeedDetailActivity.getHelper(activity).resetShowList()
        activity.refreshCommentList()
        // The store key is the feed id, or 0 when feedInfo is null.
        FeedDetailActivity.getIntentStoreOf(activity)
                .merge(FeedIntentStore.Option(feed.feedInfo?.id ?: 0L)
                        .setMeetStatus(newMeetUpInfo))
        // The custom dialog closes last, after all updates.
        DialogUtils.dismissCustomDialog(activity)
    }
}
