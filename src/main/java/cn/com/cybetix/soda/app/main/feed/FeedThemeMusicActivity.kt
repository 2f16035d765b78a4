/*
 * Shows the list of posts under one theme, starting from the Feed passed in the launching intent.
 * onCreate checks that Feed, wires the title bar, like handling, post menus, list and player, and
 * then calls loadData. loadData fetches pages into ThemeFeedAdapter, which keeps a header row,
 * post rows and share-poster rows in one list. Likes, privacy changes and deletions here, and
 * those returned by child pages through onActivityResult, are merged into resultStore. resultStore
 * is handed back with setResult when the user leaves or when no post row is left.
 */
package cn.com.cybetix.soda.app.main.feed

import app.account.AccountPrefs
import app.account.AppPrefs
import app.analytics.TrackEvents
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.Theme
import cn.com.cybetix.soda.app.entity.feed.FeedThemeExtroInfoBean
import cn.com.cybetix.soda.app.entity.feed.SharePosterGuideBean
import cn.com.cybetix.soda.app.entity.response.LikeResponse
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import io.reactivex.Observable
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.feed.entity.SpecialRelationAlertResponse
import cn.com.cybetix.soda.app.evolution.main.feed.model.LikeModel
import cn.com.cybetix.soda.app.evolution.main.profile.SpecialFollowDialog
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.media.MusicPlaybackMonitor
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.feed.theme.ThemeIntentData
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog.ButtonItem
import cn.com.cybetix.soda.app.widget.DividerItemDecoration
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import app.binding.FeedThemeActivityBinding
import density.DensityUtils as DimensionUtils
import app.feed.checkSpecialRelation
import app.feed.extensions.shouldShowRelationAlert
import app.feed.extensions.withFeedInfo
import app.feed.extensions.withHighlight
import app.feed.extensions.withLikeState
import app.feed.setFeedScope2
import app.braderex.FeedRequests
import app.braderex.ReportRepository
import mediainfo.MediaInfo
import app.profile.share.showSpecialRelationNotification
import app.feed.poster.SharePosterGuideHolder
import app.util.StringUtils
import feed.theme.ThemeViewHolder
import app.feed.viewholder.ErrorDataHolder
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.FeedMusicViewHolder
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 主题音乐动态列表页
 */
class FeedThemeMusicActivity : AppCompatActivity() {

    private lateinit var binding: FeedThemeActivityBinding
    /**
     * Only the most recently built more-menu dialog is kept, so onDestroy dismisses that one.
     */
    private var moreMenu: BottomButtonsDialog? = null

    /**
     * Every Rx subscription made by this page is added here.
     */
    private val disposable = AndroidDisposable(this)
    /**
     * Page index sent with the next fetch. It starts at 0 and is replaced by each response's
     * nextPage. loadData treats -1 as the end of the list.
     */
    private var nextPage = 0
    private var adapter: ThemeFeedAdapter? = null
    private var mediaPlayer: MusicPlaybackMonitor? = null
    private var likeModel: LikeModel? = null
    /**
     * The post the page was opened with. It provides the header row and the title, and it is
     * passed to every page fetch.
     */
    private var feed: Feed? = null
    private var feedMenu: BottomButtonsDialog? = null
    private var reasonMenu: BottomButtonsDialog? = null
    /**
     * Collects per-post changes made on this page. Its intent becomes the page's result in
     * onBackPressed and finishIfNoFeedLeft.
     */
    private var resultStore: FeedIntentStore.OptionCollector? = null

    //是否隐藏分享海报
    private var posterHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedThemeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        // require feedInfo and userInfo exist
        feed = intent.getParcelableExtra("extra_data")
        val feedHolder = feed
        val feedInfo = feedHolder?.feedInfo
        val userInfo = feedHolder?.userInfo
        // The page cannot build its header or fetch posts without both parts, so it closes right
        // away. This happens, for example, when createFragmentIntent was given a null feed.
        if (feedInfo == null || userInfo == null) {
            finish()
            return
        }
        // Non-null locals for the listeners below, which capture them.
        val currentFeed = feed ?: return
        val currentFeedInfo = currentFeed.feedInfo ?: return
        // setup titleBar
        val titleBar = binding.titleBar
        titleBar.titleText.text = currentFeedInfo.theme
        // The title starts hidden. The scroll listener fades it in once the header row scrolls out
        // of view.
        titleBar.titleText.visibility = View.INVISIBLE
        // initialize result list
        resultStore = FeedIntentStore.OptionCollector()
        // should show share button if theme share enabled
        if (AppPrefs.isThemeShareEnabled(currentFeed.type)) {
            // The share and more buttons are only made visible and given listeners when theme
            // sharing is on for this feed type.
            titleBar.shareButton.visibility = View.VISIBLE
            titleBar.okButton.visibility = View.VISIBLE
            titleBar.okButton.isEnabled = true
            titleBar.okButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_more, 0, 0, 0)
            titleBar.shareButton.setOnClickListener {
                // Same call as the share item in showMoreMenu. The post share in showFeedMenu
                // passes false instead of true.
                RouteNavigator.openFeed(
                    RouteNavigator.NavContext(this@FeedThemeMusicActivity),
                    currentFeed.feedInfo,
                    true,
                    null,
                    ""
                )
            }
            titleBar.okButton.setOnClickListener {
                showMoreMenu()
            }
        }
        // setup title bar click listeners
        titleBar.backButton.setOnClickListener {
            onBackPressed()
        }
        // setup scroll to top on title click, clicks are collected until 300ms pass without a new one
        val titleClicks = RxView.clicks(titleBar.contentLayout).share()
        // A burst of taps becomes one list. For example, three taps 100ms apart are emitted
        // together 300ms after the last tap. The subscriber ignores the list's size, so the whole
        // burst scrolls to the top once.
        disposable.add(titleClicks.buffer(titleClicks.debounce(300L, TimeUnit.MILLISECONDS))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                StatusBarUtils.scrollToTopWithThreshold(binding.refreshLayout.recyclerView, 10)
            })
        // setup like button
        likeModel = LikeModel(this).also {
            // The callback reads likedInfo as the state before the tap. The new state is its
            // inverse.
            it.setCallback { likedInfo ->
                val like = !likedInfo.like
                TrackEvents.trackLikeFeedFromActivity(this, likedInfo)
                // The row is updated before the server answers. For example, liked=false with
                // heartCount 5 shows liked with 6 at once.
                adapter?.updateLike(likedInfo.id, like, likedInfo.heartCount + if (like) 1 else -1)
                // checkSpecialRelation gives a pair: the like response first and an optional
                // relation alert second.
                disposable.add(checkSpecialRelation(likedInfo).subscribe({ pair ->
                    val response = pair.first as LikeResponse
                    // The result record uses the server's status and count, with status 1 counted
                    // as liked. The row keeps the optimistic values set above.
                    resultStore?.merge(
                        FeedIntentStore.Option(likedInfo.id).like(response.status == 1, response.count)
                    )
                    val alert = pair.second as SpecialRelationAlertResponse?
                    if (alert == null) {
                        return@subscribe
                    }
                    // The row is looked up again, since it may have been removed while the request
                    // ran. If it is gone, no dialog is shown.
                    val targetFeed = adapter?.findFeed(likedInfo.id) ?: return@subscribe
                    val targetUser = targetFeed.userInfo ?: return@subscribe
                    // The dialog is only shown when shouldShowRelationAlert accepts the alert for
                    // this post's author.
                    if (alert.shouldShowRelationAlert(targetUser)) {
                        SpecialFollowDialog.show(supportFragmentManager, targetUser) {
                            // Confirming the dialog sends the follow request. Success shows a
                            // toast and the notification, and failure goes to the network error
                            // handler.
                            disposable.add(ProfileRepository.specialFollow(targetUser.id).subscribe({
                                ToastUtils.showShort("已将对方设为特别关注")
                                this@FeedThemeMusicActivity.showSpecialRelationNotification()
                            }, { error ->
                                NetworkErrorHandler.handleError(this@FeedThemeMusicActivity, error)
                            }))
                        }
                    }
                }, { error ->
                    adapter?.updateLike(likedInfo.id, likedInfo.like, likedInfo.heartCount)
                    // On failure the row returns to the state before the tap, for example back to
                    // not liked with 5.
                    NetworkErrorHandler.handleError(this, error)
                }))
            }
        }
        // setup feed listener
        adapter = ThemeFeedAdapter(feed).also {
            // Row actions from every FeedMusicViewHolder go through this handler.
            it.listener = object : FeedActionHandler(this@FeedThemeMusicActivity) {
                override fun onLikeClick(feed: Feed) {
                    // Posts from blocked users only show a toast. Nothing is sent.
                    if (feed.userInfo?.isBlocked == true) {
                        ToastUtils.showShort(R.string.profile_self_in_black_list)
                        return
                    }
                    // LikeModel reports back through the callback set above.
                    feed.feedInfo?.let { info -> likeModel?.submitInfo(info) }
                }

                override fun onShareClick(feed: Feed?) {
                    showFeedMenu(feed)
                }

                override fun onFeedLike(feed: Feed?) {
                    // Feed likes go through onLikeClick, so the blocked-user check applies here
                    // too.
                    feed?.let { onLikeClick(it) }
                }

                // Both share entry points open the same post menu.
                override fun onFeedShare(feed: Feed?) {
                    showFeedMenu(feed)
                }

                override fun onUserClick(user: UserInfo?) {
                    if (user == null) {
                        return
                    }
                    // The profile view is tracked before the base handler runs, and only when the
                    // user is non-null.
                    TrackEvents.trackProfileViewActivity(this@FeedThemeMusicActivity, user.id, user.relationShip)
                    super.onUserClick(user)
                }

                override fun onShowClick(musicId: Int, mediaId: String, feed: Feed, type: Int) {
                    // Nothing plays unless the post has both feedInfo and a show.
                    val musicInfo = feed.feedInfo ?: return
                    val show = musicInfo.show ?: return

                    // activity comes from FeedActionHandler. If it is not this page, the cast
                    // gives null and nothing plays.
                    val activity = activity as? FeedThemeMusicActivity
                    // The media is built from the post's show and ids. The page name is the one
                    // TrackEvents resolves for this activity.
                    activity?.mediaPlayer?.playMedia(
                        MediaInfo.fromShow(
                            show,
                            musicInfo.userId,
                            musicInfo.id,
                            TrackEvents.resolvePageName(this@FeedThemeMusicActivity)
                        )
                    )
                }
            }
        }
        // setup list
        val smartRefreshLayout = binding.refreshLayout.refreshLayout
        val recyclerView = binding.refreshLayout.recyclerView
        // Drag rate 0 is set here. New pages only come from the load-more listener, and no refresh
        // listener is wired.
        smartRefreshLayout.setDragRate(0f)
        recyclerView.adapter = adapter

        // The decoration takes the normal spacing and the feed divider color.
        recyclerView.addItemDecoration(
            object : DividerItemDecoration(
                DimensionUtils.getDimensionPixelSize(this@FeedThemeMusicActivity, R.dimen.spacing_normal),
                ContextCompat.getColor(this@FeedThemeMusicActivity, R.color.feed_divider_color),
                false
            ) {
                /**
                 * 主题头部后紧跟分享海报时，不展示分割线
                 */
                override fun shouldDivide(offset: Int): Boolean {
                    // The override can only remove a divider. In every other case the base class
                    // decides.
                    var shouldDivide = true
                    // For example, when the header is at 0 and a poster guide is at 1, offset 1
                    // gets no divider. When a post row is at 1, the base class decides.
                    if (offset == 1) {
                        if (adapter?.getItemViewType(0) == 0 &&
                            adapter?.getItemViewType(offset) == 5) {
                            shouldDivide = false
                        }
                    }
                    if (shouldDivide) {
                        shouldDivide = super.shouldDivide(offset)
                    }
                    return shouldDivide
                }
            }
        )
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With no layout manager the first position is null, and the title is shown.
                val manager = recyclerView.layoutManager as LinearLayoutManager?
                val firstPosition = manager?.findFirstVisibleItemPosition()
                // The title is shown whenever the header row (position 0) is not the first visible
                // item.
                if (firstPosition == null || firstPosition != 0) {
                    updateTitleVisibility(true)
                } else {
                    updateTitleVisibility(false)
                }
            }

        })
        smartRefreshLayout.setOnLoadMoreListener {
            // Each load-more fetches the page stored in nextPage.
            this@FeedThemeMusicActivity.loadData()
        }


        // setup player
        mediaPlayer = MusicPlaybackMonitor().also { it.bind(this) }

        // Progress is observed with this activity as lifecycle owner. Each non-null update passes
        // the playing media's id, state and percent to the adapter, which updates the matching row
        // and resets the other music rows.
        mediaPlayer?.progress?.observe(this) {
            if (it != null) {
                adapter?.updatePlayState(it.mediaId, it.state, it.percent)
            }
        }
        // first load data
        loadData()
    }

    /**
     * 标题栏更多菜单弹窗
     */
    private fun showMoreMenu() {
        // The theme button is always first. A share item is appended only when theme sharing is
        // enabled.
        val buttons = arrayListOf<ButtonItem>()
        buttons.add(BottomButtons.themeButton(this.feed))

        if (AppPrefs.isThemeShareEnabled(feed?.type)) {
            val shareButton = BottomButtons.shareButton("分享主题")
            shareButton.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    RouteNavigator.openFeed(
                        RouteNavigator.NavContext(this@FeedThemeMusicActivity),
                        feed?.feedInfo,
                        true,
                        null,
                        ""
                    )
                }

            }
            buttons.add(shareButton)
        }

        // A new dialog is built on every call and replaces the stored reference.
        moreMenu = BottomButtonsDialog(this@FeedThemeMusicActivity).apply {
            setButtons(buttons)
        }
        moreMenu?.show()
    }

    private fun loadData() {
        // The response is cast to a paged list of posts with theme extra info.
        val smartRefreshLayout = binding.refreshLayout.refreshLayout
        @Suppress("UNCHECKED_CAST")
        disposable.add((FeedRequests.fetchFeedsWithUserInfo(feed, nextPage) as Observable<BaseResponse<List<Feed>, FeedThemeExtroInfoBean>>)
            .subscribe({
                // A value of -1 from the server ends paging below.
                nextPage = it.nextPage
                val feeds: List<Feed>? = it.data
                val items: MutableList<Any> = mutableListOf<Any>()
                val extra: FeedThemeExtroInfoBean? = it.extraInfo
                // A page's poster guide is only added when posterHidden is false, the extra info
                // carries one, and AppPrefs.isFeatureDisabled() is true. It is placed before that
                // page's posts in the batch.
                if (!posterHidden && extra != null && extra.sharePosterGuideBean != null && AppPrefs.isFeatureDisabled()) {
                    items.add(extra.sharePosterGuideBean!!)
                }
                if (feeds != null) {
                    items.addAll(feeds)
                }
                // An empty batch only shows the no-more-data toast. The list is left unchanged.
                if (ListUtils.isEmpty(items)) {
                    ToastUtils.showShort(R.string.no_more_data)
                } else {
                    adapter?.appendItems(items)
                }
                // For example, nextPage -1 turns load-more off and sets the no-more-data flag. Any
                // other value keeps load-more on.
                smartRefreshLayout.setEnableLoadMore(nextPage != -1)
                smartRefreshLayout.setNoMoreData(nextPage == -1)
                // The footer is finished on both success and error, so it never stays in the
                // loading state.
                smartRefreshLayout.finishLoadMore()
            }, {
                NetworkErrorHandler.handleError(this@FeedThemeMusicActivity, it)
                smartRefreshLayout.finishLoadMore()
            }))
    }

    /**
     * Last requested title state. Repeated scroll callbacks with the same state do nothing.
     */
    private var titleShown = false

    private fun updateTitleVisibility(show: Boolean) {
        val titleText = binding.titleBar.titleText
        // The title only changes when the requested state differs from the last one.
        if (titleShown != show) {
            titleShown = show
            // fadeView only animates alpha and leaves visibility alone, so the view must be
            // VISIBLE for the fade to show. After that the hidden state is alpha 0, held by
            // fillAfter.
            if (titleText.visibility != View.VISIBLE) {
                titleText.visibility = View.VISIBLE
            }
            // For example, scrolling past the header fades the title from 0 to 1 over 200ms.
            // Returning to the top fades it from 1 to 0.
            fadeView(titleText, 200, if(!show) View.INVISIBLE else View.VISIBLE)
        }
    }

    /**
     * 详情或举报弹窗
     */
    private fun showFeedMenu(feed: Feed?) {
        // The menu is only built for a post with an author. It needs the author id to choose
        // between the owner and visitor buttons.
        if (feed == null || feed.userInfo == null) {
            return
        }
        val buttons = arrayListOf<ButtonItem>()
        // The summary button is always first, and share only follows when isFeedShared allows it.
        buttons.add(BottomButtons.feedSummaryButton(feed))

        val application = Utils.getApp()
        if (AppPrefs.isFeedShared(application, feed)) {
            val shareButton = BottomButtons.shareButton("分享帖子")
            shareButton.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    RouteNavigator.openFeed(
                        RouteNavigator.NavContext(this@FeedThemeMusicActivity),
                        feed.feedInfo,
                        false,
                        null,
                        ""
                    )
                }

            }
            buttons.add(shareButton)
        }

        // The owner of the post gets visibility and delete. Anyone else gets report and no-action.
        if (feed.userInfo.id == AccountPrefs.getUserId(this)) {
            val visibilityButton = BottomButtons.feedVisibilityButton(feed.feedInfo)
            visibilityButton.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    // feedInfo is not changed here. isPrivate keeps the value from before the
                    // request, and each step below uses its inverse.
                    val feedInfo = feed.feedInfo ?: return
                    disposable.add(
                        setFeedScope2(feedInfo.id, !feedInfo.isPrivate)
                            .subscribe({
                                // For example, when isPrivate is true, scope false is requested.
                                // The toast then says the post is public, and the result store and
                                // row both get false.
                                ToastUtils.showShort(if (feedInfo.isPrivate) "已设为公开" else "已设为私密")
                                resultStore?.merge(FeedIntentStore.Option(feedInfo.id).setPrivate(!feedInfo.isPrivate))
                                adapter?.updatePrivate(feedInfo.id, !feedInfo.isPrivate)
                            }, {
                                NetworkErrorHandler.handleError(this@FeedThemeMusicActivity, it)
                            })
                    )
                }

            }
            buttons.add(visibilityButton)

            val deleteButton = BottomButtons.deleteButton()
            // The callback gets the deleted post. Without feedInfo it does nothing.
            deleteButton.listener = BottomButtons.deleteFeedAction(disposable, feed) {
                val deletedInfo = it?.feedInfo ?: return@deleteFeedAction
                adapter?.removeFeed(deletedInfo.id)
                resultStore?.merge(FeedIntentStore.Option(deletedInfo.id).delete())
                // check if last
                finishIfNoFeedLeft()
            }
            buttons.add(deleteButton)
        } else {
            val reportButton = BottomButtons.reportRedButton(R.string.bottom_button_report_feed)
            reportButton.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    // The reason list is fetched on each tap, and the reason menu only opens once
                    // it arrives.
                    disposable.add(
                        ReportRepository.fetchReportReasons(3)
                            .subscribe({
                                showReasonMenu(feed, it)
                            }, {
                                NetworkErrorHandler.handleError(this@FeedThemeMusicActivity, it)
                            }))
                }

            }
            buttons.add(reportButton)

            val noActionButton = BottomButtons.noActionButton()
            // No-action goes straight to feedReportAction with Reason.NO_ACTION, without a reason
            // list.
            noActionButton.listener = BottomButtons.feedReportAction(disposable, feed, Reason.NO_ACTION)
            buttons.add(noActionButton)
        }

        feedMenu = BottomButtonsDialog(this).apply {
            setButtons(buttons)
        }
        feedMenu?.show()
    }

    private fun showReasonMenu(feed: Feed?, reasons: List<Reason>) {
        // Capacity is one for the leading report button plus one for each reason. An empty reason
        // list gives a menu with only that first button.
        val buttons = ArrayList<ButtonItem>(reasons.size + 1)
        buttons.add(BottomButtons.reportButton())
        for (reason in reasons) {
            val item = BottomButtons.reasonItem(reason)
            // Each reason item reports the post with its own reason.
            item.listener = BottomButtons.feedReportAction(disposable, feed, reason)

            buttons.add(item)
        }

        // Like the other menus, the reference is kept so onDestroy can dismiss it.
        reasonMenu = BottomButtonsDialog(this).apply {
            setButtons(buttons)
        }
        reasonMenu?.show()
    }

    /**
     * Holds a mixed list of rows. getItemViewType maps ThemeIntentData to 0, Feed or
     * MusicPlayerInfoWrapper to 1, SharePosterGuideBean to 5, and anything else to 1000. Lookups
     * by post id accept a plain Feed or a wrapper. Updates replace the row object rather than
     * changing it, and notify with the new object as payload.
     */
    class ThemeFeedAdapter(feed: Feed?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Passed to each post view holder when it is created. onDestroy sets it to null.
         */
        var listener: FeedItemListener? = null

        val items = arrayListOf<Any>()

        /**
         * Time of the last appendItems call. It is passed to every post row bind.
         */
        private var lastUpdateTime: Long = 0

        // for theme info
        init {
            // The header row is only added when the launching feed has feedInfo. Otherwise the
            // list starts empty.
            val theme = feed?.feedInfo
            val creator = feed?.userInfo
            if (theme != null) {
                items.add(ThemeIntentData(Theme.getTheme(theme), creator))
            }

        }

        /**
         * Replaces each post whose feedType is "music" with a wrapper, with action 0 and progress
         * 0. Other posts stay plain Feed rows. Setting by index does not change the list's size,
         * so the for-each loop can keep going.
         */
        private fun convertMusicFeeds(items: MutableList<Any>) {
            for (item in items) {
                if (item is Feed && "music" == item.feedInfo?.feedType) {
                    val index = items.indexOf(item)
                    if (index >= 0) {
                        items[index] = MusicPlayerInfoWrapper(item, 0, 0)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return ListUtils.sizeOf(items)
        }

        /**
         * Out-of-range positions are read through getItemSafe and fall to the 1000 case, which
         * creates an ErrorDataHolder.
         */
        override fun getItemViewType(position: Int): Int {
            val item = ListUtils.getItemSafe(items, position)
            return when (item) {
                is ThemeIntentData -> 0
                is Feed, is MusicPlayerInfoWrapper -> 1
                is SharePosterGuideBean -> 5
                else -> 1000
            }
        }

        /**
         * The list is not notified. This is only called from onDestroy.
         */
        fun clear() {
            items.clear()
        }

        /**
         * Both plain feeds and entries wrapped by convertMusicFeeds are matched; null is returned
         * when no item has the id.
         */
        fun findFeed(feedId: Long): Feed? {
            // Returns the first match in list order.
            for (item in items) {
                val feed: Feed? = when (item) {
                    is Feed -> item
                    is MusicPlayerInfoWrapper -> item.currentFeed
                    else -> null
                }
                if (feed != null && feed.feedInfo?.id == feedId) {
                    return feed
                }
            }
            return null
        }

        /**
         * This changes the caller's list in place before adding it. All rows are then redrawn
         * rather than just the appended range.
         */
        fun appendItems(newItems: MutableList<Any>) {
            convertMusicFeeds(newItems)
            lastUpdateTime = System.currentTimeMillis()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        /**
         * Only the first matching row is removed. An unknown id changes nothing and sends no
         * notification.
         */
        fun removeFeed(feedId: Long) {
            var index = -1
            for (i in items.indices) {
                val item = items[i]
                val feed: Feed? = when (item) {
                    is Feed -> item
                    is MusicPlayerInfoWrapper -> item.currentFeed
                    else -> null
                }
                if (feed != null && feed.feedInfo?.id == feedId) {
                    // The loop stops right after removing, so it never reads past the shortened
                    // list.
                    items.remove(item)
                    index = i
                    break
                }
            }
            if (index == -1) {
                return
            }
            notifyItemRemoved(index)
        }

        /**
         * Rebuilds the first row whose post has this id. It uses feedInfo.withLikeState, and a
         * wrapper keeps its action and progress. The payload is the new Feed, so a partial bind
         * calls holder.update. An id with no row does nothing.
         */
        fun updateLike(feedId: Long, isLiked: Boolean, count: Int) {
            var index = -1
            var newFeed: Feed? = null
            for (i in items.indices) {
                val item = items[i]
                val feed: Feed? = when (item) {
                    is Feed -> item
                    is MusicPlayerInfoWrapper -> item.currentFeed
                    else -> null
                }
                val feedInfo = feed?.feedInfo
                if (feed != null && feedInfo != null && feedInfo.id == feedId) {
                    // update data context
                    val updatedFeed = feed.copy(
                        feedInfo.withLikeState(isLiked, count),
                        feed.userInfo,
                        feed.sensorFrom
                    )
                    newFeed = updatedFeed
                    val newItem = if (item is Feed) updatedFeed else (item as MusicPlayerInfoWrapper).copy(
                        updatedFeed,
                        item.action, item.progress
                    )
                    items[i] = newItem
                    // record notify changes
                    index = i
                    break
                }
            }
            if (index >= 0) {
                notifyItemChanged(index, newFeed)
            }
        }

        /**
         * Works like updateLike. The new flag is applied through feedInfo.withHighlight and the
         * result is wrapped back with withFeedInfo.
         */
        fun updatePrivate(feedId: Long, isPrivate: Boolean) {
            var index = -1
            var newFeed: Feed? = null
            for (i in items.indices) {
                val item = items[i]
                val feed: Feed? = when (item) {
                    is Feed -> item
                    is MusicPlayerInfoWrapper -> item.currentFeed
                    else -> null
                }
                val feedInfo = feed?.feedInfo
                if (feed != null && feedInfo != null && feedInfo.id == feedId) {
                    // update data context
                    val updatedFeed = feed.withFeedInfo(feedInfo.withHighlight(isPrivate))
                    newFeed = updatedFeed
                    val newItem = if (item is Feed) updatedFeed else (item as MusicPlayerInfoWrapper).copy(
                        updatedFeed, item.action, item.progress
                    )
                    items[i] = newItem
                    // record notify changes
                    index = i
                    break
                }
            }
            if (index >= 0) {
                notifyItemChanged(index, newFeed)
            }
        }

        /**
         * An empty media id leaves every row unchanged. Otherwise exactly the music rows whose
         * show id, as a string, equals mediaId get the state and progress. Every other music row
         * goes back to 0 and 0, the values convertMusicFeeds gives new wrappers. Only rows whose
         * values actually change are notified.
         */
        fun updatePlayState(mediaId: String, state: Int, progress: Int) {
            if (StringUtils.isEmpty(mediaId)) {
                return
            }
            val selfItemsCount = items.size

            for (i in 0 until selfItemsCount) {
                val item = items[i]
                if (item is MusicPlayerInfoWrapper && mediaId == item.currentFeed?.feedInfo?.show?.id?.toString()) {
                    try {
                        // For example, a matching row already at the same state and progress is
                        // skipped, so repeated progress ticks only redraw rows that changed.
                        if (item.action != state || item.progress != progress) {
                            val newItem = item.withActionAndProgress(state, progress)
                            items[i] = newItem
                            notifyItemChanged(i, newItem)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (item is MusicPlayerInfoWrapper) {
                    try {
                        if (item.action != 0 || item.progress != 0) {
                            val newItem = item.withActionAndProgress(0, 0)
                            items[i] = newItem
                            notifyItemChanged(i, newItem)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // An empty payload list means a full bind. Otherwise only the last payload is read: a
            // Feed refreshes the row's feed data, and a MusicPlayerInfoWrapper refreshes only its
            // play state.
            if (payloads.isEmpty()) {
                // Full bind goes to the two-argument overload below.
                onBindViewHolder(holder, position)
            } else {
                // Only the last payload is read.
                val payload = ListUtils.getItemSafe(payloads, payloads.size - 1)
                when (payload) {
                    is Feed -> {
                        if (holder is FeedMusicViewHolder) {
                            holder.update(payload)
                        }
                    }
                    is MusicPlayerInfoWrapper -> {
                        if (holder is FeedMusicViewHolder) {
                            holder.updateItem(payload)
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Type 1000 and any unknown type get an error row.
            return when (viewType) {
                0 -> ThemeViewHolder.create(parent)
                1 -> FeedMusicViewHolder.create(parent, listener)
                5 -> SharePosterGuideHolder.createSimple(parent)
                else -> ErrorDataHolder.createListItem(parent)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A row binds only when both the holder class and the item class match its view type.
            // Type 1000 rows get no bind at all.
            val item = ListUtils.getItemSafe(items, position)
            when (getItemViewType(position)) {
                0 -> {
                    if (item is ThemeIntentData && holder is ThemeViewHolder) {
                        holder.bindTheme(item)
                    }
                }
                1 -> {
                    if (holder is FeedMusicViewHolder) {
                        if (item is Feed) {
                            // Both plain posts and wrapped music posts bind with showing turned
                            // off.
                            holder.bind(item, lastUpdateTime, false)
                        } else if (item is MusicPlayerInfoWrapper) {
                            holder.bind(item, lastUpdateTime, false)
                        }
                    }
                }
                5 -> {
                    if (holder is SharePosterGuideHolder && item is SharePosterGuideBean) {
                        holder.bind(item)
                    }
                }
            }
        }
    }

    /** Closes the page with the collected results once no feed is left in the list. */
    private fun finishIfNoFeedLeft() {
        // The check is also true when the adapter is null. For example, a list with only the
        // header and a poster guide left counts as empty, and the page closes with RESULT_OK.
        if (adapter?.items?.none { it is Feed || it is MusicPlayerInfoWrapper } != false) {
            setResult(Activity.RESULT_OK, resultStore?.toIntent())
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that FeedIntentStore recognises are handled.
        if (FeedIntentStore.isResult(requestCode, resultCode, data)) {
            val results = FeedIntentStore.getResult(data)
            // Results from the child page are also added to this page's own result, so they are
            // passed back to the caller.
            resultStore?.addAll(results)
            for (result in results) {
                // A deletion removes the row. If no feed is left, the page closes with the
                // collected results.
                if (result.isDelete) {
                    // Each deletion is checked right away. The page may close while later results
                    // are still being applied.
                    adapter?.removeFeed(result.feedId)
                    finishIfNoFeedLeft()
                } else {
                    if (result.isLike) {
                        // A result can carry a like change, a privacy change or both. Each one is
                        // applied to its row separately.
                        adapter?.updateLike(result.feedId, result.like, result.count)
                    }
                    if (result.isPrivate()) {
                        adapter?.updatePrivate(result.feedId, result.isPrivate)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The page only finishes with RESULT_OK when something was collected. With no store, or an
        // empty one, default back handling runs.
        if (resultStore?.isEmpty() == false) {
            setResult(Activity.RESULT_OK, resultStore?.toIntent())
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the listener and clearing the rows drops the adapter's links to this activity.
        adapter?.let {
            it.listener = null
            it.clear()
            adapter = null
        }
        // dismiss menu
        feedMenu?.let {
            it.dismiss()
        }
        feedMenu = null
        reasonMenu?.let {
            it.dismiss()
        }
        reasonMenu = null
        moreMenu?.let {
            it.dismiss()
        }
        moreMenu = null
        // Observers are removed before release, so the adapter gets no more progress updates.
        mediaPlayer?.let {
            it.progress?.removeObservers(this)
            it.release()
        }
        mediaPlayer = null
    }

    /**
     * 页面跳转参数与标题渐变动画
     */
    companion object {
        /**
         * The post goes under "extra_data", the key onCreate reads. Route tracking data is added
         * from the post's feedInfo when TrackEvents returns any.
         */
        fun createIntent(activity: Activity, feed: Feed): Intent {
            val intent = Intent(activity, FeedThemeMusicActivity::class.java)
            intent.putExtra("extra_data", feed)
            val routeData = TrackEvents.createRouteDataFromFeed(activity, feed.feedInfo)
            routeData?.putIntoIntent(intent)
            return intent
        }

        /**
         * Accepts a null post. onCreate then finishes right away. Route data comes from the
         * fragment's page.
         */
        fun createFragmentIntent(fragment: Fragment, feed: Feed?): Intent {
            val intent = Intent(fragment.context, FeedThemeMusicActivity::class.java)
            intent.putExtra("extra_data", feed)
            val routeData = TrackEvents.createRouteDataFromFragmentPage(fragment)
            routeData?.putIntoIntent(intent)
            return intent
        }

        /**
         * VISIBLE fades from alpha 0 to 1, and any other value fades from 1 to 0. fillAfter keeps
         * the final alpha. The view's visibility property is not changed, and a null view does
         * nothing.
         */
        fun fadeView(view: View?, duration: Long, visibility: Int) {
            val alphaAnimation = if(visibility == View.VISIBLE) {
                AlphaAnimation(0.0f, 1.0f)
            } else {
                AlphaAnimation(1.0f, 0.0f)
            }
            alphaAnimation.duration = duration
            alphaAnimation.fillAfter = true
            view?.startAnimation(alphaAnimation)
        }
    }
}
