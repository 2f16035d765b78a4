/*
 * Shows one theme's feeds as a paged list. The intent carries a ThemeIntentData (theme plus
 * creator) and, when the page is opened from a feed, that feed too, which also turns on theme
 * sharing. onCreate checks the extras and wires the title bar, like model, adapter and list, then
 * calls loadData. loadData requests pages by creator id, theme id and a server-given cursor and
 * appends them to FeedAdapter behind the theme header. Likes, privacy changes and deletes start
 * from row callbacks and menus, update the affected row in place by feed id, and merge into an
 * OptionCollector that also absorbs results from pages opened here. That collector becomes the
 * activity result on back or when the last feed is deleted.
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
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.SpecialRelationAlertResponse
import cn.com.cybetix.soda.app.evolution.main.feed.model.LikeModel
import cn.com.cybetix.soda.app.evolution.main.profile.SpecialFollowDialog
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.feed.FeedThemeMusicActivity.Companion.fadeView
import cn.com.cybetix.soda.app.main.feed.theme.ThemeIntentData
import cn.com.cybetix.soda.app.main.feed.video.VideoAutoPlayHelper
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.RouteNavigator.NavContext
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
import app.profile.share.showSpecialRelationNotification
import app.feed.poster.SharePosterGuideHolder
import app.feed.holder2.FeedTextViewHolder
import app.feed.holder6.FeedMeetUpHolder
import feed.theme.ThemeViewHolder
import app.feed.viewholder.ErrorDataHolder
import app.feed.viewholder.FeedItemHolder
import app.feed.viewholder.FeedItemHolder2
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.FeedItemViewHolder
import app.feed.viewholder.VideoFeedItemViewHolder
import app.feed.viewholder.FeedPhotoViewHolder
import base.BaseViewHolder
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 主题图文动态列表页：照片、视频、文字与活动主题共用此页
 */
class FeedThemePhotoActivity : AppCompatActivity() {

    /**
     * Inflated first thing in onCreate; every view lookup, including those in loadData and
     * updateTitleVisibility, goes through it, so nothing touching views may run before that.
     */
    private lateinit var binding: FeedThemeActivityBinding
    /**
     * The last dialog opened from the title bar's more button, kept so onDestroy can dismiss it;
     * each showMoreMenu call replaces it with a new dialog.
     */
    private var moreMenu: BottomButtonsDialog? = null

    /**
     * Holds every subscription the page starts: title clicks, like checks, page loads, privacy
     * changes, report reason fetches, reports and deletes.
     */
    private val disposable = AndroidDisposable(this)
    /**
     * Cursor sent with each page request; it starts at 0 for the first page and is replaced by the
     * server's nextPage, where -1 means no page is left and load-more is turned off.
     */
    private var nextPage = 0
    /**
     * Created in onCreate and set to null in onDestroy, so every use goes through ?. and does
     * nothing once the page is destroyed.
     */
    private var adapter: FeedAdapter? = null
    /**
     * Paused and resumed with the activity and released in onDestroy.
     */
    private var videoPlayer: VideoAutoPlayHelper? = null
    /**
     * Submits like toggles; its callback, set in onCreate, drives the immediate row update and the
     * follow-up server check.
     */
    private var likeModel: LikeModel? = null
    /**
     * Read from EXTRA_DATA; its theme and userInfo give the ids loadData requests, and the adapter
     * shows it as the header row.
     */
    private var themeData: ThemeIntentData? = null
    // the feed the page was opened from; absent when opened from a theme only
    private var feed: Feed? = null
    /**
     * Last per-feed menu, dismissed in onDestroy; each showFeedMenu call replaces it.
     */
    private var feedMenu: BottomButtonsDialog? = null
    /**
     * Last report-reason menu, dismissed in onDestroy.
     */
    private var reasonMenu: BottomButtonsDialog? = null
    /**
     * Collects per-feed changes (like, private, delete) made here or reported back by pages opened
     * from here, and is turned into the result intent. It stays null when onCreate closes early,
     * so back then uses the default handling.
     */
    private var resultStore: FeedIntentStore.OptionCollector? = null

    //是否隐藏分享海报
    private var posterHidden = false

    /**
     * Order matters: the extras are read and checked before any listener is set, the like model is
     * built before the adapter listener that calls it, and loadData runs last, once the adapter is
     * attached and the load-more listener is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedThemeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        // require theme and its creator exist
        themeData = intent.getParcelableExtra(EXTRA_DATA)
        feed = intent.getParcelableExtra(EXTRA_FEED)
        val theme = themeData?.theme
        val creator = themeData?.userInfo
        // The list is fetched by the creator's id and the theme's id, so without either there is
        // nothing to show and the activity closes at once.
        if (theme == null || creator == null) {
            finish()
            return
        }
        // setup titleBar
        val titleBar = binding.titleBar
        titleBar.titleText.text = theme.name
        // The title starts hidden because the header row, which shows the theme, is on screen at
        // first; updateTitleVisibility fades it in once the header scrolls away.
        titleBar.titleText.visibility = View.INVISIBLE
        // initialize result list
        resultStore = FeedIntentStore.OptionCollector()
        // should show share button if theme share enabled; sharing needs the feed the page was
        // opened from
        val shareFeed = feed
        // Example: opened with ThemeIntentData alone, or for a feedType with sharing off, both
        // buttons stay hidden and showMoreMenu can never be reached.
        if (shareFeed?.feedInfo != null && AppPrefs.isThemeShareEnabled(theme.feedType)) {
            titleBar.shareButton.visibility = View.VISIBLE
            titleBar.okButton.visibility = View.VISIBLE
            titleBar.okButton.isEnabled = true
            // The ok button is reused as a more button: it gets the more icon and opens
            // showMoreMenu instead of confirming anything.
            titleBar.okButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_more, 0, 0, 0)
            titleBar.shareButton.setOnClickListener {
                // Opens the source feed's feedInfo with true, as the more menu's theme share does;
                // the per-feed share in showFeedMenu passes false.
                RouteNavigator.openFeed(
                    NavContext(this@FeedThemePhotoActivity),
                    shareFeed.feedInfo,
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
            // Back goes through onBackPressed so any collected results are returned to the caller.
            onBackPressed()
        }
        // setup scroll to top on title click, clicks are collected until 300ms pass without a new one
        val titleClicks = RxView.clicks(titleBar.contentLayout).share()
        disposable.add(titleClicks.buffer(titleClicks.debounce(300L, TimeUnit.MILLISECONDS))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The buffered list itself is ignored; only the emission triggers the scroll, with
                // 10 as the threshold argument.
                StatusBarUtils.scrollToTopWithThreshold(binding.refreshLayout.recyclerView, 10)
            })
        // setup like button
        likeModel = LikeModel(this).also {
            // The callback receives the like state from before the toggle, so the new state is its
            // negation and the count moves by one.
            it.setCallback { likedInfo ->
                val like = !likedInfo.like
                TrackEvents.trackLikeFeedFromActivity(this, likedInfo)
                // Row update happens before the server replies. Example: an unliked row with 10
                // hearts shows liked with 11; if the request fails, the error branch below puts
                // back false and 10.
                adapter?.updateLike(likedInfo.id, like, likedInfo.heartCount + if (like) 1 else -1)
                // checkSpecialRelation yields a pair: the like reply first and an optional
                // special-relation alert second; both slots are cast to those types here.
                disposable.add(checkSpecialRelation(likedInfo).subscribe({ pair ->
                    val response = pair.first as LikeResponse
                    // The stored result uses the server's reply (status 1 means liked, plus its
                    // count); it is what the caller receives when the page closes.
                    resultStore?.merge(
                        FeedIntentStore.Option(likedInfo.id).like(response.status == 1, response.count)
                    )
                    // Each of these early returns ends the flow quietly: no alert, a feed no
                    // longer in the list, or a feed without an author means no dialog.
                    val alert = pair.second as SpecialRelationAlertResponse? ?: return@subscribe
                    val targetFeed = adapter?.findFeed(likedInfo.id) ?: return@subscribe
                    val targetUser = targetFeed.userInfo ?: return@subscribe
                    // shouldShowRelationAlert decides per author; the lambda handed to the dialog
                    // sends the special-follow request and, on success, shows a toast and the
                    // relation notification.
                    if (alert.shouldShowRelationAlert(targetUser)) {
                        SpecialFollowDialog.show(supportFragmentManager, targetUser) {
                            disposable.add(ProfileRepository.specialFollow(targetUser.id).subscribe({
                                ToastUtils.showShort("已将对方设为特别关注")
                                this@FeedThemePhotoActivity.showSpecialRelationNotification()
                            }, { error ->
                                NetworkErrorHandler.handleError(this@FeedThemePhotoActivity, error)
                            }))
                        }
                    }
                }, { error ->
                    adapter?.updateLike(likedInfo.id, likedInfo.like, likedInfo.heartCount)
                    NetworkErrorHandler.handleError(this, error)
                }))
            }
        }
        // setup feed listener
        adapter = FeedAdapter(themeData).also {
            it.listener = object : FeedActionHandler(this@FeedThemePhotoActivity) {
                override fun onLikeClick(feed: Feed) {
                    // Blocked authors get a toast and no like request.
                    if (feed.userInfo?.isBlocked == true) {
                        ToastUtils.showShort(R.string.profile_self_in_black_list)
                        return
                    }
                    // Feeds without feedInfo are ignored; otherwise the toggle goes to likeModel,
                    // whose callback above updates the row.
                    feed.feedInfo?.let { info -> likeModel?.submitInfo(info) }
                }

                override fun onShareClick(feed: Feed?) {
                    showFeedMenu(feed)
                }

                // onFeedLike and onFeedShare take a nullable feed and funnel into the same like
                // and menu paths as onLikeClick and onShareClick.
                override fun onFeedLike(feed: Feed?) {
                    feed?.let { onLikeClick(it) }
                }

                override fun onFeedShare(feed: Feed?) {
                    showFeedMenu(feed)
                }

                override fun onShowClick(position: Int, showId: String, feed: Feed, action: Int) {
                    // Play buttons belong to music rows, which this page does not show.
                }

                // A null user does nothing; otherwise the profile view is tracked before
                // FeedActionHandler's own handling runs.
                override fun onUserClick(user: UserInfo?) {
                    if (user == null) {
                        return
                    }
                    TrackEvents.trackProfileViewActivity(this@FeedThemePhotoActivity, user.id, user.relationShip)
                    super.onUserClick(user)
                }
            }
        }
        // setup list
        val smartRefreshLayout = binding.refreshLayout.refreshLayout
        val recyclerView = binding.refreshLayout.recyclerView
        // No refresh listener is set anywhere; data arrives only through the first load and
        // load-more.
        smartRefreshLayout.setHeaderMaxDragRate(0f)
        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(
            object : DividerItemDecoration(
                DimensionUtils.getDimensionPixelSize(this@FeedThemePhotoActivity, R.dimen.spacing_normal),
                ContextCompat.getColor(this@FeedThemePhotoActivity, R.color.feed_divider_color),
                false
            ) {
                /**
                 * 主题头部后紧跟分享海报时，不展示分割线
                 */
                override fun shouldDivide(offset: Int): Boolean {
                    // Example: header at 0 and poster at 1 means no line under the header; with a
                    // feed at 1 instead, or at any other offset, DividerItemDecoration's own rule
                    // decides.
                    var shouldDivide = true
                    if (offset == 1) {
                        if (adapter?.getItemViewType(0) == TYPE_THEME &&
                            adapter?.getItemViewType(offset) == TYPE_POSTER) {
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
                // The cast allows null; a null manager or a first position other than 0 (including
                // -1 when nothing is visible) counts as scrolled and shows the title.
                val manager = recyclerView.layoutManager as LinearLayoutManager?
                val firstPosition = manager?.findFirstVisibleItemPosition()
                // The title shows whenever the header row is no longer the first visible item.
                if (firstPosition == null || firstPosition != 0) {
                    updateTitleVisibility(true)
                } else {
                    updateTitleVisibility(false)
                }
            }

        })
        // Each load-more pull requests the page at the current nextPage; loadData enables or
        // disables load-more again once the reply arrives.
        smartRefreshLayout.setOnLoadMoreListener {
            this@FeedThemePhotoActivity.loadData()
        }

        // setup video auto play
        videoPlayer = VideoAutoPlayHelper(recyclerView, false, true)

        // first load data
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Playback follows the activity: resumed here, paused in onPause.
        videoPlayer?.resume()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
    }

    /**
     * 标题栏更多菜单弹窗
     */
    private fun showMoreMenu() {
        // Without a source feed there is nothing to offer; the title buttons that call this exist
        // only when feed has feedInfo.
        val shareFeed = feed ?: return
        val buttons = arrayListOf<ButtonItem>()
        // The theme button always comes first; the share entry is added only while sharing stays
        // enabled for this theme's feedType, checked again at tap time.
        buttons.add(BottomButtons.themeButton(shareFeed))

        if (AppPrefs.isThemeShareEnabled(themeData?.theme?.feedType)) {
            val shareButton = BottomButtons.shareButton("分享主题")
            shareButton.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    RouteNavigator.openFeed(
                        NavContext(this@FeedThemePhotoActivity),
                        shareFeed.feedInfo,
                        true,
                        null,
                        ""
                    )
                }

            }
            buttons.add(shareButton)
        }

        // A new dialog is built on each tap and stored in moreMenu, replacing the earlier
        // reference.
        moreMenu = BottomButtonsDialog(this@FeedThemePhotoActivity).apply {
            setButtons(buttons)
        }
        moreMenu?.show()
    }

    /**
     * Pages of the theme's feeds: v1/feeds/theme/{user_id}/{theme_id}?start=nextPage.
     */
    private fun loadData() {
        val smartRefreshLayout = binding.refreshLayout.refreshLayout
        // Returns without a request if theme or creator is missing, which onCreate already rules
        // out.
        val theme = themeData?.theme ?: return
        val creator = themeData?.userInfo ?: return
        disposable.add(FeedRequests.fetchFeedsByRange(creator.id, theme.id, nextPage)
            .subscribe({
                // nextPage is taken before the list is built, so even an empty page moves the
                // cursor forward.
                nextPage = it.nextPage
                val feeds: List<Feed>? = it.data
                val items: MutableList<Any> = mutableListOf<Any>()
                val extra: FeedThemeExtroInfoBean? = it.extraInfo
                // When its conditions hold, the poster guide is placed ahead of this page's feeds
                // in the same append.
                if (!posterHidden && extra != null && extra.sharePosterGuideBean != null && AppPrefs.isFeatureDisabled()) {
                    items.add(extra.sharePosterGuideBean!!)
                }
                if (feeds != null) {
                    items.addAll(feeds)
                }
                // An empty page, with neither poster nor feeds, only shows a toast; the adapter is
                // left untouched.
                if (ListUtils.isEmpty(items)) {
                    ToastUtils.showShort(R.string.no_more_data)
                } else {
                    adapter?.appendItems(items)
                }
                // Example: a reply with nextPage 20 keeps load-more on; -1 turns it off and marks
                // no more data.
                smartRefreshLayout.setEnableLoadMore(nextPage != -1)
                smartRefreshLayout.setNoMoreData(nextPage == -1)
                smartRefreshLayout.finishLoadMore()
            }, {
                // On failure nextPage is unchanged, so the next pull asks for the same page again;
                // finishLoadMore ends the load-more state in both branches.
                NetworkErrorHandler.handleError(this@FeedThemePhotoActivity, it)
                smartRefreshLayout.finishLoadMore()
            }))
    }

    /**
     * Last state asked of updateTitleVisibility; starts false to match the title hidden in
     * onCreate.
     */
    private var titleShown = false

    private fun updateTitleVisibility(show: Boolean) {
        val titleText = binding.titleBar.titleText
        // Scroll events arrive many times per gesture; only a change of state starts a fade.
        if (titleShown != show) {
            titleShown = show
            // The view is set visible before fadeView is called, in both directions.
            if (titleText.visibility != View.VISIBLE) {
                titleText.visibility = View.VISIBLE
            }
            fadeView(titleText, 200, if(!show) View.INVISIBLE else View.VISIBLE)
        }
    }

    /**
     * 详情或举报弹窗
     */
    private fun showFeedMenu(feed: Feed?) {
        // Rows without an author get no menu, since ownership below is decided by the author's id.
        if (feed == null || feed.userInfo == null) {
            return
        }
        val buttons = arrayListOf<ButtonItem>()
        // Every menu starts with the summary button; share follows only when AppPrefs allows
        // sharing this feed.
        buttons.add(BottomButtons.feedSummaryButton(feed))

        val application = Utils.getApp()
        if (AppPrefs.isFeedShared(application, feed)) {
            val shareButton = BottomButtons.shareButton("分享帖子")
            shareButton.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    RouteNavigator.openFeed(
                        RouteNavigator.NavContext(this@FeedThemePhotoActivity),
                        feed.feedInfo,
                        false,
                        null,
                        ""
                    )
                }

            }
            buttons.add(shareButton)
        }

        // Ownership test: the author's id equals the signed-in user's id from AccountPrefs. Owners
        // get privacy and delete entries; others get report and the no-action entry.
        if (feed.userInfo.id == AccountPrefs.getUserId(this)) {
            val visibilityButton = BottomButtons.feedVisibilityButton(feed.feedInfo)
            visibilityButton.listener = object : ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    // feedInfo comes from the feed captured when the menu opened, so every use
                    // below is based on its old isPrivate.
                    val feedInfo = feed.feedInfo ?: return
                    disposable.add(
                        setFeedScope2(feedInfo.id, !feedInfo.isPrivate)
                            .subscribe({
                                // Example: a private feed (isPrivate true) is sent false, shows
                                // the made-public toast, and records and shows private as false.
                                ToastUtils.showShort(if (feedInfo.isPrivate) "已设为公开" else "已设为私密")
                                resultStore?.merge(FeedIntentStore.Option(feedInfo.id).setPrivate(!feedInfo.isPrivate))
                                adapter?.updatePrivate(feedInfo.id, !feedInfo.isPrivate)
                            }, {
                                NetworkErrorHandler.handleError(this@FeedThemePhotoActivity, it)
                            })
                    )
                }

            }
            buttons.add(visibilityButton)

            val deleteButton = BottomButtons.deleteButton()
            // The delete action runs its request through disposable and calls back with the
            // deleted feed; a null feed or feedInfo stops the list and result update.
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
                    disposable.add(
                        ReportRepository.fetchReportReasons(3)
                            .subscribe({
                                showReasonMenu(feed, it)
                            }, {
                                NetworkErrorHandler.handleError(this@FeedThemePhotoActivity, it)
                            }))
                }

            }
            buttons.add(reportButton)

            val noActionButton = BottomButtons.noActionButton()
            // The no-action entry reports the feed directly with Reason.NO_ACTION, skipping the
            // reason list.
            noActionButton.listener = BottomButtons.feedReportAction(disposable, feed, Reason.NO_ACTION)
            buttons.add(noActionButton)
        }

        feedMenu = BottomButtonsDialog(this).apply {
            setButtons(buttons)
        }
        feedMenu?.show()
    }

    private fun showReasonMenu(feed: Feed?, reasons: List<Reason>) {
        // Capacity is one for the leading report button plus one per reason; an empty list gives a
        // menu with only that button.
        val buttons = ArrayList<ButtonItem>(reasons.size + 1)
        buttons.add(BottomButtons.reportButton())
        for (reason in reasons) {
            val item = BottomButtons.reasonItem(reason)
            // Each reason item reports the same feed with its own reason.
            item.listener = BottomButtons.feedReportAction(disposable, feed, reason)

            buttons.add(item)
        }

        reasonMenu = BottomButtonsDialog(this).apply {
            setButtons(buttons)
        }
        reasonMenu?.show()
    }


    /**
     * The theme header, the share poster guide and the theme's feeds. View types: 0 theme header,
     * 1 to 4 photo feeds by photo count (4 for four or more), 5 video, 6 text, 7 activity, 8 poster
     * guide, anything else an error row. VideoAutoPlayHelper looks for type 5.
     */
    class FeedAdapter(themeData: ThemeIntentData?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Passed to each feed holder at creation; set after construction in onCreate and nulled in
         * onDestroy.
         */
        var listener: FeedItemListener? = null

        /**
         * Mixed list of ThemeIntentData, SharePosterGuideBean and Feed items; its order is the
         * display order.
         */
        val items = arrayListOf<Any>()

        private var lastUpdateTime: Long = 0

        // for theme info
        init {
            // The header is added only when a theme exists, which is why the divider rule checks
            // view types instead of assuming position 0.
            if (themeData?.theme != null) {
                items.add(themeData!!)
            }
        }

        /**
         * Used by both getItemViewType and the full bind, so both see the same item for a
         * position.
         */
        fun getItem(position: Int): Any? = ListUtils.getItemSafe(items, position)

        override fun getItemCount(): Int {
            return ListUtils.sizeOf(items)
        }

        override fun getItemViewType(position: Int): Int {
            // Example: a photo feed with 7 photos gives 4; one with no photos gives 1000 and an
            // error row; an unknown show type, a feed without show, or any other item class also
            // gives 1000.
            return when (val item = getItem(position)) {
                is ThemeIntentData -> TYPE_THEME
                is SharePosterGuideBean -> TYPE_POSTER
                is Feed -> when (item.feedInfo?.show?.type) {
                    "photo" -> when (item.feedInfo?.show?.photos?.size ?: 0) {
                        1 -> 1
                        2 -> 2
                        3 -> 3
                        in 4..Int.MAX_VALUE -> 4
                        else -> 1000
                    }
                    "video" -> TYPE_VIDEO
                    "text" -> 6
                    "activity" -> 7
                    else -> 1000
                }
                else -> 1000
            }
        }

        /**
         * Only empties the list and sends no notification; it is called from onDestroy after the
         * listener is dropped.
         */
        fun clear() {
            items.clear()
        }

        /**
         * Linear scan returning the first Feed with that id, or null.
         */
        fun findFeed(feedId: Long): Feed? {
            for (item in items) {
                if (item is Feed && item.feedInfo?.id == feedId) {
                    return item
                }
            }
            return null
        }

        /**
         * lastUpdateTime is refreshed on every append and passed to each full bind.
         */
        fun appendItems(newItems: MutableList<Any>) {
            lastUpdateTime = System.currentTimeMillis()
            items.addAll(newItems)
            // The whole list is rebound after each page, not just the new range.
            notifyDataSetChanged()
        }

        /**
         * Only the first match is removed, and a missing id changes nothing.
         */
        fun removeFeed(feedId: Long) {
            val index = items.indexOfFirst { it is Feed && it.feedInfo?.id == feedId }
            if (index == -1) {
                return
            }
            items.removeAt(index)
            notifyItemRemoved(index)
        }

        /**
         * A missing id gives index -1, getOrNull returns null and nothing changes. The row is
         * replaced by a copy carrying the new like state and count rather than changed in place.
         */
        fun updateLike(feedId: Long, isLiked: Boolean, count: Int) {
            val index = items.indexOfFirst { it is Feed && it.feedInfo?.id == feedId }
            val feed = items.getOrNull(index) as? Feed ?: return
            val feedInfo = feed.feedInfo ?: return
            val newFeed = feed.copy(feedInfo.withLikeState(isLiked, count), feed.userInfo, feed.sensorFrom)
            items[index] = newFeed
            // newFeed is passed as the payload, so the partial bind goes to update rather than a
            // full rebind.
            notifyItemChanged(index, newFeed)
        }

        /**
         * Same lookup and copy pattern as updateLike; the private flag is applied through
         * withHighlight.
         */
        fun updatePrivate(feedId: Long, isPrivate: Boolean) {
            val index = items.indexOfFirst { it is Feed && it.feedInfo?.id == feedId }
            val feed = items.getOrNull(index) as? Feed ?: return
            val feedInfo = feed.feedInfo ?: return
            val newFeed = feed.withFeedInfo(feedInfo.withHighlight(isPrivate))
            items[index] = newFeed
            notifyItemChanged(index, newFeed)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // An empty payload list means a full bind. Otherwise only the first payload is read.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                // Payloads that are not a Feed, and holders other than these two types, are left
                // as they are.
                val payload = ListUtils.getItemSafe(payloads, 0)
                if (payload is Feed) {
                    when (holder) {
                        is BaseViewHolder -> holder.update(payload)
                        is FeedMeetUpHolder -> holder.update(payload)
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Each view type from getItemViewType maps to one holder; feed holders get the
            // listener, while the header, poster and error holders do not.
            return when (viewType) {
                TYPE_THEME -> ThemeViewHolder.create(parent)
                1 -> FeedPhotoViewHolder.create(parent, listener)
                2 -> FeedItemHolder.create(parent, listener)
                3 -> FeedItemHolder2.create(parent, listener)
                4 -> FeedItemViewHolder.create(parent, listener)
                TYPE_VIDEO -> VideoFeedItemViewHolder.create(parent, listener)
                6 -> FeedTextViewHolder.create(parent, listener)
                // FeedMeetUpHolder is built with its constructor; the other types use a create
                // factory.
                7 -> FeedMeetUpHolder(parent, listener)
                TYPE_POSTER -> SharePosterGuideHolder.createSimple(parent)
                else -> ErrorDataHolder.createListItem(parent)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // A holder is bound only when the item at its position has the matching class;
            // otherwise it keeps whatever it showed before.
            when (holder) {
                is ThemeViewHolder -> if (item is ThemeIntentData) holder.bindTheme(item)
                is BaseViewHolder -> if (item is Feed) holder.bind(item, lastUpdateTime, false)
                is FeedMeetUpHolder -> if (item is Feed) holder.bind(item, lastUpdateTime, false)
                is SharePosterGuideHolder -> if (item is SharePosterGuideBean) holder.bind(item)
            }
        }
    }

    /** Closes the page with the collected results once no feed is left in the list. */
    private fun finishIfNoFeedLeft() {
        // none is true when no Feed remains, and a null adapter yields null, which is also not
        // false, so the page closes then too. Header and poster rows do not count as feeds.
        if (adapter?.items?.none { it is Feed } != false) {
            // The result intent is null when resultStore is null.
            setResult(Activity.RESULT_OK, resultStore?.toIntent())
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results FeedIntentStore recognises are handled; anything else passes through
        // untouched.
        if (FeedIntentStore.isResult(requestCode, resultCode, data)) {
            val results = FeedIntentStore.getResult(data)
            // All results are stored first, so the caller of this page also receives changes made
            // on pages opened from here.
            resultStore?.addAll(results)
            for (result in results) {
                // A deletion removes the row. If no feed is left, the page closes with the
                // collected results.
                if (result.isDelete) {
                    adapter?.removeFeed(result.feedId)
                    finishIfNoFeedLeft()
                } else {
                    // Like and private changes are separate checks; one result may carry both.
                    if (result.isLike) {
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
        // With at least one collected change the page closes with RESULT_OK and the collected
        // intent; otherwise the default back handling runs.
        if (resultStore?.isEmpty() == false) {
            setResult(Activity.RESULT_OK, resultStore?.toIntent())
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is dropped before the list is cleared and the adapter released.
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
        // The player is released last; onPause has already paused it.
        videoPlayer?.release()
        videoPlayer = null
    }

    /**
     * 页面跳转参数
     */
    object IntentFactory {
        /**
         * Every factory path returns null when the context can't be resolved or no data is given.
         */
        fun createIntent(navContext: NavContext?, data: ThemeIntentData?): Intent? =
            buildIntent(navContext, data, null)

        fun createIntent(navContext: NavContext?, feed: Feed?): Intent? = buildIntent(navContext, feed)

        fun createIntent(activity: Activity?, feed: Feed?): Intent? = buildIntent(NavContext(activity), feed)

        fun createIntent(fragment: Fragment?, feed: Feed?): Intent? = buildIntent(NavContext(fragment), feed)

        /**
         * Another name for createIntent with an activity.
         */
        fun newIntent(activity: Activity?, feed: Feed?): Intent? = createIntent(activity, feed)

        /**
         * A feed opens the theme it belongs to, made by Theme.getTheme from its feedInfo, with
         * the feed's author as the theme's creator. The feed itself goes along for sharing.
         */
        private fun buildIntent(navContext: NavContext?, feed: Feed?): Intent? {
            // A feed without feedInfo yields no intent.
            val feedInfo = feed?.feedInfo ?: return null
            // Example: a video feed by user A opens the theme built from that feedInfo with A as
            // creator, and the feed itself travels as EXTRA_FEED.
            val data = ThemeIntentData(Theme.getTheme(feedInfo), feed.userInfo, feed.sensorFrom, "")
            return buildIntent(navContext, data, feed)
        }

        private fun buildIntent(navContext: NavContext?, data: ThemeIntentData?, feed: Feed?): Intent? {
            val context = navContext?.resolveContext() ?: return null
            // Null data also ends here with null, before any intent is built.
            data ?: return null
            val intent = Intent(context, FeedThemePhotoActivity::class.java)
            intent.putExtra(EXTRA_DATA, data)
            // Only feed-based routes set EXTRA_FEED, which is what enables the share buttons in
            // onCreate.
            if (feed != null) {
                intent.putExtra(EXTRA_FEED, feed)
            }
            // Route tracking data, keyed by the theme's feedType, is written into the same intent.
            TrackEvents.createRouteDataForIntent(navContext, data.theme?.feedType).putIntoIntent(intent)
            return intent
        }
    }

    companion object {
        /**
         * Keys for the two extras onCreate reads.
         */
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_FEED = "extra_data_feed"

        /**
         * View-type codes shared by the adapter, its divider rule and onCreateViewHolder; the
         * other codes appear as bare numbers there.
         */
        private const val TYPE_THEME = 0
        private const val TYPE_VIDEO = 5
        private const val TYPE_POSTER = 8

        /**
         * Exposes the factory object as a static field for Java callers.
         */
        @JvmField
        val INTENT_FACTORY = IntentFactory

        /**
         * Static wrappers for Java callers; each forwards to the matching IntentFactory overload,
         * and create is another name for createIntent with an activity.
         */
        @JvmStatic
        fun createIntent(navContext: NavContext?, data: ThemeIntentData?) = IntentFactory.createIntent(navContext, data)

        @JvmStatic
        fun createIntent(activity: Activity?, feed: Feed?) = IntentFactory.createIntent(activity, feed)

        @JvmStatic
        fun createIntent(fragment: Fragment?, feed: Feed?) = IntentFactory.createIntent(fragment, feed)

        @JvmStatic
        fun create(activity: Activity?, feed: Feed?) = IntentFactory.createIntent(activity, feed)
    }
}
