/*
 * Turns taps and events from the feed detail list into actions on the owning detail screen:
 * opening profiles, the like list, theme screens, chat and the reply box, and starting media
 * playback. Every handler first gets the screen through a weak reference and returns quietly if it
 * is gone or if the data it needs is null, so a late event after the screen is destroyed does
 * nothing. Profile and theme navigations record a tracking event first and usually attach route
 * data to the intent. They then start the screen for a result with request code 106 for profiles,
 * 103 for theme screens and 105 for the media grade screen. Subclasses may override playMedia to
 * change how playback starts.
 */
package cn.com.cybetix.soda.app.main.feed

import android.content.Intent
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean
import cn.com.cybetix.soda.app.evolution.main.message.ChatMessageP2PActivity
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatsNameUtils
import app.analytics.TrackEvents
import app.util.StringUtils
import mediainfo.MediaInfo
import java.lang.ref.WeakReference

internal abstract class FeedDetailCallback(activity: FeedDetailActivity) : FeedDetailAdapter.FeedAdapterListener {
    /**
     * Weak so this callback does not keep the activity from being collected; every handler must
     * null-check get() before use.
     */
    private val activityRef: WeakReference<FeedDetailActivity> =
        WeakReference(activity)

    override fun onPlayMedia(index: Int, key: String, message: Any?, pageSize: Int) {
        // The message must be a Feed; anything else, including null, makes this cast throw.
        playMedia(index, key, message as Feed, pageSize)
    }

    override fun onLikesClicked(feedInfo: FeedInfo?, userList: List<UserInfo>?) {
        if (feedInfo == null)
            return
        val a = activityRef.get()
        a ?: return

        RouteNavigator.startIntent(
            a,
            FeedDetailLikeUserActivity.createIntent(a, feedInfo.id, userList?.toMutableList() ?: ArrayList())
        )
    }

    override fun onReplyClick(comment: Comment?) {
        comment ?: return
        // A reply prompt needs the author's name, so a comment without a user or name is ignored;
        // this check is what makes the !! on the next use hold.
        comment.userInfo?.name ?: return
        val a = activityRef.get()
        a ?: return
        a.startReply(a.getString(R.string.reply_who, comment.userInfo!!.name), comment)
    }

    override fun onItemClick(comment: Comment?) {
        comment ?: return
        val a = activityRef.get()
        a ?: return
        a.showCommentMenu(comment)
    }

    /** A reply row's tap opens the same comment menu as a comment row. */
    override fun onMoreClick(comment: Comment) {
        onItemClick(comment)
    }

    /** The tag bar opens the theme of the feed shown. */
    override fun onClick() {
        activityRef.get()?.feed?.let { openThemeFeed(it) }
    }

    override fun openMediaGrade(feed: Feed) {
        if (feed.feedInfo == null)
            return
        val a = activityRef.get()
        a ?: return

        TrackEvents.apply {
            // The same route data is both tracked and put into the grade screen intent, so the
            // opened screen carries what was recorded.
            val routeData = routeDataForActivity(a, feed.feedInfo)
            trackStartPostFeed(routeData)
            RouteNavigator.startIntentForResult(
                a,
                routeData.putIntoIntent(
                    FeedMediaGradeActivity.createIntent(
                        a,
                        feed.feedInfo!!
                    )
                ),
                105
            )
        }
    }

    override fun openThemeFeed(feed: Feed) {
        activityRef.get()?.run {
            TrackEvents.trackMediaDetailViewFromIntent(RouteNavigator.NavContext(this), feed.feedInfo)
            RouteNavigator.startIntentForResult(
                this,
                FeedThemeMediaActivity.createIntent(this, feed), 103
            )
        }
    }

    /**
     * Same tracking and profile intent as the one-argument onUserClick, but launched through
     * RouteNavigator instead of the activity directly.
     */
    fun openUserProfileWithRelation(userInfo: UserInfo?) {
        userInfo ?: return
        val a = activityRef.get()
        a ?: return

        // With no source view name, the key is just the detail name; otherwise the source view
        // name and the detail name are combined by buildTrackKey.
        val key =
            if (StringUtils.isEmpty(a.sourceInfo?.getViewName())) StatsNameUtils.getDetailName(a.feed?.feedInfo) else {
                TrackEvents.buildTrackKey(
                    a.sourceInfo?.getViewName(),
                    StatsNameUtils.getDetailName(a.feed?.feedInfo)
                )
            }
        TrackEvents.trackProfileView(key!!, userInfo.id, userInfo.relationShip)

        val intent: Intent = ProfileActivity.newIntentByUser(a, userInfo)
        TrackEvents.createRouteDataFromFeed(
            a,
            a.feed?.feedInfo
        )?.putIntoIntent(intent)

        RouteNavigator.startIntentForResult(a, intent, 106)
    }

    override fun onUserClick(index: Int, userInfo: UserInfo?) {
        val a = activityRef.get()
        a ?: return

        // Card taps use the fixed name "feed_detail_card" in place of the detail name, prefixed by
        // the source view name when one exists.
        val key = if (StringUtils.isEmpty(a.sourceInfo?.getViewName())) "feed_detail_card" else {
            TrackEvents.buildTrackKey(a.sourceInfo?.getViewName(), "feed_detail_card")
        }
        userInfo?.also {
            TrackEvents.trackProfileView(key, it.id, it.relationShip)

            val intent: Intent = ProfileActivity.newIntentByUser(a, it)
            TrackEvents.createRouteDataFromFeed(
                a,
                a.feed?.feedInfo
            )?.putIntoIntent(intent)

            RouteNavigator.startIntentForResult(activityRef.get(), intent, 106)
        }

    }

    override fun onLoadMore(item: TopicShowHelpBean.LoadMoreBean?) {
        item ?: return
        val a = activityRef.get()
        a ?: return
        // The load-more row only triggers the activity's comment loading; the item's contents are
        // not read.
        a.loadCenterComments()
    }

    override fun openThemeMedia(feed: Feed) {
        activityRef.get()?.run {
            TrackEvents.trackMediaDetailViewFromIntent(
                RouteNavigator.NavContext(this),
                feed.feedInfo
            )
            RouteNavigator.startIntentForResult(
                this,
                FeedThemeMediaActivity.createIntent(this, feed), 103
            )
        }
    }

    /**
     * These two events need no action on the detail screen.
     */
    override fun onCommentClick(feed: Feed) {}
    override fun onIdle() {}

    override fun onShareClick(feed: Feed?) {
        feed ?: return
        val feedInfo = feed.feedInfo
        feedInfo ?: return
        val show = feedInfo.show
        show ?: return

        val feedInfoTrack = feed.feedInfo
        val a = activityRef.get()
        a ?: return
        // The theme view is tracked once for every supported type, before the branch picks which
        // screen to open.
        TrackEvents.trackThemeViewFromActivity(a, feedInfoTrack)

        // Photo, video, text and activity themes share one screen; music has its own; the rest show a ranking
        if ("photo" == show.type || "video" == show.type || "text" == show.type || "activity" == show.type) {
            RouteNavigator.startIntentForResult(
                a,
                FeedThemePhotoActivity.INTENT_FACTORY.newIntent(
                    a,
                    feed
                ), 103
            )
        } else if ("music" == show.type) {
            RouteNavigator.startIntentForResult(
                a,
                FeedThemeMusicActivity.createIntent(
                    a,
                    feed
                ), 103
            )
        } else {
            RouteNavigator.startIntentForResult(
                a,
                FeedMediaRankingActivity.createIntent(a, feed),
                103
            )
        }
    }

    /**
     * Builds the media info from the show, the author id, the feed id and the current page name,
     * then hands it to the activity's media helper. Nothing plays if the feed has no info or show,
     * or if the helper is null.
     */
    open fun playMedia(index: Int, key: String, message: Feed, pageSize: Int) {
        val feedInfo = message.feedInfo
        feedInfo ?: return
        val show = feedInfo.show
        show ?: return
        val a = activityRef.get()
        a ?: return

        val pageName = TrackEvents.resolvePageName(a)
        val info = MediaInfo.fromShow(show, feedInfo.userId, feedInfo.id, pageName)
        a.mediaHelper?.playMedia(info)
    }

    override fun onLikeClick(feed: Feed) {
        activityRef.get()?.also {
            it.likeFeed(feed)
        }
    }

    /**
     * Same as onLikeClick, except that a null feed is ignored.
     */
    override fun onFeedLike(message: Feed?) {
        message ?: return
        activityRef.get()?.also {
            it.likeFeed(message)
        }
    }

    /**
     * The share event opens the activity's feed menu for this feed.
     */
    override fun onFeedShare(message: Feed?) {
        message ?: return
        activityRef.get()?.also {
            it.showFeedMenu(message)
        }
    }

    /**
     * The feed argument is not used; this only opens the comment input.
     */
    override fun onFeedDetail(message: Feed?) {
        activityRef.get()?.also {
            it.showCommentInput()
        }
    }

    override fun onUserClick(userInfo: UserInfo?) {
        userInfo ?: return
        val a = activityRef.get()
        a ?: return

        val key =
            if (StringUtils.isEmpty(a.sourceInfo?.getViewName())) StatsNameUtils.getDetailName(a.feed?.feedInfo) else {
                TrackEvents.buildTrackKey(
                    a.sourceInfo?.getViewName(),
                    StatsNameUtils.getDetailName(a.feed?.feedInfo)
                )
            }
        TrackEvents.trackProfileView(key!!, userInfo.id, userInfo.relationShip)

        val intent: Intent = ProfileActivity.newIntentByUser(a, userInfo)
        TrackEvents.createRouteDataFromFeed(
            a,
            a.feed?.feedInfo
        )?.putIntoIntent(intent)

        // Unlike the other profile opens, this one launches through the activity itself rather
        // than RouteNavigator.
        a.startActivityForResult(
            intent,
            106
        )
    }

    /**
     * Chat tracking happens only when the feed has info, but the chat screen opens either way. The
     * tracking key combines the source view with the resolved page name.
     */
    override fun onItemAction(index: Int, feed: Feed) {
        activityRef.get()?.run {
            feed.feedInfo?.also {
                val pageName = TrackEvents.resolvePageName(this)
                val trackedBy =
                    TrackEvents.buildTrackKey(sourceInfo?.getView(), pageName)
                TrackEvents.trackChatFromTextFeed(it, trackedBy)
            }
            startActivity(ChatMessageP2PActivity.newIntent(this, feed))
        }
    }
}
