package cn.com.cybetix.soda.app.evolution.main.feed

import app.analytics.TrackEvents
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity
import cn.com.cybetix.soda.app.main.feed.FeedMediaRankingActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemeMusicActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemePhotoActivity
import cn.com.cybetix.soda.app.main.feed.video.FeedVideoPlayActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import app.feed.viewholder.FeedItemListener
import java.lang.ref.WeakReference

/**
 * Routes feed item actions to detail, share and profile screens. Most handlers return without
 * action when activityRef no longer yields an activity.
 */
abstract class FeedActionDelegate(
    private val activity: AppCompatActivity,
    private val detailFlag: Boolean = false
) : FeedItemListener {
    private val activityRef: WeakReference<AppCompatActivity> = WeakReference(activity)

    fun getActivity(): AppCompatActivity {
        return activity
    }

    override fun onItemClick(position: Int, item: Any?) {
        openFeedDetail(position, item as Feed?)
    }

    override fun onVideoClick(feed: Feed, index: Int) {
        // Only the first video of the show is played.
        if (feed.feedInfo?.show?.videos != null && feed.feedInfo.show.videos.isNotEmpty()) {
            val intent = FeedVideoPlayActivity.createIntent(
                activityRef.get()!!,
                feed.feedInfo.show.videos[0]
            )
            RouteNavigator.startIntent(activityRef.get(), intent)
        }
    }

    override fun onCommentClick(feed: Feed, index: Int) {
        val context = activityRef.get() ?: return
        val intent = FeedDetailActivity.create(context, feed, false, detailFlag)
        // Request code 102 marks feed-detail results; the share screens at 370 use 103.
        RouteNavigator.startIntentForResult(context, intent, 102)
    }

    override fun onFeedDetail(feed: Feed?) {
        val context = activityRef.get() ?: return
        if (feed == null) return
        val intent = FeedDetailActivity.create(context, feed, false, detailFlag)
        RouteNavigator.startIntentForResult(context, intent, 102)
    }

    override fun onTagClick(feed: Feed) {
        val context = activityRef.get() ?: return
        val intent = FeedDetailActivity.create(context, feed, false, detailFlag)
        RouteNavigator.startIntentForResult(context, intent, 102)
    }

    override fun onSummaryClicked(feed: Feed) {
        val context = activityRef.get() ?: return
        if (feed == null) return
        val intent = FeedDetailActivity.create(context, feed, false, detailFlag)
        RouteNavigator.startIntentForResult(context, intent, 102)
    }

    override fun onPhotoClick(feed: Feed?, position: Int) {
        val context = activityRef.get() ?: return
        if (feed == null) return
        val intent = FeedDetailActivity.create(context, feed, false, detailFlag)
        RouteNavigator.startIntentForResult(context, intent, 102)
    }

    override fun onFeedContentClick(feed: Feed?) {
        val context = activityRef.get() ?: return
        if (feed == null) return
        val intent = FeedDetailActivity.create(context, feed, false, detailFlag)
        RouteNavigator.startIntentForResult(context, intent, 102)
    }

    override fun onShareClick(feed: Feed?) {
        if (feed == null) return
        // A feed without feedInfo or show does nothing. Tracking happens only after these checks
        // pass.
        val show = feed.feedInfo ?: return
        val info = show.show ?: return
        val activity = activityRef.get() ?: return
        TrackEvents.trackThemeViewFromActivity(activity, feed.feedInfo)
        // Types activity, text, photo and video share the photo theme screen, and music has its
        // own. Any other type, including null, opens the ranking screen.
        when (info.type) {
            "activity", "text", "photo", "video" ->
                RouteNavigator.startIntentForResult(
                    activity,
                    FeedThemePhotoActivity.create(activity, feed),
                    103
                )
            "music" ->
                RouteNavigator.startIntentForResult(
                    activity,
                    FeedThemeMusicActivity.createIntent(activity, feed),
                    103
                )
            else ->
                RouteNavigator.startIntentForResult(
                    activity,
                    FeedMediaRankingActivity.createIntent(activity, feed),
                    103
                )
        }
    }

    override fun onCommentClick(feed: Feed) {
        val context = activityRef.get() ?: return
        // Differs from the other detail openers only in passing true as the third argument.
        val intent = FeedDetailActivity.create(context, feed, true, detailFlag)
        RouteNavigator.startIntentForResult(
            context,
            intent,
            102
        )
    }

    override fun onUserClick(info: UserInfo?) {
        if (info == null) return
        val activity = activityRef.get() ?: return
        val intent = ProfileActivity.newIntentByUser(activity, info)
        TrackEvents.trackProfileViewActivity(
            activity,
            info.id,
            info.relationShip
        )
        // Route data is attached only when the current page can supply it. This path starts the
        // activity directly, without a request code.
        val routeData =
            TrackEvents.createRouteDataFromPage(activity)
        routeData?.putIntoIntent(intent)
        activity.startActivity(intent)
    }

    /**
     * onItemClick goes through this method, so an override changes item-click behaviour too.
     */
    open fun openFeedDetail(position: Int, feed: Feed?) {
        val context = activityRef.get() ?: return
        if (feed == null) return
        val intent = FeedDetailActivity.create(context, feed, false, detailFlag)
        RouteNavigator.startIntentForResult(
            context,
            intent,
            102
        )
    }
}
