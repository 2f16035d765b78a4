/*
 * Turns taps on feed rows into screen launches from a fragment that it holds only weakly. Every
 * handler first takes the fragment from the weak reference and drops the tap once it is gone. Most
 * content taps lead to the same detail launch through FeedDetailActivity.intentFactory with code
 * 102, passing the flag worked out at construction. Share taps open a theme screen chosen by show
 * type, with code 103. Profile taps start ProfileActivity directly, and video and advert taps open
 * the first video or the advert's URL.
 */
package app.feed.viewholder

import androidx.fragment.app.Fragment

import app.feed.extensions.getAdvertising

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity
import cn.com.cybetix.soda.app.main.feed.FeedMediaRankingActivity
import cn.com.cybetix.soda.app.main.feed.FeedRecommendFragment
import cn.com.cybetix.soda.app.main.feed.FeedThemeMusicActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemePhotoActivity
import cn.com.cybetix.soda.app.main.feed.video.FeedVideoPlayActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator

import app.analytics.TrackEvents

import java.lang.ref.WeakReference

abstract class FeedFragmentActions(fragment: Fragment) : FeedItemListener {
    /**
     * Holding the fragment weakly keeps a listener that outlives its fragment from keeping it in
     * memory; once it is collected, each handler returns without doing anything.
     */
    private val fragmentRef = WeakReference(fragment)
    /**
     * Checked once at construction and forwarded as the last argument of every detail intent, so
     * it reflects the fragment type given here, never a later one.
     */
    private val feedFragment = fragment is FeedRecommendFragment

    /**
     * Open so subclasses can supply the fragment another way, though the handlers below read
     * fragmentRef directly and don't go through it.
     */
    open fun getFragment(): Fragment? = fragmentRef.get()

    fun isFeedFragment(): Boolean = feedFragment

    override fun onUserClick(info: UserInfo?) {
        if (info == null) return
        val fragment = fragmentRef.get() ?: return
        // requireContext throws when the fragment is no longer attached, so a tap on a detached
        // fragment fails here instead of being dropped.
        val context = fragment.requireContext()
        val intent = ProfileActivity.newIntentByUser(context, info)
        // The profile view is tracked, and the route data is put into the intent, before
        // startActivity, so the started screen receives it.
        TrackEvents.trackProfileViewFragment(fragment, info.id, info.relationShip)
        TrackEvents.createRouteDataFromFragmentPage(fragment)?.putIntoIntent(intent)
        fragment.startActivity(intent)
    }

    override fun onItemClick(position: Int, item: Any?) {
        // Goes through the open openFeedDetail, so a subclass that overrides it changes what a
        // plain row tap does.
        openFeedDetail(position, item as Feed)
    }

    override fun onSummaryClicked(feed: Feed) {
        val fragment = fragmentRef.get() ?: return
        RouteNavigator.startFragmentIntent(
            fragment,
            FeedDetailActivity.intentFactory.createIntent(fragment, feed, false, feedFragment),
            102
        )
    }

    override fun onShowClick(feed: Feed) {
        val fragment = fragmentRef.get() ?: return
        RouteNavigator.startFragmentIntent(
            fragment,
            FeedDetailActivity.intentFactory.createIntent(fragment, feed, false, feedFragment),
            102
        )
    }

    override fun onFeedContentClick(feed: Feed?) {
        val fragment = fragmentRef.get() ?: return
        RouteNavigator.startFragmentIntent(
            fragment,
            FeedDetailActivity.intentFactory.createIntent(fragment, feed, false, feedFragment),
            102
        )
    }

    override fun onFeedDetail(feed: Feed?) {
        val fragment = fragmentRef.get() ?: return
        // Differs from the other detail launches only by passing true as the third argument.
        RouteNavigator.startFragmentIntent(
            fragment,
            FeedDetailActivity.intentFactory.createIntent(fragment, feed, true, feedFragment),
            102
        )
    }

    override fun onCommentClick(feed: Feed, position: Int) {
        val fragment = fragmentRef.get() ?: return
        // The position is ignored; every comment tap opens the same detail screen as a content
        // tap.
        RouteNavigator.startFragmentIntent(
            fragment,
            FeedDetailActivity.intentFactory.createIntent(fragment, feed, false, feedFragment),
            102
        )
    }

    // The row-level comment and like taps go where the holders' own comment and like taps go.
    override fun onCommentClick(feed: Feed) = onCommentClick(feed, 0)

    override fun onFeedLike(feed: Feed?) {
        // A null feed is ignored; otherwise the tap goes to onLikeClick, which this class leaves
        // to its subclasses.
        feed?.let { onLikeClick(it) }
    }

    override fun onVideoClick(feed: Feed, position: Int) {
        val fragment = fragmentRef.get() ?: return
        // Without a video list, or with an empty one, the click is ignored.
        val videos = feed.feedInfo?.show?.videos?.takeIf { it.isNotEmpty() } ?: return
        val context = fragment.requireContext()
        // feedinfo的视频的第一条被选中
        val intent = FeedVideoPlayActivity.Companion.createIntent(context, videos[0])
        RouteNavigator.startIntent(fragment.context, intent)
    }

    override fun onAdvertisingClick(feed: Feed) {
        val fragment = fragmentRef.get() ?: return
        val feedInfo = feed.feedInfo ?: return
        // A feed with no advertising gives no action.
        val advertising = feedInfo.getAdvertising()
        if (advertising != null) {
            val context = fragment.requireContext()
            advertising.openUrl(context)
        }
    }

    override fun onPhotoClick(feed: Feed?, position: Int) {
        // The position is ignored, so any photo in the feed opens the same detail screen.
        if (feed == null) return
        val fragment = fragmentRef.get() ?: return
        RouteNavigator.startFragmentIntent(
            fragment,
            FeedDetailActivity.intentFactory.createIntent(fragment, feed, false, feedFragment),
            102
        )
    }

    override fun onTagClick(feed: Feed) {
        val fragment = fragmentRef.get() ?: return
        RouteNavigator.startFragmentIntent(
            fragment,
            FeedDetailActivity.intentFactory.createIntent(fragment, feed, false, feedFragment),
            102
        )
    }

    override fun onShareClick(feed: Feed?) {
        val fragment = fragmentRef.get() ?: return
        val feedItem = feed ?: return
        val feedInfo = feedItem.feedInfo ?: return
        val show = feedInfo.show ?: return
        // Tracking runs before the type check, so every share tap with a show is counted, whatever
        // screen it opens.
        TrackEvents.trackThemeViewFromFragment(fragment, feedInfo)

        val type = show.type
        // Worked case: type "music" goes to the music theme screen, "video" goes to the photo
        // theme screen, and a null or unknown type falls to the media ranking screen.
        when {
            "photo" == type
                || "video" == type
                || "text" == type
                || "activity" == type -> {
                RouteNavigator.startFragmentIntent(
                    fragment,
                    FeedThemePhotoActivity.Companion.createIntent(fragment, feedItem),
                    103
                )
            }
            "music" == type -> {
                RouteNavigator.startFragmentIntent(
                    fragment,
                    FeedThemeMusicActivity.createIntent(fragment.requireActivity(), feedItem),
                    103
                )
            }
            else -> {
                RouteNavigator.startFragmentIntent(
                    fragment,
                    FeedMediaRankingActivity.createIntent(fragment.requireActivity(), feedItem),
                    103
                )
            }
        }
    }

    open fun openFeedDetail(position: Int, feed: Feed?) {
        val fragment = fragmentRef.get() ?: return
        RouteNavigator.startFragmentIntent(
            fragment,
            FeedDetailActivity.intentFactory.createIntent(fragment, feed, false, feedFragment),
            102
        )
    }
}
