/*
 * Shows a recommendation feed for one tag passed as a fragment argument, loading pages through
 * FeedRequests and handing them to the adapter inherited from BaseFeedFragment. loadFeeds is the
 * central path: it guards against overlapping or premature loads, picks one of two request calls,
 * then updates paging state, the refresh layout and the header view's loading, content, empty or
 * error state. Scrolling drives loadMoreIfNeeded, which positions a sticky header over the first
 * visible post before delegating to the base class. The "nearby" tag gates loading on album
 * permissions, and sticky EventBus events received between onResume and onPause feed theme, option
 * and story changes into the adapter.
 */
package cn.com.cybetix.soda.app.main.feed

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.RecommendTagBean
import cn.com.cybetix.soda.app.entity.eventbus.RefreshFeedRecommendListEvent
import cn.com.cybetix.soda.app.entity.eventbus.edittheme.EditRecomemndThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.feedoption.FeedRecommendOptionEvent
import cn.com.cybetix.soda.app.entity.eventbus.movetheme.MoveRecommentThemeEvent
import cn.com.cybetix.soda.app.entity.eventbus.story.RefreshFeedRecommendStoryEvent
import cn.com.cybetix.soda.app.entity.route.RoutePayloadBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.main.feed.entity.FeedRecommendListSaveBean
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.widget.DividerItemDecoration
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.braderex.FeedRequests
import java.io.IOException
import kotlin.math.max
import app.binding.FeedRecommendListBinding
import app.paging.PageResponse2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.search.ui.SearchHintViewHolder
import density.DensityUtils
import density.DensityUtils as DimensionUtils
import app.permission.AlbumPermission
import app.permission.createRequesterForFragment
import app.util.StringUtils
import app.text2.getColorCompat

class FeedRecommendFragment : BaseFeedFragment() {
    companion object {
        /**
         * The bean is stored under "extra_tag", the key onCreateView reads back; a null bean
         * leaves tag null, and loadFeeds then does nothing unless onViewStateRestored supplies
         * one.
         */
        fun newInstance(bean: RecommendTagBean?): FeedRecommendFragment = FeedRecommendFragment().apply {
            arguments = Bundle().apply {
                putParcelable("extra_tag", bean)
            }
        }
    }

    /**
     * Asks the fragment's adapter at draw time whether the view type at a position gets a divider;
     * with no adapter every position is divided.
     */
    private class FeedDividerDecoration(color: Int, private val fragment: FeedRecommendFragment, size: Int) :
        DividerItemDecoration(size, color, false) {
        override fun shouldDivide(position: Int): Boolean {
            return fragment.feedAdapter?.run {
                isNotDivider(getItemViewType(position))
            } ?: true
        }
    }

    /**
     * Created in initExposureTracker, handed to the adapter, and disposed in onDestroyView.
     */
    private var exposureTracker: SearchHintViewHolder? = null
    /**
     * Null before onCreateView and after onDestroyView, which is why every use goes through a safe
     * call.
     */
    var binding: FeedRecommendListBinding? = null
        private set
    private var routePayload: RoutePayloadBean? = null
    /**
     * Set by refresh and cleared at the end of every loadFeeds call, so it reaches exactly one
     * request.
     */
    private var targetId: Long? = null
    private var tag: RecommendTagBean? = null
    /**
     * Next offset for load-more; a success sets it to the sent offset plus one, e.g. a refresh
     * sends 0 and leaves 1, and the following load-more sends 1 and leaves 2.
     */
    private var pageOffset: Long = 0
    /**
     * Sent with every request; any value other than "all" hides the sticky header while scrolling.
     */
    private var filterType = "all"

    private val stateController = createRequesterForFragment()

    private val SAVE_DATA_KEY = "saveData"

    /**
     * Returns the tag's alias unless it is empty; a null tag or empty alias gives "all".
     */
    val feedType: String
        get() = tag?.run {
            if (!StringUtils.isEmpty(tagAlias)) return@run tagAlias
            return@run "all"
        } ?: "all"

    /**
     * Returns the header view's root rather than binding.root, with the list shown as its data
     * view; the tag is read here, before any load can run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        with(headerView.view) {
            val binding = FeedRecommendListBinding.inflate(inflater).apply {
                headerView.showDataView(root)
                btnOk.setOnClickListener {
                    onRetryClick(it)
                }
            }
            this@FeedRecommendFragment.binding = binding
            this@FeedRecommendFragment.tag = arguments?.getParcelable("extra_tag")
            return this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The permission check waits until the view is STARTED, and for "nearby" it also decides
        // whether the first page loads at all.
        if (tag?.tagAlias == "nearby") {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                updateNetworkState()
            }
        }
    }

    /**
     * A bare return when binding or the sticky layout is missing leaves the whole method, skipping
     * super.loadMoreIfNeeded; return@stick only leaves the positioning block, and any exception in
     * it is printed before the base load-more still runs.
     */
    override fun loadMoreIfNeeded(dy: Int) {
        try {
            run stick@{
                val b = binding ?: return
                val stick = b.feedStickLayout?.layout ?: return
                val context = requireContext()
                val stickHeight = DimensionUtils.dimenToPx(context, R.dimen.spacing_large)
                if ("all" != filterType) {
                    hideFloatingHeader()
                    return@stick
                }
                val pos = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
                val type = feedAdapter?.getItemViewType(pos)
                // view type 18 never shows the floating header
                if (feedAdapter?.isNonFeedType(type) != false || type == 18) {
                    hideFloatingHeader()
                    return@stick
                }
                val postTopView = layoutManager?.findViewByPosition(pos)
                if (null == postTopView) {
                    hideFloatingHeader()
                    return@stick
                }
                val postTopViewY = postTopView.y

                var shouldShowHead = true
                // Example with a sticky layout 120 high and stickHeight 40: a post at y -30 and
                // 200 high has its bottom at 170, at least 80, so the header shows at translationY
                // -30; at y -60 it is clamped to -40.
                if (postTopView.y + postTopView.height >= stick.height - stickHeight && postTopViewY < 0) {
                    stick.visibility = View.VISIBLE
                    if (-postTopViewY > stickHeight) {
                        stick.translationY = -stickHeight.toFloat()
                    } else {
                        stick.translationY = postTopViewY
                    }
                } else {
                    // Example with the same 120-high layout: a post at y -150 and 200 high ends at
                    // 50, giving offset -70, so the header is pushed up by 70 as the post leaves;
                    // a post at y 10 gives offset 90 and is hidden.
                    val offset = postTopView.y + postTopView.height - stick.height
                    if (offset > 0) {
                        hideFloatingHeader()
                        shouldShowHead = false
                    } else {
                        stick.visibility = View.VISIBLE
                        stick.translationY = offset
                    }
                }

                // A music wrapper with a null feed leaves the header as it was.
                when (val postTopData = feedAdapter?.getItem(pos)) {
                    is Feed -> {
                        profileHeader?.update(postTopData, shouldShowHead)
                    }
                    is MusicPlayerInfoWrapper -> {
                        val f = postTopData.feed
                        if (f != null) {
                            profileHeader?.update(f, shouldShowHead)
                        }
                    }
                    else -> {
                        hideFloatingHeader()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.loadMoreIfNeeded(dy)
    }

    private fun hideFloatingHeader() {
        binding?.feedStickLayout?.layout?.run {
            visibility = View.INVISIBLE
        }
    }

    /**
     * Wraps the recycler view in a holder and gives it to the adapter as its filter head holder.
     */
    private fun initExposureTracker() {
        val b = binding ?: return
        SearchHintViewHolder.create(b.recyclerView).let {
            exposureTracker = it
            feedAdapter?.setFilterHeadHolder(it)
        }
    }

    /**
     * Without permission the header switches to content so the permission layout is visible in
     * place of the list, then the request is made.
     */
    private fun updateNetworkState() {
        if (stateController.hasPermissions(AlbumPermission.getPermissions())) {
            binding?.permissionLayout?.visibility = View.GONE
            binding?.sctContent?.visibility = View.VISIBLE
            loadFeeds(false, 0)
        } else {
            binding?.permissionLayout?.visibility = View.VISIBLE
            binding?.sctContent?.visibility = View.GONE
            headerView.showContent()
            checkNearbyPermission()
        }
    }

    /**
     * The retry button only re-runs the permission request; the click is then reported to
     * analytics.
     */
    private fun onRetryClick(view: View) {
        checkNearbyPermission()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun loadFeeds(isRefresh: Boolean, page: Int) {
        if (tag?.tagAlias == "nearby" && binding?.sctContent?.visibility != View.VISIBLE) {
            return
        }
        // loadingMore is reset in both callbacks, so a request that never completes blocks all
        // later loads.
        if (loadingMore) return
        tag ?: return
        loadingMore = true
        // The loading indicator appears only when the adapter shows nothing yet, so load-more
        // keeps the list on screen.
        with(feedAdapter?.displayCount ?: 0) {
            if (this == 0) {
                headerView.showLoading()
            }
        }

        var ids: List<Long>? = null
        var extraType: Int? = null
        var extraId: Int? = null

        // A refresh always starts from offset 0; load-more uses pageOffset, floored at 0.
        val offset = if (isRefresh) 0L else max(pageOffset, 0L)
        // The target id list and the route payload's extra fields are sent only on refresh;
        // load-more sends them as null.
        if (isRefresh) {
            ids = targetId?.let { arrayListOf(it) }
            routePayload?.run {
                extraId = this.extra_id
                extraType = this.extra_type
            }
        }
        // Only a "nearby" refresh or first page goes to fetchRecommendFeeds; every other load uses
        // fetchRecommendList with the same arguments.
        val request = if (tag?.tagAlias == "nearby" && (isRefresh || page == 0)) {
            FeedRequests.fetchRecommendFeeds(
                page,
                ids,
                filterType,
                targetId,
                extraId,
                extraType,
                tag?.id,
                tag?.selected ?: 0,
                offset
            )
        } else {
            FeedRequests.fetchRecommendList(
                page,
                ids,
                filterType,
                targetId,
                extraId,
                extraType,
                tag?.id,
                tag?.selected ?: 0,
                offset
            )
        }

        val onSuccess = { feedResource: PageResponse2? ->
            pageOffset = offset + 1
            if (isRefresh) {
                // The route payload is cleared only after a successful refresh, so a failed one
                // keeps it for the next refresh.
                routePayload = null
            }
            if (feedResource != null && ListUtils.isEmpty(feedResource.list)) {
                if ("newFriend" != tag?.tagAlias) {
                    if (!StringUtils.isEmpty(feedResource.toast)) {
                        ToastUtils.make().setTextColor(Color.WHITE).setGravity(Gravity.TOP, 0, DensityUtils.dp2px(this@FeedRecommendFragment, 100))
                            .setBgResource(R.drawable.top_toast_bg).show(feedResource.toast)
                    } else {
                        ToastUtils.showShort(R.string.no_more_data)
                    }
                }

            } else if (feedResource != null) {
                // A refresh passes the page to restoreFromCache, a load-more to restoreSavedFeeds.
                if (isRefresh) {
                    feedAdapter?.restoreFromCache(feedResource)
                } else {
                    feedAdapter?.restoreSavedFeeds(feedResource)
                }
                if (!StringUtils.isEmpty(feedResource.toast)) {
                    if ("newFriend" != tag?.tagAlias) {
                        ToastUtils.make().setTextColor(Color.WHITE).setGravity(Gravity.TOP, 0, DensityUtils.dp2px(this@FeedRecommendFragment, 100))
                            .setBgResource(R.drawable.top_toast_bg).show(feedResource.toast)
                    }
                }
            }
            binding?.run {
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                // setNoMoreData gets true when nextPage is zero or less; a null response passes false.
                if (feedResource != null && feedResource.nextPage <= 0) {
                    refreshLayout.setNoMoreData(true)
                } else {
                    refreshLayout.setNoMoreData(false)
                }
            }
            with(feedAdapter?.dataCount ?: 0) {
                if (this > 0) {
                    headerView.showContent()
                } else {
                    headerView.showEmpty()
                }
            }

            loadingMore = false
        }

        // With data on screen the error goes to NetworkErrorHandler and the list stays; with none,
        // the error view shows and an IOException is not passed on.
        val onError = { error: Throwable ->
            loadingMore = false
            val dataCount = feedAdapter?.dataCount ?: 0
            if (dataCount > 0) {
                NetworkErrorHandler.handleError(context, error)
            } else {
                headerView.showError()
                if (error !is IOException) {
                    NetworkErrorHandler.handleError(context, error)
                }
            }

            binding?.run {
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
            }
        }
        // The subscription joins the base class's disposables; both results are cast before
        // reaching the local handlers.
        disposables.add(
            request.subscribe(
                { onSuccess(it as PageResponse2?) },
                { onError(it as Throwable) })
        )
        // Cleared right after subscribing, not on success, so a retry after failure no longer
        // carries the target id.
        targetId = null
    }

    override fun initItemDecoration() {
        // For "newFriend" the list background and dividers share one color and the base decoration
        // is not added.
        if (tag?.tagAlias == "newFriend") {
            val recyclerView = binding?.recyclerView ?: return
            val context = recyclerView.context
            val color = context.getColorCompat(R.color.divider_color_2)
            recyclerView.setBackgroundColor(color)
            val size = DimensionUtils.dimenToPx(requireContext(), R.dimen.divider_size_small)
            recyclerView.addItemDecoration(FeedDividerDecoration(color, this, size))
            return
        }
        super.initItemDecoration()
    }

    override fun scrollToTop2() {
        hideFloatingHeader()
        super.scrollToTop2()
    }

    override fun onResume() {
        super.onResume()
        // Sticky events posted while paused arrive on the next resume; each handler removes its
        // event so it is applied once.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped before the tracker is disposed, and later callbacks then skip
        // their view updates.
        binding = null
        exposureTracker?.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the tag is saved; the second field of the bean is always null here.
        outState.putParcelable(SAVE_DATA_KEY, FeedRecommendListSaveBean(tag, null))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The saved tag is used only when the arguments gave none.
        if (tag == null && savedInstanceState != null) {
            val saveBean = savedInstanceState.getParcelable<FeedRecommendListSaveBean>(SAVE_DATA_KEY)
            if (saveBean != null) {
                this.tag = saveBean.tag
            }
        }
    }

    fun refresh(refreshFeedRecommendList: RefreshFeedRecommendListEvent) {
        // Acts when the id is non-negative or a route payload is present; e.g. id -1 with a
        // payload still refreshes, with targetId set to -1.
        if (refreshFeedRecommendList.id >= 0 || refreshFeedRecommendList.routePayloadBean!=null) {
            targetId = refreshFeedRecommendList.id
            if(refreshFeedRecommendList.routePayloadBean!=null){
                this.routePayload = refreshFeedRecommendList.routePayloadBean
            }
            scrollToTopAndRefresh()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshTheme(event: EditRecomemndThemeEvent) {
        // Removing the sticky event first keeps a later register from delivering it again.
        EventBus.getDefault().removeStickyEvent(event)
        feedAdapter?.onEditThemeList(event)
        profileHeader?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshAfterMoveTheme(event: MoveRecommentThemeEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        feedAdapter?.onMoveThemeList(event)
        profileHeader?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshFeedOptions(event: FeedRecommendOptionEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        onFeedOptionEvents(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshStoryReadStatus(event: RefreshFeedRecommendStoryEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val changeStoryUserList = event.changeUserList
        // An empty change list is ignored rather than passed to the adapter.
        if (changeStoryUserList.isEmpty()) return
        feedAdapter?.onThemeListMoved(changeStoryUserList)
    }

    private fun checkNearbyPermission() {
        // On success the permission layout is hidden and the first page loaded, the same as
        // updateNetworkState's granted branch; other tags never request.
        if (tag?.tagAlias == "nearby") {
            stateController.requestPermissionsWithSuccess(AlbumPermission.getPermissions()) {
                binding?.permissionLayout?.visibility = View.GONE
                binding?.sctContent?.visibility = View.VISIBLE
                loadFeeds(false, 0)
            }
        }
    }

    override fun setupSubclassViews() {
        binding?.vHeadBg?.setBackgroundColor(Color.TRANSPARENT)
        // Runs after the binding exists, since initExposureTracker needs its recycler view.
        initExposureTracker()
    }
}
