/*
 * Shows search home content and paged search results in one list, driven by SearchDataEvent
 * messages from the event bus. search() resets the page and the adapter's mode, then
 * loadSearchData() picks a repository call by event type and page. A home result arrives as a Pair
 * of basic info and featured items and goes to showSearchBasicInfo. A search result arrives as a
 * SearchPage and goes to onListDataLoaded, which builds rows with buildSearchItems. The page
 * counter, searchEvent and one CompositeDisposable tie these steps together, and lifecycle
 * callbacks attach the bus and media observers and release requests, dialogs, player and binding.
 */
package cn.com.cybetix.soda.app.main.search

import density.DensityUtils as DimensionUtils
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.feed.extensions.shouldShowRelationAlert
import app.feed.extensions.toFeedInfo
import app.feed.viewholder.FeedFragmentActions
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.entity.eventbus.SearchDataEvent
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.model.LikeModel
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.OtherProfileFragment
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.media.MusicPlaybackMonitor
import cn.com.cybetix.soda.app.main.feed.FeedIntentStore
import cn.com.cybetix.soda.app.main.feed.FeedPhotoThemeActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemeMediaActivity
import cn.com.cybetix.soda.app.main.feed.video.VideoAutoPlayHelper
import cn.com.cybetix.soda.app.main.search.entity.SearchBasicInfo
import cn.com.cybetix.soda.app.main.search.entity.SearchBrand
import cn.com.cybetix.soda.app.main.search.entity.SearchFeedTop
import cn.com.cybetix.soda.app.main.search.entity.SearchHotWord
import cn.com.cybetix.soda.app.main.search.entity.SearchMedia
import cn.com.cybetix.soda.app.main.search.entity.SearchPOI
import cn.com.cybetix.soda.app.main.search.feedback.SearchFeedBackActivity
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.framework.network.ApiException
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.braderex.ReportRepository
import app.feed.checkSpecialRelation
import app.feed.holder.FriendClickListener
import app.feed.holder.OnItemPlayListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.IOException
import app.binding.SearchFeedBinding
import app.ui.viewholder.OnItemClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import mediainfo.MediaInfo
import app.account.AccountPrefs
import app.account.AppPrefs
import density.DensityUtils
import app.analytics.TrackEvents
import app.util.SpanBuilder
import app.search.repository.FeedAdapter
import app.search.repository.LoadMoreClickListener
import app.search.repository.SearchRepository
import app.ui.layout.PageLayout
import model.SearchPage
import searchitem.MediaItem
import y5.NoContentItem
import y5.ResultHeaderItem
import searchitem.FeedItem
import y5.SectionTitleItem
import y5.SeparatorItem
import searchitem.TagItem

/**
 * The item listeners and the adapter are created with the instance, before any view exists. The
 * adapter therefore outlives onDestroyView, while binding, pageLayout, the player and the media
 * model are rebuilt for each view.
 */
class SearchFragment : Fragment() {
    /**
     * Created in onCreateView once the recycler view exists. It is paused whenever empty, error or
     * home content replaces the list, and resumed only from showListData or onStart.
     */
    private var videoPlayer: VideoAutoPlayHelper? = null
    private var pageLayout: PageLayout? = null
    private var emptyTextView: TextView? = null
    /**
     * onViewCreated sets a home event with empty input, and each bus search replaces it.
     * loadSearchData reads it, so a null event or an unknown type makes loading do nothing.
     */
    var searchEvent: SearchDataEvent? = null
        private set
    /**
     * loadSearchData creates this lazily, and onDestroyView disposes it and sets it to null, so a
     * later load gets a fresh one. Menu actions and like checks add to it only while it is
     * non-null.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Subscription of the most recent load, kept so the next load can remove it from disposables.
     */
    private var searchRequest: Disposable? = null
    private var feedMenu: BottomButtonsDialog? = null
    private var reasonMenu: BottomButtonsDialog? = null
    /**
     * Last home data loaded. Once it is set, the "home" branch replays it with Observable.just
     * instead of requesting again; nothing in this class clears it.
     */
    private var pendingSearchResult: Pair<SearchBasicInfo, List<SearchFeedTop>>? = null
    /**
     * 0 means first page: loading is shown and results replace the list. After a non-empty load it
     * holds listData.nextPage, and a value of 0 or less there means no further pages.
     */
    private var page: Int = 0
    /**
     * Built in onCreateView by initMediaViewModel. It plays shows and search media, and its
     * progress data drives play state in the adapter.
     */
    private var mediaViewModel: MusicPlaybackMonitor? = null
    var binding: SearchFeedBinding? = null
        private set
    /**
     * Gates video resume in showListData. onStart and onListDataLoaded set it; onStop and
     * showSearchBasicInfo clear it.
     */
    private var hasSearchResult: Boolean = false
    /**
     * isStarted lets observeMediaData attach only between onStart and onStop. isObservingMedia
     * keeps a second observer from being added to the same progress data.
     */
    private var isStarted: Boolean = false
    private var isObservingMedia: Boolean = false

    /**
     * Handles taps on rows wrapped as FeedItem, and ignores any other item. item.type decides
     * which class the data is read as and where navigation goes.
     */
    private val itemListener by lazy {
        object : OnItemClickListener<Any?> {
            override fun onItemClick(position: Int, item: Any?) {
                if (item !is FeedItem) return
                val fragment: Fragment = this@SearchFragment
                when (item.type) {
                    // Hot word tap. The route is tagged with its source before navigate reads the
                    // action. Both reads use safe casts, so data of another class passes null to
                    // navigate.
                    1 -> {
                        (item.data as? SearchHotWord)?.gotoAction?.sensorRouteTo = "hot_keyword"
                        RouteNavigator.navigate(fragment.context, (item.data as? SearchHotWord)?.gotoAction)
                    }
                    // Featured item tap. A matching type string, compared without case, records
                    // one assembly event; any other type records nothing. The callback adds route
                    // data to the outgoing intent only when createRouteDataOrNull returns some.
                    2 -> {
                        val type = (item.data as? SearchFeedTop)?.type
                        if (type != null) {
                            if ("poi".equals(type, ignoreCase = true)) {
                                TrackEvents.trackPoiAssemble("search_home")
                            } else if ("theme".equals(type, ignoreCase = true)) {
                                TrackEvents.trackThemeAssemble("search_home")
                            } else if ("brand".equals(type, ignoreCase = true)) {
                                TrackEvents.trackBrandAssemble("search_home")
                            }
                        }
                        RouteNavigator.navigateWithCallback(
                            fragment.context,
                            (item.data as? SearchFeedTop)?.action
                        ) { intent ->
                            TrackEvents.createRouteDataOrNull("search_home")?.putIntoIntent(intent)
                        }
                    }
                    // Expects item.data to be a SearchMedia itself, because a plain cast is used.
                    // When media.feed is null, a Feed is built from the media's fields with null
                    // for its other two arguments, so the detail screen always gets a Feed. The
                    // result comes back through onActivityResult.
                    7 -> {
                        val media = item.data as SearchMedia
                        val feed = media.feed ?: Feed(
                            toFeedInfo(
                                Show.createSearchMediaShow(
                                    media.id.toLong(), media.cover, media.largeCover, media.showFirstInfo,
                                    media.showSecondInfo, media.showThirdInfo, media.title,
                                    media.showSubTitle, media.add, null, media.width,
                                    media.height, media.type, media.musicUrl
                                )
                            ),
                            null,
                            null
                        )
                        TrackEvents.trackMediaDetailViewFromIntent(RouteNavigator.NavContext(fragment), feed.feedInfo)
                        RouteNavigator.startIntentForResult(
                            fragment.context,
                            FeedThemeMediaActivity.createIntentFromFragment(fragment, feed),
                            103
                        )
                    }
                    // Same flow as the branch above, except the media sits inside a MediaItem and
                    // a missing media skips the tap.
                    8 -> {
                        val media = (item.data as? MediaItem)?.media
                        if (media != null) {
                            val feed = media.feed ?: Feed(
                                toFeedInfo(
                                    Show.createSearchMediaShow(
                                        media.id.toLong(), media.cover, media.largeCover, media.showFirstInfo,
                                        media.showSecondInfo, media.showThirdInfo, media.title,
                                        media.showSubTitle, media.add, null, media.width,
                                        media.height, media.type, media.musicUrl
                                    )
                                ),
                                null,
                                null
                            )
                            TrackEvents.trackMediaDetailViewFromIntent(RouteNavigator.NavContext(fragment), feed.feedInfo)
                            RouteNavigator.startIntentForResult(
                                fragment.context,
                                FeedThemeMediaActivity.createIntentFromFragment(fragment, feed),
                                103
                            )
                        }
                    }
                    // Same steps as the first media branch, including the plain cast to
                    // SearchMedia.
                    9 -> {
                        val media = item.data as SearchMedia
                        val feed = media.feed ?: Feed(
                            toFeedInfo(
                                Show.createSearchMediaShow(
                                    media.id.toLong(), media.cover, media.largeCover, media.showFirstInfo,
                                    media.showSecondInfo, media.showThirdInfo, media.title,
                                    media.showSubTitle, media.add, null, media.width,
                                    media.height, media.type, media.musicUrl
                                )
                            ),
                            null,
                            null
                        )
                        TrackEvents.trackMediaDetailViewFromIntent(RouteNavigator.NavContext(fragment), feed.feedInfo)
                        RouteNavigator.startIntentForResult(
                            fragment.context,
                            FeedThemeMediaActivity.createIntentFromFragment(fragment, feed),
                            103
                        )
                    }
                    // Brand and POI taps go straight to the item's action. On a class mismatch the
                    // safe casts give navigate null.
                    11 -> RouteNavigator.navigate(fragment.context, (item.data as? SearchBrand)?.action)
                    12 -> RouteNavigator.navigate(fragment.context, (item.data as? SearchPOI)?.action)
                }
            }
        }
    }

    /**
     * Per-feed actions. A show tap plays through mediaViewModel, but only when both feedInfo and
     * its show exist. A like goes through likeFeed, and share opens showFeedMenu.
     */
    private val feedListener by lazy {
        object : FeedFragmentActions(this@SearchFragment) {
            override fun onShowClick(position: Int, mediaId: String, t: Feed, index: Int) {
                val feedInfo = t.feedInfo
                if (feedInfo != null) {
                    val show = feedInfo.show
                    if (show != null) {
                        mediaViewModel?.playMedia(
                            MediaInfo.fromShow(
                                show,
                                feedInfo.userId,
                                feedInfo.id,
                                TrackEvents.resolveFragmentPage(this@SearchFragment)
                            )
                        )
                    }
                }
            }

            override fun onLikeClick(feed: Feed) {
                likeFeed(feed)
            }

            override fun onFeedShare(feed: Feed?) {
                showFeedMenu(feed)
            }
        }
    }

    /**
     * Plays a search media row. Before initMediaViewModel has run, mediaViewModel is null and the
     * tap does nothing.
     */
    private val mediaListener = object : OnItemPlayListener<SearchMedia> {
        override fun onItemPlay(position: Int, mediaId: String, t: SearchMedia, index: Int) {
            mediaViewModel?.playMedia(MediaInfo.fromSearchMedia(t, TrackEvents.resolveFragmentPage(this@SearchFragment)))
        }
    }

    /**
     * Opens a user's profile. A null friend or a detached fragment returns early. Route data from
     * the fragment page is put into the intent before it starts.
     */
    private val userListener = object : FriendClickListener {
        override fun onUserClick(position: Int, friend: UserInfo?) {
            if (friend == null) return
            val context = this@SearchFragment.context ?: return
            TrackEvents.trackProfileViewFragment(
                this@SearchFragment,
                friend.id,
                friend.relationShip
            )
            ProfileActivity.newIntentByUser(context, friend).also {
                TrackEvents.createRouteDataFromFragmentPage(
                    this@SearchFragment
                )?.putIntoIntent(it)
            }.run {
                this@SearchFragment.startActivity(this)
            }
        }
    }

    /**
     * Footer actions. Feedback opens the feedback screen for the current search type, and load
     * more calls loadSearchData with the stored page.
     */
    private val footerListener = object : LoadMoreClickListener {
        override fun onFeedbackClick() {
            openFeedback()
        }

        override fun onLoadMoreClick() {
            loadSearchData()
        }
    }

    /**
     * Built at construction, which forces both lazy listeners above. The same adapter is
     * reattached to each new recycler view in onCreateView.
     */
    private val searchAdapter: FeedAdapter = FeedAdapter(
        itemListener,
        feedListener,
        mediaListener,
        userListener,
        footerListener
    )

    /**
     * Created on the first like. Its callback sends every like result through updateLikeState.
     */
    private val likeModel by lazy {
        LikeModel(this).apply {
            setCallback { updateLikeState(it) }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return SearchFragment()
        }
    }

    /**
     * Attaches the progress observer to the view lifecycle once per start. It returns while the
     * fragment is not started or before the model exists. During the first onCreateView the
     * fragment is not yet started, so the observer that onStart adds is used instead.
     */
    private fun observeMediaData() {
        if (!isStarted) return
        val mediaViewModel = this.mediaViewModel ?: return
        val data = mediaViewModel.progress
        if (isObservingMedia) return
        isObservingMedia = true
        data.observe(viewLifecycleOwner) { state ->
            searchAdapter.updateMediaState(state.mediaId, state.state, state.percent)
        }
    }

    /**
     * Runs on the main thread, and only while the fragment is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun search(searchData: SearchDataEvent) {
        this.searchEvent = searchData
        // Page 0 makes loadSearchData show the loading view and makes onListDataLoaded replace the
        // rows instead of appending.
        this.page = 0
        // The type is set before loadState is read below, and the home page passes false to
        // both calls while result pages pass true.
        this.searchAdapter.resetWithKeyword(searchData.type)
        this.binding?.loadRefreshLayout?.let {
            if (searchAdapter.loadState.isHomePage()) {
                it.refreshLayout.setEnableLoadMore(false)
                it.refreshLayout.setEnableAutoLoadMore(false)
            } else {
                it.refreshLayout.setEnableLoadMore(true)
                it.refreshLayout.setEnableAutoLoadMore(true)
            }
        }
        LogUtils.logInfo("重置数据", "重置数据")
        loadSearchData()
        // The pause does not wait for the load. showListData later resumes video only when
        // hasSearchResult is true.
        videoPlayer?.pause()
    }

    /**
     * The PageLayout wraps the binding root as its data view and supplies the loading, empty and
     * error views. Its builders are registered before createView, so those states can be shown
     * later. initMediaViewModel and initVideoPlayer run inside the apply, so both are skipped when
     * loadRefreshLayout is null.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val pageLayout = PageLayout().apply {
            setErrorBuilder {
                createErrorView(this)
            }
        }
        this.pageLayout = pageLayout
        val binding = SearchFeedBinding.inflate(inflater)
        pageLayout.dataView = binding.root
        this.binding = binding

        binding.loadRefreshLayout?.apply {
            refreshLayout.setOnLoadMoreListener {
                loadSearchData()
            }
            recyclerView.adapter = searchAdapter
            // This check only disables load more for the home page; search() re-enables it for
            // result pages.
            if (searchAdapter.loadState.isHomePage()) {
                refreshLayout.setEnableLoadMore(false)
                refreshLayout.setEnableAutoLoadMore(false)
            }

            initMediaViewModel()

            initVideoPlayer()

            LogUtils.logInfo("初始化", "初始化")
        }
        pageLayout.setEmptyBuilder {
            createEmptyView(pageLayout)
        }
        return pageLayout.createView(AnkoContext.create(requireActivity(), false))
    }

    /**
     * Builds the error state: an icon above a message, then a bold retry label. The click listener
     * is on the whole container, so a tap anywhere in it calls loadSearchData with the current
     * event and page.
     */
    private fun createErrorView(layout: PageLayout): View {
        return AnkoContext.create(layout.context).verticalLayout {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            // 64 dp on every side widens the tappable area around the two labels.
            setPadding(
                DimensionUtils.dp(context, 64),
                DimensionUtils.dp(context, 64),
                DimensionUtils.dp(context, 64),
                DimensionUtils.dp(context, 64)
            )
            textView {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_net_gardanex, 0, 0
                )
                compoundDrawablePadding = DimensionUtils.dp(context, 8)
                text = "网络异常，加载失败"
                textColorResource = R.color.warm_grey
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            textView {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = DimensionUtils.dp(context, 6)
                    gravity = Gravity.CENTER
                }
                text = "重试"
                typeface = Typeface.DEFAULT_BOLD
                textColorResource = R.color.soda_blue_day_night
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }.apply {
            setOnClickListener { view ->
                loadSearchData()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * Stores the view in emptyTextView so onListDataLoaded can set a message for each search type
     * after showEmpty. The later setPadding call replaces the first, leaving only 200 dp of bottom
     * padding.
     */
    private fun createEmptyView(layout: PageLayout): View {
        val textView = AnkoContext.create(layout.context).textView {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            gravity = Gravity.CENTER
            setPadding(DimensionUtils.dp(context, 32), 0, DimensionUtils.dp(context, 32), 0)
            compoundDrawablePadding = DimensionUtils.dp(context, 16)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            textColorResource = R.color.warm_grey
            setLineSpacing(DimensionUtils.dp(context, 4).toFloat(), lineSpacingMultiplier)
        }
        emptyTextView = textView
        textView.setPadding(
            0,
            0,
            0,
            DensityUtils.dp(textView, 200)
        )
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_search, 0, 0)
        return textView
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first load is a home load, which requests home content or replays
        // pendingSearchResult.
        searchEvent = SearchDataEvent("home", "")
        loadSearchData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Chooses the request from searchEvent and page. A null event or an unknown type returns
     * before anything changes, and home ignores page. For example, a "tv" event on page 2 calls
     * searchMedia("tv", input, 2).
     */
    private fun loadSearchData() {
        val event = searchEvent
        val observable: Observable<out Any> = when (event?.type) {
            null -> null
            "home" -> pendingSearchResult?.let { Observable.just(it) }
                ?: SearchRepository.loadHome()
            "feed" -> SearchRepository.searchFeeds(event.input, page)
            "poi" -> SearchRepository.searchPois(event.input, page)
            "brand" -> SearchRepository.searchBrands(event.input, page)
            "music", "movie", "book", "tv", "game" -> SearchRepository.searchMedia(event.type, event.input, page)
            "friend" -> SearchRepository.searchFriends(event.input, page)
            else -> null
        } ?: return

        // Created again here because onDestroyView disposes it and sets it to null.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        // Only the previous search request is removed and disposed, so a stale response cannot
        // overwrite newer results.
        searchRequest?.let { disposables?.remove(it) }
        // Only first-page loads cover the list with the loading view; load more keeps the rows
        // visible.
        if (page <= 0) {
            pageLayout?.showLoading()
        }

        // A result is either a SearchPage or a home Pair, and any other type is ignored. The event
        // captured at call time, not the current searchEvent, is passed to onListDataLoaded.
        disposables?.add(
            observable
                .subscribe(Consumer<Any> { result ->
                    when (result) {
                        is SearchPage -> onListDataLoaded(event, result)
                        is Pair<*, *> -> {
                            @Suppress("UNCHECKED_CAST")
                            val homeData = result as Pair<SearchBasicInfo, List<SearchFeedTop>>
                            pendingSearchResult = homeData
                            showSearchBasicInfo(homeData)
                        }
                    }
                }, Consumer<Throwable> { error ->
                    searchAdapter.updateLoadState()
                    // When the list is empty, an IOException or any other non-API error shows the
                    // retry view. An ApiException is reported and only the loading view is hidden.
                    // When rows already exist, the error is reported and load more is finished so
                    // the refresh layout leaves its loading state.
                    if (searchAdapter.itemCount == 0) {
                        when (error) {
                            is IOException -> showNetworkErrorState()
                            is ApiException -> {
                                NetworkErrorHandler.handleError(
                                    context,
                                    error
                                )
                                pageLayout?.hideLoading()
                            }
                            else -> showNetworkErrorState()
                        }
                    } else {
                        NetworkErrorHandler.handleError(requireContext(), error)
                        binding?.loadRefreshLayout?.refreshLayout?.finishLoadMore()
                    }
                }).also { searchRequest = it }
        )
    }

    /**
     * Turns one page of raw items into adapter rows. A ResultHeaderItem comes first only when the
     * adapter is empty, so appended pages get no second header. Example for "poi" with an empty
     * adapter and data [A with feedCount 3, B with feedCount 0]: header, A, separator, tag,
     * NoContentItem(B).
     */
    private fun buildSearchItems(
        type: String,
        data: List<Any?>
    ): ArrayList<Any?> {
        val items = ArrayList<Any?>()
        when (type) {
            "poi" -> {
                // Both filters keep only SearchPOI entries, so other objects are dropped in this
                // branch. A separator goes before the tag only when rows already precede it.
                val havePois = data.filter { item -> item is SearchPOI && item.feedCount > 0 }
                val haveNotPois = data.filter { item -> item is SearchPOI && item.feedCount <= 0 }
                    .map { item -> NoContentItem((item as SearchPOI).name, "暂无内容") }
                if (havePois.isNotEmpty()) {
                    if (searchAdapter.itemCount == 0) {
                        items += ResultHeaderItem()
                    }
                    items.addAll(havePois)
                }
                if (haveNotPois.isNotEmpty()) {
                    if (items.isNotEmpty()) {
                        items += SeparatorItem()
                    }
                    items += TagItem("以下城市或国家暂无内容")
                    items.addAll(haveNotPois)
                }
            }
            "brand" -> {
                // Same split as POIs, but by userCount, with each brand that has no users shown as
                // a NoContentItem.
                val haveFeed = data.filter { item -> item is SearchBrand && item.userCount > 0 }
                val noFeed = data.filter { item -> item is SearchBrand && item.userCount <= 0 }
                    .map { item -> NoContentItem((item as SearchBrand).name, "暂无人发布") }
                if (haveFeed.isNotEmpty()) {
                    if (searchAdapter.itemCount == 0) {
                        items += ResultHeaderItem()
                    }
                    items.addAll(haveFeed)
                }
                if (noFeed.isNotEmpty()) {
                    if (items.isNotEmpty()) {
                        items += SeparatorItem()
                    }
                    items += TagItem("以下品牌暂无内容")
                    items.addAll(noFeed)
                }
            }
            "music", "movie", "book", "tv", "game" -> {
                // Media data passes through unchanged after the optional header.
                if (searchAdapter.itemCount == 0) {
                    items += ResultHeaderItem()
                }
                items.addAll(data)
            }
            "feed" -> {
                if (searchAdapter.itemCount == 0) {
                    items += ResultHeaderItem()
                }
                // Non-Feed entries are skipped, and a separator follows each feed. On an appended
                // page, [F1, F2] becomes F1, separator, F2, separator.
                for (item in data) {
                    if (item is Feed) {
                        items += item
                        items += SeparatorItem()
                    }
                }
            }
            else -> {
                if (searchAdapter.itemCount == 0) {
                    items += ResultHeaderItem()
                }
                items.addAll(data)
            }
        }
        return items
    }

    /**
     * Sets hasSearchResult before the null check so showListData can resume video. A null or empty
     * items list leaves newItems null. On the first page that shows the empty state; on later
     * pages it shows a no-more-data toast. page advances only when rows were built.
     */
    private fun onListDataLoaded(
        event: SearchDataEvent?,
        listData: SearchPage
    ) {
        hasSearchResult = true
        if (event == null) return
        val newItems = listData.items
            ?.takeIf { it.isNotEmpty() }
            ?.let { buildSearchItems(type = event.type, data = it) }
        if (page <= 0) {
            if (newItems != null) {
                showListData(newItems)
            } else {
                showEmptyState()
                // Music uses a formatted string resource with the media type's name. The other
                // four media types build the text and append a coloured feedback span, and a tap
                // on the view opens feedback for that type.
                when (event.type) {
                    "friend" -> emptyTextView?.text = getString(R.string.search_friend_empty_tip)
                    "poi" -> emptyTextView?.text = getString(R.string.search_poi_empty_tip)
                    "feed" -> emptyTextView?.text = getString(R.string.search_feed_empty_tip)
                    "brand" -> emptyTextView?.text = getString(R.string.search_brand_empty_tip)
                    "music" -> emptyTextView?.text = getString(
                        R.string.search_media_empty_tip,
                        getString(MediaImageUtils.typeToStringRes(event.type))
                    )
                    "tv", "book", "game", "movie" -> {
                        emptyTextView?.text =
                            "没有找到相关" + getString(MediaImageUtils.typeToStringRes(event.type)) + ", "
                        activity?.let { hostActivity ->
                            emptyTextView?.append(
                                SpanBuilder().append("我要反馈")
                                    .setForegroundColor(
                                        ContextCompat.getColor(hostActivity, R.color.soda_blue_day_night)
                                    )
                                    .create()
                            )
                            emptyTextView?.setOnClickListener { view ->
                                SearchFeedBackActivity.start(hostActivity, event.type)
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            }
                        }
                    }
                    else -> emptyTextView?.text = getString(R.string.search_default_empty_tip)
                }
            }
        } else {
            if (newItems != null) {
                searchAdapter.appendItems(newItems)
            } else {
                ToastUtils.showShort(R.string.no_more_data)
                searchAdapter.updateLoadState(false)
            }
            binding?.loadRefreshLayout?.refreshLayout?.finishLoadMore()
        }
        // Example: nextPage 3 stores 3 and keeps load more on. nextPage 0 stores 0, disables load
        // more and tells the adapter there is nothing more. An empty later page leaves page
        // unchanged.
        if (newItems != null) {
            page = listData.nextPage
            if (page <= 0) {
                binding?.loadRefreshLayout?.refreshLayout?.setEnableLoadMore(false)
                searchAdapter.updateLoadState(false)
            } else {
                searchAdapter.updateLoadState()
            }
        }
    }

    private fun initVideoPlayer() {
        // recyclerView exists only when loadRefreshLayout does. Otherwise videoPlayer stays null
        // and every call on it is skipped.
        binding?.loadRefreshLayout?.recyclerView?.let {
            videoPlayer = VideoAutoPlayHelper(it, false, false)
        }
    }

    /**
     * Binds to the host activity through requireActivity, which throws when detached. It is called
     * from onCreateView, where the fragment is attached.
     */
    private fun initMediaViewModel() {
        mediaViewModel = MusicPlaybackMonitor().apply {
            bind(requireActivity())
        }
        observeMediaData()
    }

    /**
     * Needs both userInfo and feedInfo. A blocked user gets a toast and no request is sent. The
     * like result arrives through likeModel's callback in updateLikeState.
     */
    private fun likeFeed(feed: Feed?) {
        feed ?: return
        val target = feed.takeIf { it.userInfo != null && it.feedInfo != null } ?: return
        if (target.userInfo!!.isBlocked) {
            ToastUtils.showShort(R.string.profile_self_in_black_list)
            return
        }
        target.feedInfo?.let { likeModel.submitInfo(it) }
    }

    /**
     * Builds the bottom menu only for feeds that have a user, feedInfo and show. The summary
     * button is always first, and a share entry follows when AppPrefs reports the feed as shared.
     * The user's own feed gets move-theme for photo themes, plus delete, which removes the row on
     * success. Other users' feeds get report and disinterest.
     */
    private fun showFeedMenu(feed: Feed?) {
        feed ?: return
        val user = feed.userInfo ?: return
        val feedInfo = feed.feedInfo ?: return
        feedInfo.show ?: return

        val list = mutableListOf<BottomButtonsDialog.ButtonItem>()
        list += BottomButtons.feedSummaryButton(feed)

        if (AppPrefs.isFeedShared(Utils.getApp(), feed)) {
            list += BottomButtons.shareButton("分享帖子").apply {
                listener = (
                    object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                        override fun onItemClick(textView: TextView) {
                            RouteNavigator.openFeed(
                                RouteNavigator.NavContext(activity),
                                feed.feedInfo,
                                false,
                                null,
                                ""
                            )
                        }
                    }
                )
            }
        }

        if (user.id == AccountPrefs.getUserId(Utils.getApp())) {
            if (feed.feedInfo?.isPhotoTheme == true) {
                list += BottomButtons.moveThemeButton().apply {
                    listener = (object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                        override fun onItemClick(textView: TextView) {
                            val intent = FeedPhotoThemeActivity.newIntent(textView.context, feed)
                            textView.context.startActivity(intent)
                        }
                    })
                }
            }
            list += BottomButtons.deleteButton().apply {
                listener = (
                    BottomButtons.deleteFeedAction(
                        disposables,
                        feed
                    ) { deleted ->
                        deleted?.feedInfo?.let { searchAdapter.removeFeed(it.id) }
                    }
                )
            }
        } else {
            // Report first fetches the reasons, then shows them in a second sheet through
            // showReportReasons.
            list += BottomButtons.reportRedButton(R.string.bottom_button_report_feed).apply {
                listener = (object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                    override fun onItemClick(textView: TextView) {
                        // Added to disposables, so onDestroyView cancels this pending request.
                        disposables?.add(
                            ReportRepository.fetchReportReasons(3)
                                .subscribe(Consumer {
                                    this@SearchFragment.showReportReasons(feed, it)
                                }, Consumer {
                                    NetworkErrorHandler.handleError(context, it)
                                })
                        )
                    }
                })
            }

            list += BottomButtons.disinterestButton().apply {
                listener = (
                    BottomButtons.feedReportAction(
                        disposables,
                        feed,
                        Reason.NO_ACTION
                    )
                )
            }
        }
        // Any open feed menu is dismissed first, so feedMenu tracks at most one dialog.
        feedMenu?.dismiss()
        val dialog = BottomButtonsDialog(requireContext())
        dialog.setButtons(list)
        dialog.show()
        feedMenu = dialog
    }

    /**
     * Replaces all rows and shows the data view. Video resumes only when hasSearchResult is true,
     * so home content, which clears it, stays paused.
     */
    private fun showListData(list: List<Any?>) {
        searchAdapter.replaceItems(list)
        pageLayout?.showData()
        if (hasSearchResult) {
            videoPlayer?.resume()
        }
    }

    /**
     * Empty and error states both pause video so nothing plays behind them.
     */
    private fun showEmptyState() {
        pageLayout?.showEmpty()
        videoPlayer?.pause()
    }

    private fun showNetworkErrorState() {
        videoPlayer?.pause()
        pageLayout?.showError()
    }

    /**
     * Builds the home rows: a hot-search title and the whole hot word list as one row when it is
     * non-empty, then the featured title and each featured item. Two hot words and three featured
     * items give six rows: title, list, title and three items. The search hint is passed on only
     * when the host is a SearchHomePageActivity.
     */
    private fun showSearchBasicInfo(it: Pair<SearchBasicInfo, List<SearchFeedTop>>) {
        videoPlayer?.pause()
        hasSearchResult = false
        val info = it.first
        val searchHint = info.searchHint
        if (searchHint != null) {
            (activity as? SearchHomePageActivity)?.setSearchHint(searchHint)
        }
        val list = ArrayList<Any?>()
        info.hotWords?.takeIf { hotWords -> hotWords.isNotEmpty() }?.also { hotWords ->
            list += SectionTitleItem("热门搜索")
            list.add(hotWords)
        }
        list += SectionTitleItem("精选内容")
        list.addAll(it.second)
        showListData(list)
        // Home has no further pages, so load more is finished and then disabled.
        binding?.loadRefreshLayout?.refreshLayout?.finishLoadMore()
        binding?.loadRefreshLayout?.refreshLayout?.setEnableLoadMore(false)
    }

    /**
     * One header button comes first, then one entry per reason that submits the feed with that
     * reason, which matches the reasons.size + 1 capacity. An empty reason list yields only the
     * header. Any earlier reason sheet is dismissed before the new one is shown.
     */
    private fun showReportReasons(feed: Feed, reasons: List<Reason>) {
        val list = ArrayList<BottomButtonsDialog.ButtonItem>(reasons.size + 1)
        list += BottomButtons.reportButton()
        reasons.forEach { reason ->
            list += BottomButtons.reasonItem(reason).apply {
                listener = (
                    BottomButtons.feedReportAction(
                        disposables,
                        feed,
                        reason
                    )
                )
            }
        }
        reasonMenu?.dismiss()
        val dialog = BottomButtonsDialog(requireContext())
        dialog.setButtons(list)
        dialog.show()
        reasonMenu = dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes like changes returned from the media detail screens, started by the media taps,
        // to the adapter's rows.
        if (FeedIntentStore.isResult(requestCode, resultCode, data)) {
            val result = FeedIntentStore.getResult(data)
            this.searchAdapter.applyLikeOptions(result)
        }
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Optimistic toggle: the row flips at once, treating feedInfo as the state before the tap. For
     * example, like false with heartCount 5 shows liked with 6. The error branch restores
     * feedInfo.like and heartCount.
     */
    private fun updateLikeState(feedInfo: FeedInfo) {
        TrackEvents.trackLikeFeedFromFragment(
            this,
            null,
            feedInfo
        )
        val like = !feedInfo.like
        searchAdapter.updateFeedLikeStatus(
            feedInfo.id,
            like,
            if (like) feedInfo.heartCount + 1 else feedInfo.heartCount - 1
        )
        disposables?.add(
            checkSpecialRelation(feedInfo)
                .subscribe(
                    {
                        // The feed is looked up again because the adapter may have changed during
                        // the request. The sheet only shows when the parent is a OtherProfileFragment.
                        val response = it.second
                        val feed = searchAdapter.findFeedById(feedInfo.id)
                        feed?.userInfo?.apply {
                            val fragment: Fragment = this@SearchFragment
                            if (response.shouldShowRelationAlert(this)) {
                                (fragment.parentFragment as? OtherProfileFragment)?.showSpecialFollowSheet()
                            }
                        }
                    },
                    {
                        searchAdapter.updateFeedLikeStatus(feedInfo.id, feedInfo.like, feedInfo.heartCount)
                        NetworkErrorHandler.handleError(
                            requireContext(),
                            it
                        )
                    }
                )
        )
    }

    /**
     * Uses the adapter's current search type as the source, or an empty string when it is null.
     */
    private fun openFeedback() {
        this.activity?.let {
            val pageSource = searchAdapter.loadState.searchType
            SearchFeedBackActivity.start(it, pageSource ?: "")
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.logInfo("退出界面", "退出界面")
        // Video stops whenever the fragment leaves the foreground; onStart may resume it.
        videoPlayer?.pause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * Registers on the bus so search events arrive only while the fragment is started. The
     * observer here is tied to the fragment lifecycle and skips null states.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        isStarted = true
        // 重新监听 LiveData
        mediaViewModel?.progress?.let { data ->
            if (isObservingMedia) return
            isObservingMedia = true
            data.observe(this) { state ->
                if (state != null) {
                    searchAdapter.updateMediaState(state.mediaId, state.state, state.percent)
                }
            }
        }
        hasSearchResult = true
        // Autoplay only while the content view is showing
        val contentView = pageLayout?.dataView
        if (contentView != null && contentView.visibility == View.VISIBLE) {
            videoPlayer?.resume()
            LogUtils.logInfo("aaa", "可以播放")
        }
    }

    /**
     * Undoes onStart. It unregisters from the bus, removes observers tied to this lifecycle and
     * resets the flags, so the next onStart can attach again.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        mediaViewModel?.progress?.removeObservers(this)
        isObservingMedia = false
        hasSearchResult = false
        isStarted = false
        videoPlayer?.pause()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Disposing and clearing disposables cancels pending loads and menu requests. Dialogs, the
     * media model and the player are released. binding is cleared last, after the steps above
     * still reach the refresh layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.loadRefreshLayout?.refreshLayout?.setOnLoadMoreListener(null)
        disposables?.dispose()
        disposables = null
        feedMenu?.dismiss()
        reasonMenu?.dismiss()
        mediaViewModel?.release()

        videoPlayer?.release()

        binding = null
    }
}
