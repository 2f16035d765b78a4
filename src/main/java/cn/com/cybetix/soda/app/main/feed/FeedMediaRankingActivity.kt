/*
 * Shows a paged ranking list for one feed's theme: an optional user header, share-poster guide
 * cards, and media or game feed cards, loaded page by page through FeedRequests. The activity owns
 * the adapter, the like model and one CompositeDisposable that every network subscription joins.
 * Like, privacy and delete changes are collected in a FeedIntentStore collector, which becomes the
 * result intent on back press or when the list empties. Item clicks reach the activity through
 * ActivityListener, which opens the detail screen for a result. Changes reported back in
 * onActivityResult are applied to the adapter in place, and view holders pick cover loading
 * options by the show's type string.
 */
package cn.com.cybetix.soda.app.main.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.braderex.FeedRequests
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.entity.feed.FeedThemeExtroInfoBean
import io.reactivex.Observable
import app.braderex.ReportRepository
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.entity.feed.SharePosterGuideBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.model.LikeModel
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.SpecialFollowDialog
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.StatsNameUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.RequestBuilder
import app.account.AccountPrefs
import app.account.AppPrefs
import app.binding.FeedRankingBinding
import app.binding.ItemRankingGameBinding
import app.binding.ItemRankingMediaBinding
import app.binding.FeedRankingProfileListItemBinding
import app.binding.MaxLineTextBinding
import ext.ColorResolver
import density.DensityUtils as DimensionUtils
import app.feed.holder2.FeedActionListener
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import app.feed.extensions.withFeedInfo
import app.feed.extensions.withHighlight
import app.feed.extensions.withLikeState
import app.feed.extensions.getPreferredCover
import app.feed.extensions.shouldShowRelationAlert
import app.feed.viewholder.ErrorDataHolder
import app.feed.viewholder.FeedListener
import app.feed.viewholder.PhotoGridViewHolder2
import app.feed.viewholder.SummaryHolder
import app.feed.viewholder.FeedCallbacks
import app.image.ImageSizeType
import app.ui.viewholder.OnItemClickListener
import app.feed.poster.SharePosterGuideHolder
import app.profile.share.showSpecialRelationNotification
import app.feed.checkSpecialRelation
import app.feed.setFeedScope2
import app.util.StringUtils
import app.util.TypefaceCache
import app.analytics.TrackEvents
import java.lang.ref.WeakReference
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class FeedMediaRankingActivity : AppCompatActivity() {
    /**
     * Set in onCreate and nulled in onDestroy, so every later use goes through a safe call.
     */
    private var adapter: RankingAdapter? = null
    lateinit var binding: FeedRankingBinding
    /**
     * Every network subscription made by the activity and its helper classes is added here, so
     * onDestroy can cancel them all at once.
     */
    private var disposables = CompositeDisposable()
    private var feed: Feed? = null
    private var likeModel: LikeModel? = null
    /**
     * Paging cursor sent with each request. It starts at 0, is replaced by the server's nextPage
     * after each successful load, and -1 means there are no more pages.
     */
    private var page : Int = 0
    /**
     * Becomes true the first time a response carries a share-poster guide. After that, responses
     * are no longer checked for a header or a guide.
     */
    var isSharePosterGuideShown = false
    private var feedMenu: BottomButtonsDialog? = null
    private var reasonMenu: BottomButtonsDialog? = null
    private var moreMenu: BottomButtonsDialog? = null
    /**
     * Gathers per-feed changes (like, privacy, delete) made on this screen or reported by the
     * detail screen, so they can be handed back to the caller as one result intent.
     */
    private var intentStore: FeedIntentStore.OptionCollector? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedRankingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.applyDefaultStatusBar(this)
        StatusBarUtils.setLightStatusBarIcons(this)
        feed = intent.getParcelableExtra(EXTRA_DATA)
        // Without feed info there is nothing to rank, so the screen closes at once, and the return
        // skips all listener and loading setup.
        val feedInfo = feed?.feedInfo ?: run {
            finish()
            return
        }
        initBackButton()
        // Title bar clicks, collected until a 300 ms pause, scroll the list back to the top
        val titleClicks = RxView.clicks(binding.titleBar).share()
        disposables.add(
            titleClicks.buffer(titleClicks.debounce(300L, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    StatusBarUtils.scrollToTopWithThreshold(binding.loadRefreshLayout.recyclerView, 10)
                }
        )
        // True when the ranked feed belongs to the logged-in user. The adapter passes it to
        // bindShowInfo, where it hides the viewer's own rating.
        val isSelf = feed?.userInfo?.id == AccountPrefs.getUserId(this)
        binding.title.text = getString(R.string.feed_ranking_title, feed?.feedInfo?.theme ?: "")
        intentStore = FeedIntentStore.OptionCollector()
        likeModel = LikeModel(this).also {
            // LikeAction is registered as the model's callback and does the list update, the
            // server confirmation and the collector merge.
            it.setCallback(LikeAction(feedInfo, this))
        }
        // The feed type string later decides which share-poster layout a guide item gets.
        adapter = RankingAdapter(this, isSelf, feedInfo.feedType).also {
            it.setListener(ActivityListener(this))
        }
        binding.loadRefreshLayout.recyclerView.adapter = adapter
        setupThemeMoreMenu(binding, feedInfo)
        val sizeProvider = ViewPreloadSizeProvider<Feed>()
        // Lets Glide fetch covers for up to 4 items ahead of the scroll position, with the adapter
        // supplying both the models and the request builders.
        val preloader = adapter?.let { RecyclerViewPreloader(this, it, sizeProvider, 4) }
        preloader?.let { binding.loadRefreshLayout.recyclerView.addOnScrollListener(it) }
        // A zero drag rate stops the pull gesture from moving the header, so new data only arrives
        // through load-more.
        binding.loadRefreshLayout.refreshLayout.setDragRate(0f)
        binding.loadRefreshLayout.refreshLayout.setEnableLoadMore(true)
        binding.loadRefreshLayout.refreshLayout.setOnLoadMoreListener {
            loadFeedMedia()
        }
        // Requests the first page (page 0). Later pages come from the load-more listener.
        loadFeedMedia()
    }

    private fun setupThemeMoreMenu(binding: FeedRankingBinding, feedInfo: FeedInfo) {
        // When theme sharing is off, both buttons keep their layout defaults and get no click
        // handlers.
        if (AppPrefs.isThemeShareEnabled(feedInfo.feedType)) {
            binding.btnShare.visibility = View.VISIBLE
            binding.btnOk.visibility = View.VISIBLE
            binding.btnOk.isEnabled = true
            binding.btnOk.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_more, 0, 0, 0)
            binding.btnShare.setOnClickListener { onPosterShareClick() }
            binding.btnOk.setOnClickListener {
                showThemeMoreMenu()
            }
        }
    }

    /**
     * The theme button is always present. The share entry is added only when sharing is enabled
     * for this feed's type, and it opens the feed with true as the third argument, where the
     * per-post menu passes false.
     */
    fun showThemeMoreMenu() {
        val menuItems = mutableListOf<BottomButtonsDialog.ButtonItem>()
        val itemBtn = BottomButtons.themeButton(feed)
        menuItems.add(itemBtn)
        if (AppPrefs.isThemeShareEnabled(feed?.type)) {
            val shareItem = BottomButtons.shareButton("分享主题")
            shareItem.listener = (object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    RouteNavigator.openFeed(
                        RouteNavigator.NavContext(this@FeedMediaRankingActivity),
                        feed?.feedInfo,
                        true,
                        null,
                        ""
                    )
                }
            })
            menuItems.add(shareItem)
        }
        moreMenu = BottomButtonsDialog(this).also {
            it.setButtons(menuItems)
        }
        moreMenu?.show()
    }

    private fun onPosterShareClick() {
        // Does nothing if the feed has no info.
        feed?.feedInfo?.also {
            RouteNavigator.openFeed(RouteNavigator.NavContext(this), it, true, null, "")
        }
    }

    private fun initBackButton() {
        binding.btnBack.setOnClickListener { onBackClick() }
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * Requests the current page and appends the results. On the first response that carries extra
     * info, a user header may be prepended and a share-poster guide may be inserted before the
     * feeds.
     */
    private fun loadFeedMedia() {
        @Suppress("UNCHECKED_CAST")
        disposables.add((FeedRequests.fetchFeedsWithUserInfo(feed, page) as Observable<BaseResponse<List<Feed>, FeedThemeExtroInfoBean>>)
            .subscribe({
                val dataList = it.data
                page = it.nextPage
                val feedList = ArrayList<Any>()
                val extraInfo = it.extraInfo
                if (!isSharePosterGuideShown && extraInfo != null) {
                    val userInfo = extraInfo.userInfo
                    // The header goes in only while the adapter is still empty, which means only
                    // ahead of the first page's feeds.
                    if (adapter?.itemCount == 0 && userInfo != null) {
                        feedList.add(userInfo)
                    }
                    extraInfo.sharePosterGuideBean?.let { guide ->
                        isSharePosterGuideShown = true
                        if (AppPrefs.isFeatureDisabled()) {
                            feedList.add(guide)
                        }
                    }
                }
                if (dataList != null) {
                    feedList.addAll(dataList)
                }
                // An empty combined list, for example a page with no feeds and no header, shows a
                // toast instead of touching the adapter.
                if (ListUtils.isEmpty(feedList)) ToastUtils.showShort(R.string.no_more_data)
                else adapter?.addItems(feedList)
                // Stops the load-more spinner on success. The error branch does the same so the
                // footer never stays spinning.
                binding.loadRefreshLayout.refreshLayout.finishLoadMore()
                // With nextPage == -1 the footer is disabled, so no request is made past the last
                // page.
                if (page == -1) {
                    binding.loadRefreshLayout.refreshLayout.setEnableLoadMore(false)
                }
            }, {
                // The page cursor is left unchanged on error, so the next load-more asks for the
                // same page again.
                NetworkErrorHandler.handleError(this, it)
                binding.loadRefreshLayout.refreshLayout.finishLoadMore()
            }))
    }

    /**
     * Cancels pending requests first so no callback touches views after teardown. It then detaches
     * listeners, empties the adapter and dismisses any open menu dialogs so none outlives the
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        binding.loadRefreshLayout.refreshLayout.setOnLoadMoreListener(null)
        binding.loadRefreshLayout.recyclerView.clearOnScrollListeners()
        adapter?.let {
            it.setListener(null)
            it.clear()
            adapter = null
        }
        feedMenu?.dismiss()
        feedMenu = null
        reasonMenu?.dismiss()
        reasonMenu = null
        moreMenu?.let {
            it.dismiss()
            moreMenu = null
        }
    }

    /**
     * A feed without user info is ignored. A blocked author gets a toast and no like request, and
     * only feed info goes on to the like model.
     */
    private fun likeFeed(feed: Feed?) {
        val userInfo = feed?.userInfo ?: return
        if (userInfo.isBlocked) {
            ToastUtils.showShort(R.string.profile_self_in_black_list)
            return
        }
        val feedInfo = feed.feedInfo ?: return
        likeModel?.submitInfo(feedInfo)
    }

    /**
     * Builds the per-post menu. It needs user info, feed info and a show; a missing one means no
     * menu. The owner gets visibility and delete entries, while anyone else gets report and
     * blacklist entries.
     */
    private fun showFeedMoreMenu(feed: Feed?) {
        if (feed?.userInfo == null) return
        val feedInfo = feed.feedInfo ?: return
        if (feedInfo.show == null) return
        val menuItems = mutableListOf<BottomButtonsDialog.ButtonItem>()
        val feedTypeButton = BottomButtons.feedSummaryButton(feed)
        menuItems.add(feedTypeButton)
        if (AppPrefs.isFeedShared(Utils.getApp(), feed)) {
            val shareItem = BottomButtons.shareButton("分享帖子")
            shareItem.listener = (object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    RouteNavigator.openFeed(
                        RouteNavigator.NavContext(this@FeedMediaRankingActivity),
                        feed.feedInfo,
                        false,
                        null,
                        ""
                    )
                }
            })
            menuItems.add(shareItem)
        }
        if (feed.userInfo?.id == AccountPrefs.getUserId(this)) {
            val privacyItem = BottomButtons.feedVisibilityButton(feed.feedInfo)
            privacyItem.listener = (PrivacyToggleAction(feed, this))
            menuItems.add(privacyItem)
            val removeItem = BottomButtons.deleteButton()
            // After deletion succeeds, the deleted feed comes back to onFeedDeleted to update the
            // list and the collector.
            removeItem.listener = (BottomButtons.deleteFeedAction(disposables, feed) {
                onFeedDeleted(it)
            })
            menuItems.add(removeItem)
        } else {
            val reportItem = BottomButtons.reportRedButton(R.string.bottom_button_report_feed)
            reportItem.listener = (object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    // The reason list is fetched only when report is tapped, then shown as a
                    // second menu. The subscription joins the activity's disposables.
                    disposables.add(ReportRepository.fetchReportReasons(3)
                        .subscribe({ reasons -> showReasons(feed, reasons) }) {
                            NetworkErrorHandler.handleError(this@FeedMediaRankingActivity, it)
                        }
                    )
                }
            })
            menuItems.add(reportItem)
            val addToBlackListItem = BottomButtons.blacklistButton()
            // Blacklisting goes through the same report action, with Reason.NO_ACTION in place of
            // a chosen reason.
            addToBlackListItem.listener = (BottomButtons.feedReportAction(disposables, feed, Reason.NO_ACTION))
            menuItems.add(addToBlackListItem)
        }
        feedMenu = BottomButtonsDialog(this).also {
            it.setButtons(menuItems)
        }
        feedMenu?.show()
    }

    /**
     * Removes the deleted feed and records a delete option. When nothing is left in the list, the
     * collected changes are returned and the screen closes.
     */
    private fun onFeedDeleted(it: Feed?) {
        val deletedId = it?.feedInfo?.id ?: return
        adapter?.removeFeed(deletedId)
        intentStore?.merge(FeedIntentStore.Option(deletedId).delete())
        val feeds = adapter?.items
        // The check covers all items, so a list left with only the user header is not empty and
        // the screen stays open.
        if (feeds.isNullOrEmpty()) {
            setResult(Activity.RESULT_OK, intentStore?.toIntent())
            finish()
        }
    }

    private fun showReasons(feed: Feed, reasons: List<Reason>) {
        // Sized for every reason plus the leading report header button.
        val menuItems = ArrayList<BottomButtonsDialog.ButtonItem>(reasons.size + 1)
        menuItems.add(BottomButtons.reportButton())
        reasons.forEach {
            val my = BottomButtons.reasonItem(it)
            my.listener = (BottomButtons.feedReportAction(disposables, feed, it))
            menuItems.add(my)
        }
        reasonMenu = BottomButtonsDialog(this).also {
            it.setButtons(menuItems)
        }
        reasonMenu?.show()
    }

    /**
     * Asks the server to mark the user as a special follow. On success it shows a fixed toast and
     * then the platform notification prompt, and errors go to the shared handler.
     */
    private fun setSpecialRelation(user: UserInfo) {
        disposables.add(ProfileRepository.addSpecialRelation(user.id).subscribe(
            {
                ToastUtils.showShort("已将对方设为特别关注")
                this.showSpecialRelationNotification()
            }
        ) {
            NetworkErrorHandler.handleError(this, it)
        })
    }

    override fun onBackPressed() {
        // If anything changed, the result intent with all collected options replaces normal back
        // handling, so the caller can update its own list.
        if (intentStore?.isEmpty() == false) {
            setResult(Activity.RESULT_OK, intentStore?.toIntent())
            finish()
        } else super.onBackPressed()
    }
    /**
     * Handles results from the detail screen, opened with request code 102. Foreign results are
     * filtered out by FeedIntentStore.isResult. Each option is also added to the collector so it
     * reaches this screen's caller too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!FeedIntentStore.isResult(requestCode, resultCode, data)) return
        val options = FeedIntentStore.getResult(data)
        this.intentStore?.addAll(options)
        for (option in options) {
            if (option.isDelete) {
                adapter?.removeFeed(option.feedId)
                // Same rule as onFeedDeleted: an emptied list returns the collected result and
                // closes.
                if (adapter?.items?.isEmpty() == true) {
                    setResult(Activity.RESULT_OK, intentStore?.toIntent())
                    finish()
                }
            } else {
                if (option.isLike) {
                    adapter?.updateLike(option.feedId, option.like, option.count)
                }
                // option.isPrivate() reports whether a privacy change is present, and the property
                // option.isPrivate carries the new value.
                if (option.isPrivate()) {
                    adapter?.updatePrivacy(option.feedId, option.isPrivate)
                }
            }
        }
    }

    /**
     * Holds a mixed list of UserInfo, Feed and SharePosterGuideBean items and maps each to a view
     * type. It also acts as Glide's preload model provider for feed cards.
     */
    class RankingAdapter(
        private val activity: FeedMediaRankingActivity,
        private val isSelf: Boolean,
        private val showType: String
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListPreloader.PreloadModelProvider<Feed> {
        private var listener: RankingListener? = null
        /**
         * Null until the first addItems call. Callers can read it but only the adapter replaces
         * it.
         */
        var items: MutableList<Any>? = null
            private set
        /**
         * Time of the most recent append, passed to each feed holder's time or tips binding.
         */
        private var lastTime: Long = 0
        /**
         * Takes its size from a bound card's cover view, so preload requests can match the
         * on-screen size.
         */
        private val cardDelegate = ViewPreloadSizeProvider<Feed>()
        private var radius = DimensionUtils.getPixelSize(activity, R.dimen.radius_very_small)

        /**
         * Only plain media feeds are preloaded. Game feeds, headers and guides return an empty
         * list.
         */
        override fun getPreloadItems(position: Int): List<Feed> {
            if (getItemViewType(position) == FEED_TYPE) {
                val item = ListUtils.getItemSafe(items, position)
                if (item is Feed) {
                    return listOf(item)
                }
            }
            return emptyList()
        }

        /**
         * A Feed whose info says it is a game theme becomes GAME_TYPE, and any other Feed becomes
         * FEED_TYPE. A guide depends on the screen's showType: "music" gives MUSIC_POSTER_TYPE,
         * "game" gives GAME_POSTER_TYPE, any other non-empty string gives POSTER_TYPE, and an
         * empty one gives DEFAULT_TYPE.
         */
        override fun getItemViewType(position: Int): Int {
            val item = ListUtils.getItemSafe(items, position)
            return if (item is UserInfo) USER_TYPE
            else if (item is Feed) {
                if (item.feedInfo?.isGameTheme == true) {
                    GAME_TYPE
                } else FEED_TYPE
            } else if (item is SharePosterGuideBean){
                if ("music" == showType) MUSIC_POSTER_TYPE
                else if ("game" == showType) GAME_POSTER_TYPE
                else if (!StringUtils.isEmpty(showType)) POSTER_TYPE
                else DEFAULT_TYPE
            } else DEFAULT_TYPE
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                USER_TYPE -> UserViewHolder.create(parent, listener)
                FEED_TYPE -> FeedViewHolder.create(parent, listener)
                GAME_TYPE -> GameViewHolder.create(parent, listener)
                // POSTER_TYPE and GAME_POSTER_TYPE share one holder, and the boolean selects the
                // game variant.
                POSTER_TYPE, GAME_POSTER_TYPE -> SharePosterGuideHolder.create(parent, viewType == GAME_POSTER_TYPE)
                MUSIC_POSTER_TYPE -> SharePosterGuideHolder.createSimple(parent)
                else -> ErrorDataHolder.createListItem(parent)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = ListUtils.getItemSafe(items, position)
            val viewType: Int = getItemViewType(position)
            if (viewType == USER_TYPE) {
                if (item is UserInfo) (holder as UserViewHolder).bind(item)
            } else if (viewType == FEED_TYPE || viewType == GAME_TYPE) {
                if (item is Feed) {
                    val feedHolder = holder as FeedViewHolder
                    feedHolder.bind(item, lastTime, isSelf)
                    // Each bind hands the latest cover view to the preload size provider.
                    cardDelegate.setView(feedHolder.itemBinding().showCard.cover)
                }
            } else if (viewType == GAME_POSTER_TYPE || viewType == POSTER_TYPE || viewType == MUSIC_POSTER_TYPE) {
                if (holder is SharePosterGuideHolder && item is SharePosterGuideBean) {
                    holder.bind(item)
                }
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // With no payload, the holder is fully rebound. With payloads, only like state and
            // time are refreshed, which skips reloading the cover image.
            if (payloads.isEmpty()) onBindViewHolder(holder, position)
            else try {
                // Payloads can pile up between frames. Only the last one matters because it
                // carries the newest Feed copy.
                val item = ListUtils.getItemSafe(payloads, payloads.size - 1)
                if (item is Feed && holder is FeedViewHolder) {
                    holder.update(item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Chooses the same option family per show type as FeedViewHolder.bind: "book" gets
         * center-crop, "game" gets fit-center (both with the very small radius), "tv" and "music"
         * get their placeholders, and anything else gets the movie placeholder.
         */
        override fun getPreloadRequestBuilder(item: Feed): RequestBuilder<*> {
            val show = item.feedInfo?.show
            if (show != null) {
                val coverImage = show.cover
                val showType = show.type
                val optionDrawable = if ("book" == showType) {
                    PhotoImageUtils.getCenterCropOptions(radius)
                } else if ("game" == showType) {
                    PhotoImageUtils.getFitCenterOptions(radius)
                } else if ("tv" == showType) {
                    MediaImageUtils.tvPlaceholder
                } else if ("music" == showType) {
                    MediaImageUtils.musicPlaceholder
                } else {
                    MediaImageUtils.moviePlaceholder
                }
                return Glide.with(activity)
                    .load(coverImage)
                    .apply(optionDrawable)
            }
            return Glide.with(activity).load("")
        }

        override fun getItemCount(): Int = ListUtils.sizeOf(items)

        /**
         * Appends one page of items. lastTime is updated even when data is null, and a full
         * data-set change is signalled.
         */
        fun addItems(data: ArrayList<Any>?) {
            if (items == null) items = ArrayList()
            lastTime = System.currentTimeMillis()
            if (data != null) {
                items?.addAll(data)
            }
            this.notifyDataSetChanged()
        }

        /**
         * Finds the first Feed with the given id and removes it with a single-item notification.
         * Headers and guides are never matched.
         */
        fun removeFeed(deletedId: Long) {
            val feed = items?.firstOrNull {
                it is Feed && it.feedInfo?.id == deletedId
            }
            if (feed != null) {
                val position = items?.indexOf(feed) ?: return
                if (position == -1) return
                items?.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        fun setListener(listener: RankingListener?) {
            this.listener = listener
        }

        /**
         * Replaces the matching Feed with a copy that carries the new like flag and count. It
         * stops at the first match and notifies that position with the copy as payload, so only
         * the like row is redrawn.
         */
        fun updateLike(feedId: Long, like: Boolean, count: Int) {
            val list = items ?: return
            var index = -1
            var feed: Feed? = null
            for (any in list) {
                if (any !is Feed) continue
                val info = any.feedInfo
                if (info != null && info.id == feedId) {
                    index = list.indexOf(any)
                    val updated = any.copy(info.withLikeState(like, count), any.userInfo, any.sensorFrom)
                    feed = updated
                    list[index] = updated
                    break
                }
            }
            if (index != -1) {
                notifyItemChanged(index, feed)
            }
        }

        /**
         * Linear search over the items that returns the first Feed with the id, or null.
         */
        fun findFeed(feedId: Long): Feed? {
            items?.forEach {
                if (it is Feed && it.feedInfo?.id == feedId) {
                    return it
                }
            }
            return null
        }

        /**
         * Same replace-and-notify pattern as updateLike, but it rebuilds the feed info through
         * withHighlight with the new privacy flag.
         */
        fun updatePrivacy(feedId: Long, isPrivate: Boolean) {
            val list = items ?: return
            var index = -1
            var feed: Feed? = null
            for (any in list) {
                if (any !is Feed) continue
                val info = any.feedInfo
                if (info != null && info.id == feedId) {
                    index = list.indexOf(any)
                    val updated = any.withFeedInfo(info.withHighlight(isPrivate))
                    feed = updated
                    list[index] = updated
                    break
                }
            }
            if (index >= 0) {
                notifyItemChanged(index, feed)
            }
        }

        /**
         * Only empties the list. It is called from onDestroy after the listener is detached, so no
         * change is notified.
         */
        fun clear() {
            items?.clear()
        }

        /**
         * One listener type that combines every callback the holders and their sub-holders need,
         * plus the detail button click.
         */
        interface RankingListener : FeedActionListener, SummaryHolder.SummaryListener, FeedListener,
            FeedCallbacks, OnItemClickListener<Feed> {
            fun onDetailClick(feed: Feed?)
        }

        companion object {
            /**
             * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
             * onBindViewHolder.
             */
            private const val USER_TYPE = 1
            private const val FEED_TYPE = 2
            private const val GAME_TYPE = 3
            private const val POSTER_TYPE = 4
            private const val MUSIC_POSTER_TYPE = 5
            private const val GAME_POSTER_TYPE = 6
            private const val DEFAULT_TYPE = 1000
        }
    }


    /**
     * Header row that shows the avatar, name and tag text of the user from the response's extra
     * info. Tapping the avatar reports that user to the listener.
     */
    class UserViewHolder(
        private val binding: FeedRankingProfileListItemBinding,
        private val listener: FeedListener?
    ) : BaseViewHolder2(binding.root) {
        private var user: UserInfo? = null

        init {
            // The click listener is set once, and it reads the user field at tap time, so a
            // rebound holder reports whichever user it shows now.
            binding.avatar.setOnClickListener { onUserClick() }
        }

        /**
         * Clears the avatar image.
         */
        fun onRecycled() {
            clearImage(binding.avatar)
        }

        /**
         * The user is stored after the views are filled, and onUserClick does nothing until the
         * first bind.
         */
        fun bind(user: UserInfo) {
            Glide.with(itemView).load(StatusBarUtils.getAvatarUrl(user))
                .apply(MediaImageUtils.avatarOptions(user))
                .into(binding.avatar)
            binding.tvName.text = user.name
            binding.tvTag.text = user.extraData
            this.user = user
        }

        private fun onUserClick() {
            user?.let {
                listener?.onUserClick(it)
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: FeedListener?): UserViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return UserViewHolder(FeedRankingProfileListItemBinding.inflate(inflater, parent, false), listener)
            }
        }
    }

    /**
     * Media feed card that fills photos, the like and comment row, summary text and a show card.
     * The show card's cover, blurred backdrop and info text are filled once the cover image's
     * aspect ratio is known.
     */
    open class FeedViewHolder(
        private val binding: ItemRankingMediaBinding,
        private val listener: RankingAdapter.RankingListener?
    ) : BaseViewHolder2(binding.root) {

        private var feed: Feed? = null
        /**
         * Read once when the holder is created.
         */
        private var smallRadius: Int = ColorResolver.dimenPx(this, R.dimen.radius_small)
        private var verySmallRadius: Int = ColorResolver.dimenPx(this, R.dimen.radius_very_small)
        /**
         * Summary and photo grid sub-holders report straight to the same listener.
         */
        private val summary = SummaryHolder(MaxLineTextBinding.bind(binding.summary), listener)
        private val photos = PhotoGridViewHolder2(binding.rankingMediaPhotoItem, listener)

        init {
            binding.showCard.rateText.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
            binding.showCard.myRateText.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
            // The row's click handlers get a lambda instead of a feed, so they always act on the
            // feed bound at click time.
            FeedActions.setClickListeners(binding.rankingLikeAndCommentItem, listener) { currentFeed() }
            itemView.setOnClickListener { listener?.onItemClick(layoutPosition, feed) }
            binding.detailButton.setOnClickListener {
                feed?.let { listener?.onDetailClick(it) }
            }
        }

        /**
         * Clears the photo grid, the background resource and both cover images.
         */
        fun onRecycled() {
            photos.recycle()
            val showBinding = binding.showCard
            showBinding.background.setImageResource(0)
            clearImage(showBinding.cover)
            clearImage(showBinding.blurCover)
        }

        /**
         * Binds everything that does not depend on the cover image first. The show title, rating
         * and blurred backdrop wait for the image target's callbacks.
         */
        fun bind(item: Feed, lastTime: Long, isSelf: Boolean) {
            val showBinding = binding.showCard
            val show = item.feedInfo?.show
            photos.bind(item)
            FeedActions.bindLikeAndComment(binding.rankingLikeAndCommentItem, item)
            FeedTimeHelper.bindTimeOrTips(binding.rankingLikeAndCommentItem, item, lastTime, false)
            summary.bind(item)
            val coverIv = showBinding.cover
            val showType = show?.type ?: ""
            // Per show type, picks a background drawable, Glide options and a scale type. For
            // example, "game" gets the game background, fit-center options with the very small
            // radius, and CENTER_INSIDE, while an unknown type falls back to the movie setup.
            val coverImage = when (showType) {
                "music" -> {
                    showBinding.background.setImageResource(R.drawable.music_background)
                    val options = MediaImageUtils.musicPlaceholder
                    coverIv.scaleType = ImageView.ScaleType.CENTER_CROP
                    options
                }
                "game" -> {
                    showBinding.background.setImageResource(R.drawable.game_background)
                    val options = PhotoImageUtils.getFitCenterOptions(verySmallRadius)
                    coverIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    options
                }
                "book" -> {
                    showBinding.background.setImageResource(R.drawable.book_background)
                    val options = PhotoImageUtils.getCenterCropOptions(verySmallRadius)
                    coverIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    options
                }
                "tv" -> {
                    showBinding.background.setImageResource(R.drawable.movie_background)
                    val options = MediaImageUtils.tvPlaceholder
                    coverIv.scaleType = ImageView.ScaleType.CENTER_CROP
                    options
                }
                else -> {
                    showBinding.background.setImageResource(R.drawable.movie_background)
                    val options = MediaImageUtils.moviePlaceholder
                    coverIv.scaleType = ImageView.ScaleType.CENTER_CROP
                    options
                }
            }
            val requestManager = Glide.with(itemView)
            // An empty string is loaded when the show has no preferred cover.
            val bigCoverUrl: CharSequence = show?.getPreferredCover() ?: ""
            requestManager
                .load(bigCoverUrl)
                .apply(coverImage)
                .into(object : DrawableImageTarget(coverIv, show) {
                    // Runs once the cover's aspect ratio is known. It resizes the cover (a no-op
                    // here; GameViewHolder overrides it), fills the show text, then loads the
                    // blurred backdrop from cover, or largeCover when cover is null or empty.
                    override fun onAspectRatio(ratio: Float, tag: Any?) {
                        val data = tag as? Show
                        adjustCover(showBinding.cover, ratio)
                        bindShowInfo(data, isSelf)
                        Glide.with(itemView)
                            .load(data?.cover?.takeIf { it.isNotEmpty() } ?: data?.largeCover ?: "")
                            .apply(MediaImageUtils.thumbnailOptions)
                            .into(showBinding.blurCover)
                    }

                    override fun onResourceReady(resource: Drawable, tag: Any?) {
                        super.onResourceReady(resource, tag)
                        // Animated drawables are started by hand, because this target does not
                        // start them on its own.
                        if (resource is Animatable) {
                            resource.start()
                        }
                    }

                    // A failed cover load still fills the title, rating and ranking text.
                    override fun onFailed(tag: Any?) {
                        bindShowInfo(tag as? Show, isSelf)
                    }

                })
            // Stored last, so currentFeed() and the click handlers refer to the previous feed
            // until this bind finishes.
            feed = item
        }

        /**
         * Hook for subclasses to resize the cover once its aspect ratio is known. The base card
         * leaves the cover as laid out.
         */
        open protected fun adjustCover(view: ScaleImageView?, ratio: Float) {

        }

        /**
         * Fills the show card text. A null show clears the title and info, shows ranking 1 and
         * leaves the rating empty.
         */
        protected fun bindShowInfo(show: Show?, isSelf: Boolean) {
            val showBinding = binding.showCard
            showBinding.titleText.text = show?.title
            showBinding.firstInfoText.text = show?.firstInfo
            // Uses the show's order, or 1 when there is none.
            showBinding.rankingText.text = itemView.resources.getString(R.string.ranking, show?.order ?: 1)
            if (show?.rate != null) {
                showBinding.rateText.text = show.rate.toString()
            } else {
                showBinding.rateText.text = ""
            }
            // The viewer's own rating is shown only on someone else's ranking and only when it
            // exists.
            if (!isSelf && show?.myRate != null) {
                showBinding.myRateLayout.visibility = View.VISIBLE
                showBinding.myRateText.text = show.myRate.toString()
            } else {
                showBinding.myRateLayout.visibility = View.GONE
            }
        }

        fun itemBinding(): ItemRankingMediaBinding = binding

        fun currentFeed(): Feed? = feed

        /**
         * Partial update used for like payloads. It swaps in the new Feed copy and redraws only
         * the like state and time.
         */
        fun update(payload: Feed?) {
            feed = payload
            FeedActions.refreshLikeState(binding.rankingLikeAndCommentItem, payload)
            FeedTimeHelper.bindTime(binding.rankingLikeAndCommentItem, payload)
        }

        companion object {
            fun create(parent: ViewGroup, listener: RankingAdapter.RankingListener?): FeedViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return FeedViewHolder(ItemRankingMediaBinding.inflate(inflater, parent, false), listener)
            }
        }
    }


    /**
     * Game cards inflate a game-specific layout but bind it through the media binding, so the
     * parent's binding logic runs on the same view ids.
     */
    class GameViewHolder(
        gameBinding: ItemRankingGameBinding,
        listener: RankingAdapter.RankingListener?
    ) : FeedViewHolder(ItemRankingMediaBinding.bind(gameBinding.root), listener) {
        /**
         * Resizes the cover using the big image size type, the current feed's show and the loaded
         * ratio.
         */
        override fun adjustCover(view: ScaleImageView?, ratio: Float) {
            if (view != null) {
                ImageScaleUtils.applyImageRatio(ImageSizeType.BIG, currentFeed()?.feedInfo?.show, view, ratio)
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: RankingAdapter.RankingListener?): GameViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return GameViewHolder(ItemRankingGameBinding.inflate(inflater, parent, false), listener)
            }
        }
    }

    /**
     * Routes holder callbacks to the activity. The activity is held weakly, so holders and the
     * adapter do not keep a destroyed screen alive.
     */
    class ActivityListener(activity: FeedMediaRankingActivity) : RankingAdapter.RankingListener {
        private val activityRef = WeakReference(activity)

        override fun onItemClick(position: Int, item: Feed?) {
            if (item == null) return
            // Opens the detail screen with request code 102. Changes made there come back through
            // onActivityResult.
            RouteNavigator.startIntentForResult(
                activityRef.get(),
                FeedDetailActivity.newIntent(activityRef.get(), item, false, false),
                102
            )
        }

        override fun onFeedDetail(feed: Feed?) {
            if (feed != null) {
                val activity = activityRef.get()
                RouteNavigator.startIntentForResult(
                    activity,
                    FeedDetailActivity.newIntent(activity, feed, false, false),
                    102
                )
            }
        }

        /**
         * Unlike onItemClick, this checks that the activity still exists before starting the
         * detail screen.
         */
        override fun onDetailClick(feed: Feed?) {
            if (feed != null) {
                val activity = activityRef.get()
                if (activity != null) {
                    RouteNavigator.startIntentForResult(
                        activity,
                        FeedDetailActivity.newIntent(activity, feed, false, false),
                        102
                    )
                }
            }
        }

        override fun onSummaryClicked(feed: Feed) {
            if (activityRef.get() == null) return
            if (feed == null) return
            RouteNavigator.startIntentForResult(
                activityRef.get(),
                FeedDetailActivity.newIntent(activityRef.get(), feed, false, false),
                102
            )
        }

        /**
         * Comments from the list are not handled on this screen.
         */
        override fun onFeedComment(feed: Feed, text: String) {
        }

        override fun onPhotoClick(feed: Feed?, index: Int) {
            if (feed == null) return
            RouteNavigator.startIntentForResult(
                activityRef.get(),
                FeedDetailActivity.newIntent(activityRef.get(), feed, false, false),
                102
            )
        }

        override fun onShareClick(feed: Feed?) {
        }

        override fun onLikeClick(feed: Feed) {
            activityRef.get()?.likeFeed(feed)
        }

        override fun onFeedShare(feed: Feed?) {
            activityRef.get()?.showFeedMoreMenu(feed)
        }

        override fun onFeedLike(feed: Feed?) {
            if (feed == null) return
            activityRef.get()?.likeFeed(feed)
        }

        /**
         * Same detail screen, but with true as the third argument, where the other entries pass
         * false.
         */
        override fun onCommentClick(feed: Feed) {
            RouteNavigator.startIntentForResult(
                activityRef.get(),
                FeedDetailActivity.newIntent(activityRef.get(), feed, true, false),
                102
            )
        }

        /**
         * Records a profile view, named after this ranking's feed info, before opening the
         * profile. It also attaches route data taken from this activity.
         */
        override fun onUserClick(info: UserInfo?) {
            if (info == null) return
            val activity = activityRef.get()
            if (activity != null) {
                val viewName = StatsNameUtils.getRankName(activity.feed?.feedInfo)
                TrackEvents.trackProfileView(viewName, info.id, info.relationShip)
                val intent = ProfileActivity.newIntentByUser(activity, info)
                TrackEvents.createRouteDataFromPage(activity)?.putIntoIntent(intent)
                RouteNavigator.startIntent(activity, intent)
            }
        }
    }

    /**
     * Callback run with the feed info of a like toggle. It updates the card right away, then
     * confirms with the server and may offer a special follow.
     */
    class LikeAction(private val info: FeedInfo, private val activity: FeedMediaRankingActivity) : (FeedInfo) -> Unit {
        override fun invoke(info: FeedInfo) {
            // The card is flipped before the server answers. For example, info.like = false with
            // heartCount = 5 gives isLike = true, and the card shows liked with 6.
            val isLike = !info.like
            TrackEvents.trackLikeFeedFromActivity(activity, info)
            activity.adapter?.also { adapter ->
                val feedId = info.id
                var heartCount = info.heartCount
                if (isLike) heartCount ++
                else heartCount --
                adapter.updateLike(feedId, isLike, heartCount)
            }
            activity.disposables.also {
                // checkSpecialRelation yields a pair: the like response, and relation data that
                // decides whether to offer a special follow.
                it.add(checkSpecialRelation(info)
                    .subscribe(
                        { pair ->
                            val likeResponse = pair.first
                            // The collector stores the server's answer (status 1 counts as liked,
                            // plus its count) rather than the local guess.
                            activity.intentStore?.merge(
                                FeedIntentStore.Option(info.id).like(likeResponse.status == 1, likeResponse.count)
                            )
                            val specialRelation = pair.second
                            activity.adapter?.let { adapter ->
                                val feed = adapter.findFeed(info.id)
                                if (feed != null) {
                                    val user = feed.userInfo
                                    if (user != null && specialRelation != null &&
                                        specialRelation.shouldShowRelationAlert(user)
                                    ) {
                                        // The dialog's confirm action calls setSpecialRelation for
                                        // this feed's author.
                                        SpecialFollowDialog.show(activity.supportFragmentManager, user) {
                                            activity.setSpecialRelation(user)
                                        }
                                    }
                                }
                            }
                        }, { e -> NetworkErrorHandler.handleError(activity, e) })
                )
            }
        }
    }

    /**
     * Menu entry that flips a feed's visibility on the server and then updates the card.
     */
    class PrivacyToggleAction(
        private val feed: Feed,
        private val activity: FeedMediaRankingActivity
    ) : BottomButtonsDialog.ButtonItem.ItemClickListener {
        override fun onItemClick(textView: TextView) {
            val info = feed.feedInfo ?: return
            activity.disposables.also {
                // The request sends the opposite of the privacy flag captured when the menu was
                // built.
                it.add(setFeedScope2(info.id, !info.isPrivate)
                    .subscribe(
                        {
                            // Both the toast and the card update read the captured old flag. For
                            // example, isPrivate = true shows the public-state toast and updates
                            // the card with false.
                            ToastUtils.showShort(if (info.isPrivate) "已设为公开" else "已设为私密")
                            activity.adapter?.updatePrivacy(info.id, !info.isPrivate)
                        }
                    ) {
                        NetworkErrorHandler.handleError(activity, it)
                    })
            }
        }
    }

    companion object {
        /**
         * Key under which the Feed is stored in the launch intent and read back in onCreate.
         */
        private const val EXTRA_DATA = "extra_data"

        /**
         * Launch intent from an activity, with route tracking data derived from the feed's info.
         */
        fun createIntent(activity: Activity, feed: Feed): Intent {
            val intent = Intent(activity, FeedMediaRankingActivity::class.java)
            intent.putExtra(EXTRA_DATA, feed)
            TrackEvents.createRouteDataFromFeed(activity, feed.feedInfo)?.putIntoIntent(intent)
            return intent
        }

        /**
         * Launch intent with no tracking data, usable from any context. A null feed makes onCreate
         * finish immediately.
         */
        fun createContextIntent(context: Context?, feed: Feed?): Intent {
            val intent = Intent(context, FeedMediaRankingActivity::class.java)
            intent.putExtra(EXTRA_DATA, feed)
            return intent
        }

        /**
         * Launch intent from a fragment, with route tracking data taken from the fragment's page.
         */
        fun createFragmentIntent(fragment: Fragment, feed: Feed?): Intent {
            val intent = Intent(fragment.context, FeedMediaRankingActivity::class.java)
            intent.putExtra(EXTRA_DATA, feed)
            TrackEvents.createRouteDataFromFragmentPage(fragment)?.putIntoIntent(intent)
            return intent
        }
    }
}
