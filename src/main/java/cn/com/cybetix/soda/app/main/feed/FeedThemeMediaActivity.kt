/*
 * Shows one theme, the "show" carried by the feed in the launch intent, with a header chosen by
 * the show's type and a paged list of linked feeds below it. onCreate reads the extras, picks the
 * header holder, ties app bar scrolling to the title bar's color, title and top button, and starts
 * loadFeeds, whose responses handleFeeds passes to the adapter. Likes, adds, grades, privacy
 * changes and deletes are gathered in intentStore, which becomes the RESULT_OK data when the page
 * is left unless it is empty. The adapter's FeedListener holds the activity weakly and sends item
 * events back to likeFeed and showMoreMenu, or opens other pages with request codes 102 to 104.
 */
package cn.com.cybetix.soda.app.main.feed

import app.account.AccountPrefs
import app.account.AppPrefs
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.binding.ThemeMediaActivityBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.response.LikeResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.feed.entity.SpecialRelationAlertResponse
import cn.com.cybetix.soda.app.evolution.main.feed.model.LikeModel
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.SpecialFollowDialog
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.media.MusicPlaybackMonitor
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.ColorUtils
import cn.com.cybetix.soda.app.utils.ContextConsumer
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.RouteNavigator.NavContext
import cn.com.cybetix.soda.app.utils.StatsNameUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.DividerItemDecoration
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import density.DensityUtils as DimensionUtils
import app.braderex.FeedRequests
import app.braderex.ReportRepository
import app.feed2.FeedCardHolder
import app.feed2.FeedMusicInfoHolder
import app.feed2.GameInfoHolder
import app.feed2.MediaInfoHolder
import app.feed.checkSpecialRelation
import app.feed.setFeedScope2
import app.util.TypefaceCache
import java.lang.ref.WeakReference
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.feed.holder.OnItemPlayListener
import mediainfo.MediaInfo
import app.profile.share.showSpecialRelationNotification
import app.feed.extensions.shouldShowRelationAlert
import app.text2.getColorCompat
import app.topic.detail.WindowUtils
import app.analytics.TrackEvents

class FeedThemeMediaActivity : AppCompatActivity() {

    /**
     * Both public factories wrap the caller in a NavContext and share buildIntent, so an Activity
     * and a Fragment launch build the same extras.
     */
    companion object IntentFactory {

        /**
         * 启动页面
         */
        fun createIntent(activity: Activity?, feed: Feed): Intent? {
            return buildIntent(NavContext(activity), feed)
        }

        /**
         * 启动页面
         */
        fun createIntentFromFragment(fragment: Fragment?, feed: Feed): Intent? {
            return buildIntent(NavContext(fragment), feed)
        }

        /**
         * Returns null when the feed has no feedInfo or when navContext is null, so callers must
         * check before starting. The feed and its feedInfo go under the two keys that onCreate
         * reads back. If neither the fragment nor an Activity context yields route data, the
         * intent is returned without it.
         */
        private fun buildIntent(navContext: NavContext?, feed: Feed): Intent? {
            val feedInfo: FeedInfo = feed.feedInfo ?: return null
            if (null == navContext) return null
            val intent = Intent(navContext.resolveContext(), FeedThemeMediaActivity::class.java).apply {
                putExtra("extra_data_feed", feed)
                putExtra("extra_data_feed_info", feedInfo)
            }
            // 优先从 Fragment 取统计参数，否则从 Activity 取
            val fragment = navContext.getFragment()
            var params = if (fragment != null) TrackEvents.createRouteDataFromFragmentPage(fragment) else null
            if (params == null) {
                val context = navContext.getContext()
                if (context is Activity) {
                    params = TrackEvents.createRouteDataFromContext(context)
                }
            }
            params?.putIntoIntent(intent)
            return intent
        }
    }

    /**
     * Header holder picked in onCreate from the show type. Its view sets the app bar height, and
     * it receives every app bar offset change.
     */
    private var presenter: FeedCardHolder? = null
    /**
     * Holds every request started here; onDestroy disposes it and sets it to null, after which
     * loadFeeds and the menu actions start nothing.
     */
    private var disposables: CompositeDisposable? = null
    private var adapter: FeedThemeMediaAdapter? = null
    private var likeModel: LikeModel? = null

    private var feed: Feed? = null
    private var feedInfo: FeedInfo? = null

    private var moreMenu: BottomButtonsDialog? = null
    private var reasonMenu: BottomButtonsDialog? = null
    /**
     * Gathers the add, like, delete and privacy options from this page and from child pages; its
     * intent is the result set on back press and on finish.
     */
    private var intentStore: FeedIntentStore.OptionCollector? = null

    /**
     * Last color given to the status bar: white while the header is expanded, full_black_color
     * once the title is shown.
     */
    private var statusBarColor: Int = 0
    private var isDark: Boolean = false
    /**
     * Last value passed to updateTopBar; handleFeeds and the delete handler reuse it to redraw the
     * button without changing whether the title shows.
     */
    private var titleShown: Boolean = false

    /**
     * Page number from the last response. Zero or less makes the next load request page 0.
     */
    private var nextPage = 0
    lateinit var binding: ThemeMediaActivityBinding
    private var mediaController: MusicPlaybackMonitor? = null
    /**
     * Music playback wrapper for the theme's own show, built from feedInfo alone with both numbers
     * at 0; onMediaChanged replaces it as playback progress arrives.
     */
    private var feedCache: MusicPlayerInfoWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feed = intent.getParcelableExtra("extra_data_feed")
        feedInfo = intent.getParcelableExtra("extra_data_feed_info")
        // Every later step needs the show, so without feedInfo or a show the page closes before
        // any view is built.
        if (null == feedInfo || null == feedInfo!!.show) {
            finish()
            return
        }

        // Dark mode picks the white back icon and white button text in updateTopBar and in the
        // collapse handler.
        isDark = resources.getBoolean(R.bool.isDark)
        binding = ThemeMediaActivityBinding.inflate(layoutInflater).apply {
            btnBack.setOnClickListener { onBackButtonClick(it) }
            btnOk.setOnClickListener { onGradeButtonClick(it) }
        }
        setContentView(binding.root)
        // Opaque white is the status bar color for the unscrolled state.
        statusBarColor = Color.WHITE
        // The status bar is made translucent, then colored, and the title bar gets padding for it
        // so its buttons sit below the status bar.
        WindowUtils.setTranslucentStatusBar(this, 0)
        StatusBarUtils.setStatusBarColor(this, statusBarColor)
        StatusBarUtils.updateStatusBarTheme(this)
        WindowUtils.addStatusBarPadding(binding.titleBar)

        intentStore = FeedIntentStore.OptionCollector()
        disposables = CompositeDisposable()
        likeModel = LikeModel(this).apply {
            setCallback { onLikeClick(it) }
        }
        mediaController = MusicPlaybackMonitor().also {
            it.bind(this)
        }
        mediaController?.progress?.observe(this) { onMediaChanged(it) }
        feedCache = MusicPlayerInfoWrapper(Feed(feedInfo, null, null), 0, 0)
        // The click stream is shared because it is subscribed twice, once as the buffer source and
        // once for the debounce boundary. Each burst of clicks is released as one list after 300
        // ms without a click, so a quick double tap gives a single scroll to top.
        val layoutObservable = RxView.clicks(binding.titleBar).share()
        disposables?.add(
            layoutObservable.buffer(layoutObservable.debounce(300L, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { StatusBarUtils.scrollToTopWithThreshold(binding.recyclerView, 10) }
        )
        // "music" gets FeedMusicInfoHolder bound to feedCache, "game" and "book" get
        // GameInfoHolder, and any other type, null included, gets MediaInfoHolder.
        presenter = when (feedInfo?.show?.type) {
            "music" -> FeedMusicInfoHolder(this).apply {
                feedCache?.let { bindWrapper(it) }
            }
            "game", "book" -> GameInfoHolder(this).apply {
                feedInfo?.show?.let { bindShow(it) }
            }
            else -> MediaInfoHolder(this).apply {
                feedInfo?.show?.let { bindShow(it) }
            }
        }
        // Runs once: the listener removes itself on the first layout, then sets the app bar to the
        // header's measured height and keeps at least the title bar's height visible in the
        // coordinator.
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                presenter?.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val layoutParams = binding.appbar.layoutParams
                presenter?.view?.let { layoutParams.height = it.height }
                binding.appbar.layoutParams = layoutParams
                binding.coordinatorLayout.minimumHeight = binding.titleBar.height
            }
        }
        presenter?.view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        // Only the music header gets a play listener. It skips items without feedInfo or a show
        // and hands the playback monitor a MediaInfo built from the show, its user and feed ids,
        // and the feed's page name.
        if (presenter is FeedMusicInfoHolder) {
            (presenter as FeedMusicInfoHolder).bindClickListener(object : OnItemPlayListener<Feed> {

                override fun onItemPlay(position: Int, mediaId: String, item: Feed, index: Int) {
                    val info = item.feedInfo ?: return
                    info.show ?: return
                    mediaController?.playMedia(
                        MediaInfo.fromShow(
                            info.show, info.userId, info.id,
                            TrackEvents.resolveFeedPage(this@FeedThemeMediaActivity, info)
                        )
                    )
                }
            })
        }
        // The refresh layout's multi listener comes from the header holder, so pull effects follow
        // the chosen header.
        binding.refreshLayout.setOnMultiListener(presenter?.createBehavior())
        binding.appbar.addOnOffsetChangedListener(object : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {

            // How far the app bar scrolls before only the title bar is left: header height minus
            // title bar height. It stays 0 until a callback arrives when both views have a height,
            // and is then kept.
            private var scrollRange = 0

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The header hears about every offset before the title bar logic runs, including
                // calls that return early below.
                val holder = presenter ?: return
                holder.onOffsetChanged(verticalOffset)
                if (scrollRange == 0) {
                    val headerHeight = presenter?.view?.height ?: 0
                    if (headerHeight > 0 && binding.titleBar.height > 0) {
                        scrollRange = (presenter?.view?.height ?: 0) - binding.titleBar.height
                    }
                }
                // With a 600 px header and a 100 px title bar, range is 500 and half is 250.
                // Offset -400 gives fraction (400 - 250) / 250 = 0.6 and alpha 153, so the bar is
                // partly white but the title stays hidden; offset -450 gives 0.8 and alpha 204,
                // which shows the title.
                val abs = Math.abs(verticalOffset)
                val range = scrollRange
                if (abs > range / 2) {
                    val half = range / 2f
                    val fraction = (abs - half) / half
                    val alpha = (255 * fraction).toInt()
                    binding.titleBar.setBackgroundColor(
                        ColorUtils.withAlpha(
                            this@FeedThemeMediaActivity.getColorCompat(R.color.full_white_color),
                            alpha
                        )
                    )
                    // 180 of 255 is a fraction of about 0.71, the point where the title bar is
                    // white enough for the dark back icon and the title.
                    if (alpha >= 180) {
                        // The background was already set above; this return skips icon, title and
                        // status bar work when the shown state is already in place, so it runs
                        // only when the state changes. updateTopBar(true) then sets the title
                        // alpha to 1.
                        if (binding.tvTitle.alpha == 1.0f) return
                        if (isDark) {
                            binding.btnBack.setImageResource(R.drawable.back_icon_w)
                        } else {
                            binding.btnBack.setImageResource(R.drawable.back_icon)
                        }
                        binding.tvTitle.alpha = fraction
                        updateTopBar(true)
                        statusBarColor = ContextCompat.getColor(this@FeedThemeMediaActivity, R.color.full_black_color)
                        StatusBarUtils.setStatusBarColor(this@FeedThemeMediaActivity, statusBarColor)
                    } else {
                        // An alpha of 0 means the hidden state is already in place, so only the
                        // background changes.
                        if (binding.tvTitle.alpha == 0.0f) return
                        binding.btnBack.setImageResource(R.drawable.back_icon_w)
                        binding.tvTitle.alpha = 0f
                        updateTopBar(false)
                        statusBarColor = Color.WHITE
                        StatusBarUtils.setStatusBarColor(this@FeedThemeMediaActivity, statusBarColor)
                    }
                } else {
                    // In the first half of the scroll range the title bar stays fully transparent
                    // over the header.
                    binding.titleBar.setBackgroundColor(Color.TRANSPARENT)
                    if (binding.tvTitle.alpha == 0.0f) return
                    binding.btnBack.setImageResource(R.drawable.back_icon_w)
                    binding.tvTitle.alpha = 0f
                    updateTopBar(false)
                    statusBarColor = Color.WHITE
                    StatusBarUtils.setStatusBarColor(this@FeedThemeMediaActivity, statusBarColor)
                }
            }
        })
        // Starts in the expanded look that the offset handler assumes at offset 0: transparent
        // bar, white back icon, hidden title.
        binding.titleBar.setBackgroundColor(Color.TRANSPARENT)
        binding.btnBack.setImageResource(R.drawable.back_icon_w)
        updateTopBar(false)
        binding.tvTitle.alpha = 0f
        // The adapter's listener is the nested FeedListener, which holds the activity only weakly.
        adapter = FeedThemeMediaAdapter(feed, feedInfo).apply {
            setFeedListener(FeedListener(this@FeedThemeMediaActivity))
        }
        binding.apply {
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    DimensionUtils.dipOf(this@FeedThemeMediaActivity, 0.5f),
                    this@FeedThemeMediaActivity.getColorCompat(R.color.day_ee_night_33), false
                )
            )
            // Loading more asks for nextPage with refresh off, and does so only while a show
            // exists.
            refreshLayout.setOnLoadMoreListener { if (null != feedInfo && null != feedInfo!!.show) loadFeeds(false, false) }
        }
        // Load more stays off until the first page arrives; handleFeeds turns it back on only when
        // the response gives a next page above 0.
        if (null != feedInfo && null != feedInfo!!.show) {
            binding.refreshLayout.setEnableLoadMore(false)
            loadFeeds(true, false)
        }
    }

    /**
     * Detaching the adapter listener and disposing requests stops late callbacks from reaching
     * this activity after it is gone. Dialogs are dismissed and the playback monitor's observers
     * removed before it is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter?.let {
            it.setFeedListener(null)
            adapter = null
        }
        disposables?.let {
            it.dispose()
            disposables = null
        }
        moreMenu?.dismiss()
        moreMenu = null
        reasonMenu?.dismiss()
        reasonMenu = null

        mediaController?.let {
            it.progress.removeObservers(this)
            it.release()
            mediaController = null
        }
    }

    /**
     * Code 105 comes from the grade button. Other codes go through FeedIntentStore.isResult, which
     * decides whether the data carries store options.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored, even a successful 105.
        if (null == data || null == feedInfo || null == feedInfo!!.show) return
        // 105: 评分/添加页返回
        if (105 == requestCode && RESULT_OK == resultCode) {
            // A music show is marked as added; any other show takes the rate from the grade page's
            // result, and the list is reloaded from page 0.
            if ("music" == feedInfo?.show?.type) {
                feedInfo?.show?.addTheMusic = true
            } else {
                val grade = FeedMediaGradeActivity.getRate(data)
                feedInfo?.show?.myRate = grade
            }
            feedInfo?.let {
                intentStore?.merge(FeedIntentStore.Option(it.id).add())
            }
            loadFeeds(refresh = true, scrollToTop = true)
        } else if (FeedIntentStore.isResult(requestCode, resultCode, data)) {
            val options = FeedIntentStore.getResult(data)
            intentStore?.addAll(options)
            // An add option reloads the list once for each such option. A delete option sets the
            // result and finishes, and continue skips the like update for it while the loop goes
            // on. The privacy check runs for every option that is not a delete.
            for (option in options) {
                if (option.isAdd) {
                    if ("music" == feedInfo?.show?.type) {
                        feedInfo?.show?.addTheMusic = true
                    } else {
                        val grade = FeedMediaGradeActivity.getRate(data)
                        feedInfo?.show?.myRate = grade
                    }
                    loadFeeds(refresh = true, scrollToTop = true)
                }
                if (option.isDelete) {
                    setResult(RESULT_OK, intentStore?.toIntent())
                    finish()
                    continue
                } else if (option.isLike) {
                    adapter?.updateLikeState(option.feedId, option.like, option.count)
                }
                if (option.isPrivate()) {
                    adapter?.updateFollowState(option.feedId, option.isPrivate)
                }
            }
        }
    }

    /**
     * Only the music header reacts, and only to progress whose media id equals the show id as a
     * string, so with show id 42 only media id "42" updates feedCache and the header's music
     * views.
     */
    private fun onMediaChanged(playback: MusicPlaybackMonitor.Progress?) {
        if (presenter != null && presenter is FeedMusicInfoHolder && playback != null) {
            val mediaId = playback.mediaId
            val showId = feedCache?.currentFeed?.feedInfo?.show?.id?.toString()
            if (mediaId != showId) {
                return
            }
            feedCache = feedCache?.withActionAndProgress(playback.state, playback.percent)
            val wrapper = feedCache ?: return
            (presenter as? FeedMusicInfoHolder)?.bindMusicVisibility(wrapper)
        }
    }

    /**
     * With refresh on, or nextPage at 0 or below, page 0 is requested. isRefresh is true for
     * refresh or nextPage exactly 0, so nextPage -1 without refresh asks for page 0 but is not
     * treated as a refresh. A missing user or show id is sent as 0.
     */
    private fun loadFeeds(refresh: Boolean, scrollToTop: Boolean) {
        val page = if (refresh || nextPage <= 0) 0 else nextPage
        val isRefresh = refresh || 0 == nextPage
        val userId = feed?.userInfo?.id ?: 0L
        val resourceId = feedInfo?.show?.id ?: 0L
        val disposables = disposables ?: return

        disposables.add(
            FeedRequests.fetchLinkedFeeds(resourceId, userId, feedInfo?.show?.type, page).subscribe(
                { response -> handleFeeds(scrollToTop, isRefresh, response.nextPage, response.data as List<Feed>?) },
                object : ContextConsumer<Throwable>(this) {
                    // On failure the spinner stops and load more is turned back on, so the user
                    // can pull again to retry.
                    override fun consume(context: Context, e: Throwable) {
                        NetworkErrorHandler.handleError(context, e)
                        binding.refreshLayout.setEnableLoadMore(true)
                        binding.refreshLayout.finishLoadMore()
                    }
                })
        )
    }

    /**
     * Stores the response's next page first, so the following loadFeeds continues from it.
     */
    private fun handleFeeds(scrollToTop: Boolean, isRefresh: Boolean, page: Int, feeds: List<Feed>?) {
        nextPage = page

        binding.refreshLayout.finishLoadMore()
        //没有更多
        if (ListUtils.isEmpty(feeds)) {
            ToastUtils.showShort(R.string.no_more_data)
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.refreshLayout.setEnableLoadMore(page > 0)
        }

        // A scroll to top clears the list first and redraws the top bar with the current title
        // state, since the add or grade state may have changed.
        if (scrollToTop) {
            adapter?.clearItems()
            binding.recyclerView.scrollToPosition(0)
            updateTopBar(titleShown)
        }
        // The empty view appears only for an empty first page; any other result hands the adapter
        // a copy of the list, with a null list as empty.
        if (isRefresh && ListUtils.isEmpty(feeds)) {
            adapter?.showEmpty()
        } else {
            adapter?.setFeeds(ArrayList<Feed?>(feeds ?: emptyList()))
        }
    }

    /**
     * 点赞帖子回调
     */
    private fun onLikeClick(feedInfo: FeedInfo) {
        // The like is shown before the request returns, and the count moves by one. For example,
        // an unliked feed with heartCount 5 shows as liked with 6. A failed request puts the old
        // state and count back.
        val like = !feedInfo.like

        //统计
        TrackEvents.trackLikeFeedFromActivity(this@FeedThemeMediaActivity, feedInfo)
        adapter?.updateLikeState(feedInfo.id, like, if (like) feedInfo.heartCount + 1 else feedInfo.heartCount - 1)
        // The request returns the like response together with an optional special relation alert,
        // both handled by handleLikeResponse.
        disposables?.add(
            checkSpecialRelation(feedInfo).subscribe(
                { handleLikeResponse(feedInfo, it) }) { e ->
                adapter?.updateLikeState(feedInfo.id, feedInfo.like, feedInfo.heartCount)
                NetworkErrorHandler.handleError(this, e)
            })
    }

    /**
     * 处理点赞帖子成功
     */
    private fun handleLikeResponse(info: FeedInfo, result: Pair<LikeResponse, SpecialRelationAlertResponse?>) {
        // A status of 1 is stored as liked, with the server's count, so the result intent reports
        // the server state and not the optimistic one.
        val likeResponse = result.first
        intentStore?.merge(FeedIntentStore.Option(info.id).like(likeResponse.status == 1, likeResponse.count))
        val alert = result.second
        // The dialog is offered only while the adapter still holds the feed and its author is
        // known, and only when the alert says it applies to that author.
        adapter?.let {
            val likedFeed = it.findFeed(info.id)
            if (likedFeed != null) {
                val userInfo = likedFeed.userInfo ?: return
                if (alert?.shouldShowRelationAlert(userInfo) == true) {
                    SpecialFollowDialog.show(supportFragmentManager, userInfo) { followSpecial(userInfo) }
                }
            }
        }
    }

    /**
     * On success the user gets a toast and the special relation notification; a failure goes to
     * the shared network error handler.
     */
    private fun followSpecial(user: UserInfo) {
        disposables?.add(
            ProfileRepository.addSpecialFollow(user.id).subscribe(
                {
                    ToastUtils.showShort("已将对方设为特别关注")
                    this@FeedThemeMediaActivity.showSpecialRelationNotification()
                }) { e -> NetworkErrorHandler.handleError(this@FeedThemeMediaActivity, e) })
    }

    /**
     * A blocked author stops the like with a toast. Otherwise the feed info goes to likeModel,
     * whose callback set in onCreate is what runs onLikeClick.
     */
    private fun likeFeed(feed: Feed?) {
        val userInfo = feed?.userInfo ?: return
        if (userInfo.isBlocked) {
            ToastUtils.showShort(R.string.profile_self_in_black_list)
            return
        }
        val info = feed.feedInfo ?: return
        likeModel?.submitInfo(info)
    }

    /**
     * The summary button always comes first. The share button follows when AppPrefs allows it; the
     * feed's author then gets privacy and delete, anyone else gets report and disinterest. Each
     * call makes a new dialog in moreMenu.
     */
    private fun showMoreMenu(feed: Feed?) {
        if (feed == null || feed.userInfo == null) return

        val buttons = arrayListOf<BottomButtonsDialog.ButtonItem>()

        //标题
        val title = BottomButtons.feedSummaryButton(feed)
        buttons.add(title)

        //分享帖子
        if (AppPrefs.isFeedShared(Utils.getApp(), feed)) {
            val share = BottomButtons.shareButton("分享帖子")
            share.listener = object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    RouteNavigator.openFeed(NavContext(this@FeedThemeMediaActivity), feed.feedInfo, false, null, "")
                }
            }
            buttons.add(share)
        }

        val currentUserId = AccountPrefs.getUserId(this)
        // Ownership is decided by comparing the feed author's id with the signed-in user id from
        // AccountPrefs.
        if (feed.userInfo?.id == currentUserId) {
            //私密发布
            val privacy = BottomButtons.feedVisibilityButton(feed.feedInfo)
            privacy.listener = FeedPrivacyToggle(feed, activity = this)
            buttons.add(privacy)
            //删除按钮
            val d = BottomButtons.deleteButton().apply {
                listener = (
                    BottomButtons.deleteFeedAction(disposables, feed, object : BottomButtons.OnFeedDeletedListener {
                        // Records a delete option first. When the theme feed opened on this page
                        // belongs to the current user, the page closes with the store as result.
                        // Otherwise the deleted feed leaves the list and the added mark or rate is
                        // cleared, so the top button offers the action again.
                        override fun onFeedDeleted(feed: Feed) {
                            val deletedInfo = feed.feedInfo ?: return
                            feedInfo ?: return
                            intentStore?.merge(FeedIntentStore.Option(deletedInfo.id).delete())
                            if (null != feedInfo && currentUserId == feedInfo!!.userId) {
                                setResult(RESULT_OK, intentStore?.toIntent())
                                finish()
                            } else {
                                adapter?.removeFeed(deletedInfo.id)
                                if (null == feedInfo?.show) {
                                    return
                                }
                                if ("music" == feedInfo?.show?.type) {
                                    feedInfo?.show?.addTheMusic = false
                                } else {
                                    feedInfo?.show?.myRate = null
                                }
                                updateTopBar(titleShown)
                            }
                        }
                    })
                )
            }
            buttons.add(d)
        } else {
            //举报
            val report = BottomButtons.reportRedButton(R.string.bottom_button_report_feed)
            // Report reasons are fetched only when the button is tapped; the second menu opens
            // once they arrive.
            report.listener = object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    disposables?.add(
                        ReportRepository.fetchReportReasons(3).subscribe(
                            { showReasonMenu(feed, it) }) { e ->
                            NetworkErrorHandler.handleError(this@FeedThemeMediaActivity, e)
                        })
                }
            }
            buttons.add(report)
            val cancel = BottomButtons.disinterestButton()
            // The disinterest button sends a report with Reason.NO_ACTION through the same report
            // action used for reasons.
            cancel.listener = BottomButtons.feedReportAction(disposables, feed, Reason.NO_ACTION)
            buttons.add(cancel)
        }

        moreMenu = BottomButtonsDialog(this)
        moreMenu?.setButtons(buttons)

        moreMenu?.show()
    }

    /**
     * 私密
     */
    inner class FeedPrivacyToggle(
        val feed: Feed,
        val activity: FeedThemeMediaActivity
    ) : BottomButtonsDialog.ButtonItem.ItemClickListener {

        /**
         * Asks the server for the opposite of the current privacy. toggle runs only on success, so
         * a failure leaves the list as it was.
         */
        override fun onItemClick(textView: TextView) {
            val feedInfo = feed.feedInfo ?: return
            val a = activity.disposables ?: return
            a.add(setFeedScope2(feedInfo.id, !feedInfo.isPrivate).subscribe(
                { toggle(feedInfo) }) { e -> NetworkErrorHandler.handleError(activity, e) })
        }

        /**
         * Reads isPrivate as it was before the request: a private feed toasts that it is now
         * public, and the adapter gets the new value.
         */
        private fun toggle(feedInfo: FeedInfo) {
            ToastUtils.showShort(if (feedInfo.isPrivate) "已设为公开" else "已设为私密")
            activity.adapter?.updateFollowState(feedInfo.id, !feedInfo.isPrivate)
        }
    }

    /**
     * A report header first, then one button per reason, each sending that reason, so the list
     * holds exactly reasons.size + 1 buttons.
     */
    private fun showReasonMenu(feed: Feed, reasons: List<Reason>) {
        val buttons = ArrayList<BottomButtonsDialog.ButtonItem>(reasons.size + 1)
        buttons.add(BottomButtons.reportButton())
        for (reason in reasons) {
            val report = BottomButtons.reasonItem(reason)
            report.listener = BottomButtons.feedReportAction(disposables, feed, reason)
            buttons.add(report)
        }
        reasonMenu = BottomButtonsDialog(this)
        reasonMenu?.setButtons(buttons)
        reasonMenu?.show()
    }

    /**
     * Holds the activity through a WeakReference, so the adapter that keeps this listener does not
     * keep the activity alive. Detail pages open with request code 102, theme pages with 103 and
     * ranking with 104.
     */
    class FeedListener(activity: FeedThemeMediaActivity) : FeedThemeMediaAdapter.FeedListener {

        private val activityRef = WeakReference(activity)

        /**
         * An item that is not a Feed becomes null and openDetail ignores it.
         */
        override fun onItemClick(position: Int, item: Any?) {
            openDetail(position, item as? Feed)
        }

        override fun onClick(feed: Feed?) {
            if (feed != null && feed.feedInfo != null) {
                val activity = activityRef.get() ?: return
                TrackEvents.trackThemeViewFromActivity(activity, feed.feedInfo)
                // The ranking page opens with request code 104 after the theme view is tracked.
                RouteNavigator.startIntentForResult(
                    activity,
                    FeedMediaRankingActivity.createIntent(activity, feed), 104
                )
            }
        }

        fun openDetail(position: Int, feed: Feed?) {
            if (feed == null) return
            RouteNavigator.startIntentForResult(
                activityRef.get(),
                FeedDetailActivity.createIntent(activityRef.get(), feed, false, false), 102
            )
        }

        override fun onFeedDetail(feed: Feed?) {
            if (feed == null) return
            RouteNavigator.startIntentForResult(
                activityRef.get(),
                FeedDetailActivity.createIntent(activityRef.get(), feed, false, false), 102
            )
        }

        /**
         * Returns when the activity is gone before building the intent, unlike the other detail
         * launches.
         */
        override fun onSummaryClicked(feed: Feed) {
            if (activityRef.get() == null) return
            if (feed == null) return
            RouteNavigator.startIntentForResult(
                activityRef.get(),
                FeedDetailActivity.createIntent(activityRef.get(), feed, false, false), 102
            )
        }

        override fun onFeedComment(feed: Feed, text: String) {
        }

        override fun onPhotoClick(feed: Feed?, index: Int) {
            if (feed == null) return
            RouteNavigator.startIntentForResult(
                activityRef.get(),
                FeedDetailActivity.createIntent(activityRef.get(), feed, false, false), 102
            )
        }

        /**
         * "photo", "video", "text" and "activity" open the photo theme page, "music" opens the
         * music theme page, and any other type opens ranking, all with code 103.
         */
        fun onThemeClick(feed: Feed?) {
            if (feed == null) return
            val show = feed.feedInfo?.show ?: return
            val activity = activityRef.get() ?: return
            TrackEvents.trackThemeViewFromActivity(activity, feed.feedInfo)
            val type = show.type
            if ("photo" != type && "video" != type && "text" != type && "activity" != type) {
                if ("music" == type) {
                    RouteNavigator.startIntentForResult(activity, FeedThemeMusicActivity.createIntent(activity, feed), 103)
                } else {
                    RouteNavigator.startIntentForResult(
                        activity,
                        FeedMediaRankingActivity.createIntent(activity, feed), 103
                    )
                }
            } else {
                RouteNavigator.startIntentForResult(activityRef.get(), FeedThemePhotoActivity.createIntent(activity, feed), 103)
            }
        }

        /**
         * Both like callbacks lead to likeFeed, so the blocked check applies to each.
         */
        override fun onLikeClick(feed: Feed) {
            activityRef.get()?.likeFeed(feed)
        }

        override fun onFeedLike(feed: Feed?) {
            activityRef.get()?.likeFeed(feed)
        }

        /**
         * Both share callbacks open the same more menu.
         */
        override fun onShareClick(feed: Feed?) {
            activityRef.get()?.showMoreMenu(feed)
        }

        override fun onFeedShare(feed: Feed?) {
            activityRef.get()?.showMoreMenu(feed)
        }

        /**
         * Opens the detail page like the others, except that the first flag is true.
         */
        override fun onCommentClick(feed: Feed) {
            RouteNavigator.startIntentForResult(
                activityRef.get(),
                FeedDetailActivity.createIntent(activityRef.get(), feed, true, false), 102
            )
        }

        /**
         * The profile page gets route data built from this page's theme feed, not from the clicked
         * user's feed, and is started without a request code.
         */
        override fun onUserClick(info: UserInfo?) {
            if (info == null) return
            val activity = activityRef.get() ?: return
            TrackEvents.trackProfileViewActivity(activity, info.id, info.relationShip)
            val intent = ProfileActivity.newIntentByUser(activity, info)
            TrackEvents.createRouteDataFromFeed(activity, activity.feedInfo)?.putIntoIntent(intent)
            activity.startActivity(intent)
        }
    }

    /**
     * titleShown is stored before the show check, so it is kept even when there is no show. Dark
     * text and black buttons are used only when the title is shown in light mode; in every other
     * case white is used so it stands out over the header.
     */
    private fun updateTopBar(show: Boolean) {
        titleShown = show
        val themeShow = feedInfo?.show ?: return
        with(binding) {
            tvTitle.apply {
                text = feedInfo?.show?.title
                alpha = if (show) 1f else 0f
            }
            // Music has no rating: the ranking view is hidden, and the button reads as added and
            // is disabled once the music is added, or offers to add it otherwise.
            if ("music" == themeShow.type) {
                rankingLayout.visibility = View.GONE
                btnOk.visibility = View.VISIBLE
                if (themeShow.addTheMusic) {
                    btnOk.isEnabled = false
                    btnOk.setBackgroundResource(R.drawable.button_gray_frame)
                    btnOk.setText(R.string.feed_theme_had_add)
                    if (show && !isDark) {
                        btnOk.setTextColor(
                            this@FeedThemeMediaActivity.getColorCompat(R.color.warm_grey
                            )
                        )
                    } else {
                        btnOk.setTextColor(Color.WHITE)
                    }
                    ViewCompat.setPaddingRelative(
                        btnOk,
                        DimensionUtils.dip(this@FeedThemeMediaActivity, 8),
                        DimensionUtils.dip(this@FeedThemeMediaActivity, 4),
                        DimensionUtils.dip(this@FeedThemeMediaActivity, 8),
                        btnOk.paddingBottom
                    )
                } else {
                    btnOk.isEnabled = true
                    if (show && !isDark) {
                        btnOk.setTextColor(Color.BLACK)
                        btnOk.setBackgroundResource(R.drawable.ic_btn_black)
                    } else {
                        btnOk.setTextColor(Color.WHITE)
                        btnOk.setBackgroundResource(R.drawable.ic_btn_white)
                    }

                    btnOk.setText(R.string.feed_theme_add)
                    ViewCompat.setPaddingRelative(
                        btnOk,
                        DimensionUtils.dip(this@FeedThemeMediaActivity, 8),
                        DimensionUtils.dip(this@FeedThemeMediaActivity, 3),
                        DimensionUtils.dip(this@FeedThemeMediaActivity, 10),
                        btnOk.paddingBottom
                    )
                }
            } else {
                // A rated show replaces the button with the ranking view; INVISIBLE keeps the
                // button's space in the layout.
                if (themeShow.hasMyRate()) {
                    btnOk.isEnabled = false
                    rankingLayout.visibility = View.VISIBLE
                    btnOk.visibility = View.INVISIBLE

                    binding.tvRate.typeface = TypefaceCache.loadDefaultTypeface(applicationContext)
                    // hasMyRate can be true while myRate is null, which shows an empty rate.
                    if (themeShow.myRate == null) {
                        binding.tvRate.text = ""
                    } else {
                        binding.tvRate.text = themeShow.myRate.toString()
                    }
                    if (show && !isDark) {
                        tvTag.setTextColor(Color.BLACK)
                    } else {
                        tvTag.setTextColor(Color.WHITE)
                    }
                } else {
                    btnOk.isEnabled = true
                    rankingLayout.visibility = View.GONE
                    btnOk.visibility = View.VISIBLE

                    ViewCompat.setPaddingRelative(
                        btnOk,
                        DimensionUtils.dip(this@FeedThemeMediaActivity, 8),
                        DimensionUtils.dip(this@FeedThemeMediaActivity, 3),
                        DimensionUtils.dip(this@FeedThemeMediaActivity, 10),
                        btnOk.paddingBottom
                    )
                    if (show && !isDark) {
                        btnOk.setTextColor(Color.BLACK)
                        btnOk.setBackgroundResource(R.drawable.ic_btn_black)
                    } else {
                        btnOk.setTextColor(Color.WHITE)
                        btnOk.setBackgroundResource(R.drawable.ic_btn_white)
                    }

                    this.btnOk.setText(R.string.feed_theme_grade)
                }
            }
            // Background, text and padding have all changed, so both views are measured again.
            btnOk.requestLayout()
            rankingLayout.requestLayout()
        }
    }

    /**
     * Goes through onBackPressed so the collected result is returned before the page closes.
     */
    private fun onBackButtonClick(v: View?) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Opens the grade page with code 105 and this page's route data. For music shows the same
     * button reads as add, and onActivityResult marks the music as added.
     */
    private fun onGradeButtonClick(v: View?) {
        feedInfo?.let {
            val params = TrackEvents.routeDataForActivity(this@FeedThemeMediaActivity, it)
            RouteNavigator.startIntentForResult(
                this@FeedThemeMediaActivity,
                params.putIntoIntent(FeedMediaGradeActivity.createIntent(this@FeedThemeMediaActivity, it)),
                105
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Closes as usual when nothing was collected; otherwise the store becomes the RESULT_OK data
     * so the caller can apply the changes.
     */
    override fun onBackPressed() {
        if (intentStore?.isEmpty() == true) super.onBackPressed()
        else {
            setResult(RESULT_OK, intentStore?.toIntent())
            finish()
        }
    }
}
