/*
 * Turns feed item taps into screen navigation for a host activity that is held only through a weak
 * reference. Most taps open FeedDetailActivity for a result under request code 102, and theme taps
 * open one of three theme screens under 103. User, video and ad taps start screens without a
 * request code. The handlers that copy the activity into a local return early once it has been
 * collected, while the detail-opening handlers pass the possibly null activity straight to
 * RouteNavigator.
 */
package cn.com.cybetix.soda.app.main.feed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import cn.com.cybetix.soda.app.entity.FeedVideo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.main.feed.video.FeedVideoPlayActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import app.feed.extensions.getAdvertising
import java.lang.ref.WeakReference
import app.analytics.TrackEvents
import app.feed.viewholder.FeedItemListener

abstract class FeedActionHandler(activity: FragmentActivity) : FeedItemListener {

    /**
     * Held weakly so this handler does not by itself keep the activity alive; the getter below
     * yields null once the activity has been collected.
     */
    private val activityRef = WeakReference<Activity>(activity)

    val activity: Activity?
        get() = activityRef.get()

    override fun onSummaryClicked(feed: Feed) {
        RouteNavigator.startIntentForResult(activity,
            FeedDetailActivity.intentFactory.createIntent(activity, feed, false, false), 102)
    }

    override fun onCommentClick(feed: Feed) {
        // Opens the same detail screen as onSummaryClicked, but the first boolean flag is true
        // here.
        RouteNavigator.startIntentForResult(activity,
            FeedDetailActivity.intentFactory.createIntent(activity, feed, true, false), 102)
    }

    override fun onShowClick(feed: Feed) {
        // Nothing happens when the feed has no show. The type picks the target: "photo", "video",
        // "text" or "activity" go to the photo theme screen, "music" goes to the music theme
        // screen, and any other value, including null, goes to the ranking screen.
        feed.feedInfo?.show?.let { show ->
            val activity = activity ?: return
            TrackEvents.trackThemeViewFromActivity(activity, feed.feedInfo)
            if (show.type == "photo" || show.type == "video" || show.type == "text" || show.type == "activity") {
                RouteNavigator.startIntentForResult(activity, FeedThemePhotoActivity.INTENT_FACTORY.createIntent(activity, feed), 103)
            } else if (show.type == "music") {
                RouteNavigator.startIntentForResult(activity, FeedThemeMusicActivity.createIntent(activity, feed), 103)
            } else {
                RouteNavigator.startIntentForResult(activity, FeedMediaRankingActivity.createIntent(activity, feed), 103)
            }
        }
    }

    override fun onPhotoClick(feed: Feed?, position: Int) {
        feed ?: return
        RouteNavigator.startIntentForResult(activity,
            FeedDetailActivity.intentFactory.createIntent(activity, feed, false, false), 102)
    }

    override fun onFeedContentClick(feed: Feed?) {
        feed ?: return
        RouteNavigator.startIntentForResult(activity,
            FeedDetailActivity.intentFactory.createIntent(activity, feed, false, false), 102)
    }

    override fun onItemClick(position: Int, item: Any?) {
        // The cast accepts null, which openFeedDetail then ignores, but it throws
        // ClassCastException for a non-null item that is not a Feed.
        openFeedDetail(position, item as Feed?)
    }

    override fun onUserClick(info: UserInfo?) {
        val activity = activity ?: return
        info ?: return
        val intent = ProfileActivity.newIntentByUser(activity, info)
        // Route data from the current page is attached only when createRouteDataFromPage returns
        // non-null.
        TrackEvents.createRouteDataFromPage(activity)?.putIntoIntent(intent)
        RouteNavigator.startIntent(activity, intent)
    }

    override fun onTagClick(feed: Feed) {
        RouteNavigator.startIntentForResult(activity,
            FeedDetailActivity.intentFactory.createIntent(activity, feed, false, false), 102)
    }

    override fun onAdvertisingClick(feed: Feed) {
        val ad = feed.feedInfo?.getAdvertising()
        // Does nothing if the feed carries no advertising or the activity is gone.
        activity?.let { activity ->
            ad?.openUrl(activity)
        }
    }

    override fun onVideoClick(feed: Feed, position: Int) {
        // Only the first video is used; an empty or missing list passes null to the player intent.
        val videoInfo: FeedVideo? = feed.feedInfo?.show?.videos?.getOrNull(0)
        val activity = activity ?: return
        RouteNavigator.startIntent(activity, FeedVideoPlayActivity.createIntent(activity, videoInfo))
    }

    override fun onCommentClick(feed: Feed, position: Int) {
        // Unlike the one-argument overload, this opens the detail with both flags false, the same
        // as a plain summary tap.
        val intent = FeedDetailActivity.intentFactory.createIntent(activity, feed, false, false)
        RouteNavigator.startIntentForResult(activity, intent, 102)
    }

    /**
     * Open so subclasses can change what an item tap does; the base version ignores a null feed.
     */
    open fun openFeedDetail(position: Int, feed: Feed?) {
        feed ?: return
        RouteNavigator.startIntentForResult(activity,
            FeedDetailActivity.intentFactory.createIntent(activity, feed, false, false), 102)
    }

    override fun onFeedDetail(feed: Feed?) {
        feed ?: return
        RouteNavigator.startIntentForResult(activity,
            FeedDetailActivity.intentFactory.createIntent(activity, feed, false, false), 102)
    }
}
