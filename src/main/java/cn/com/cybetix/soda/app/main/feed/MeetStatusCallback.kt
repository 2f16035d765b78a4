package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.entity.MeetUpInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.DialogUtils

class MeetStatusCallback(private val meetUpInfo: MeetUpInfo,
                         private val user: UserInfo,
                         private val activity: FeedDetailActivity,
                         private val feed: Feed) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // p1 is the new status, and userId is taken from user.
        val newMeetUpInfo = meetUpInfo.copy(status = p1, userId = user.id)
        // Only activityInfo changes. The helper's feed is set before initSolidList and
        // resetShowList run.
        FeedDetailActivity.getHelper(activity).feed = feed.copy(feedInfo = feed.feedInfo.copy(show = feed.feedInfo.show.copy(activityInfo = newMeetUpInfo)),
                userInfo = feed.userInfo)
        FeedDetailActivity.getHelper(activity).initSolidList()
        FeedDetailActivity.getHelper(activity).resetShowList()
        activity.refreshCommentList()
        FeedDetailActivity.getIntentStoreOf(activity)
                .update(FeedIntentStore.Option(feed.feedInfo.id)
                        .setMeetStatus(newMeetUpInfo))
        // Closed only after the helper, list and intent store are updated.
        DialogUtils.dismissCustomDialog(activity)
    }
}
