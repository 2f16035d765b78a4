package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.message.ChatMessageP2PActivity
import cn.com.cybetix.soda.app.utils.DialogUtils

import chat.model.Chatter

import app.analytics.TrackEvents

class FeedLoadCallback(private val activity: FeedDetailActivity,
                       private val sourceFeed: Feed) : (Feed) -> Unit {
    override fun invoke(feed: Feed) {
        // Tracked before any check, so every successful load is counted.
        TrackEvents.trackMeetFeedFromActivity(activity, sourceFeed.feedInfo)
        // The custom dialog closes on every successful load. If the loaded feed has no
        // activityInfo, nothing else runs.
        DialogUtils.dismissCustomDialog(activity)
        feed.feedInfo?.show?.activityInfo?.let { meetUpInfo ->
            FeedDetailActivity.getIntentStoreOf(activity)
                    .merge(FeedIntentStore.Option(sourceFeed.feedInfo?.id ?: 0L)
                            .setMeetStatus(meetUpInfo))
            FeedDetailActivity.getHelper(activity).feed = feed
            FeedDetailActivity.getHelper(activity).initSolidList()
            FeedDetailActivity.getHelper(activity).resetShowList()
            activity.refreshCommentList()
            // The chat opens with the source feed's author, not the loaded feed's. Without that
            // author, no chat opens.
            sourceFeed.userInfo?.let {
                activity.startActivity(ChatMessageP2PActivity.createIntent(
                        activity, Chatter.fromUserInfo(it)))
                FeedDetailActivity.getMoreDialogOf(activity).setText("")
            }
        }
    }
}
