package cn.com.cybetix.soda.app.main.feed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.checkSpecialRelation
import app.feed.viewholder.FeedFragmentActions
import app.feed.viewholder.ProfileHolder
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView
import base.BaseFragment
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.feedoption.FeedOptionEvent
import cn.com.cybetix.soda.app.entity.eventbus.feedoption.FeedOptionEventList
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.evolution.widgets.refresh.SmartLoadMoreRefreshLayout
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import app.binding.ProfileLayoutBinding

/**
 * Base of the feed lists (recommend, attention, meet-up). The subclass builds its layout, hands
 * the list layout to [headerView] and loads pages in [loadFeeds]; this class wires the list
 * (found by the ids recycler_view and refresh_layout), the adapter and the state views.
 */
abstract class BaseFeedFragment : BaseFragment() {

    private var header: MultiStateLayout? = null

    /**
     * Loading, empty, error and custom state views around the list layout. A new one is built for
     * each view of the fragment, since it takes only the first data view it is given.
     */
    val headerView: MultiStateLayout
        get() = header ?: MultiStateLayout(requireContext()).apply {
            setOnStatusListener(object : PlaceholderView.DefaultStatusListener() {
                override fun onRetryClick() {
                    loadFeeds(true, 0)
                }
            })
            header = this
        }

    var feedAdapter: FeedAdapter? = null
        protected set
    var layoutManager: LinearLayoutManager? = null
        protected set
    var refreshLayout: SmartLoadMoreRefreshLayout? = null
        protected set
    protected var recyclerView: RecyclerView? = null
    protected var profileHeader: ProfileHolder? = null

    /** Set while a page request runs; subclasses drop overlapping loads with it. */
    var loadingMore = false

    /** Loads a page; a refresh starts again from the first page. */
    abstract fun loadFeeds(refresh: Boolean, position: Int)

    /** Subclass views set up after the list is wired. */
    open fun setupSubclassViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        // The floating profile header of layouts that have one (feed_stick_layout).
        profileHeader = view.findViewById<View>(R.id.feed_stick_layout)?.let {
            ProfileHolder.create(ProfileLayoutBinding.bind(it).profile)
        }
        val adapter = FeedAdapter(Glide.with(this), RouteNavigator.NavContext(this), 0, null)
        adapter.setHeaderFactory(FeedRowActions())
        feedAdapter = adapter
        recyclerView?.let {
            val manager = LinearLayoutManager(it.context)
            layoutManager = manager
            it.layoutManager = manager
            it.adapter = adapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    loadMoreIfNeeded(dy)
                }
            })
        }
        initItemDecoration()
        refreshLayout?.apply {
            setOnRefreshListener { loadFeeds(true, 0) }
            setOnLoadMoreListener { loadFeeds(false, adapter.dataCount) }
        }
        setupSubclassViews()
        loadFeeds(true, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        refreshLayout = null
        layoutManager = null
        profileHeader = null
        header = null
    }

    /** Loads the next page once the last item scrolls into view. */
    open fun loadMoreIfNeeded(dy: Int) {
        val manager = layoutManager ?: return
        val count = feedAdapter?.dataCount ?: return
        if (dy > 0 && !loadingMore && manager.findLastVisibleItemPosition() >= count - 1) {
            loadFeeds(false, count)
        }
    }

    open fun initItemDecoration() {}

    open fun scrollToTop2() {
        recyclerView?.scrollToPosition(0)
    }

    /** Scrolls up and refreshes through the refresh layout, or loads directly when it is absent. */
    open fun scrollToTopAndRefresh() {
        scrollToTop2()
        refreshLayout?.autoRefresh() ?: loadFeeds(true, 0)
    }

    /** Row callbacks of the feed lists: the shared fragment actions, and a like sent to the server and shown on its row. */
    inner class FeedRowActions : FeedFragmentActions(this@BaseFeedFragment) {
        override fun onLikeClick(feed: Feed) {
            val info = feed.feedInfo ?: return
            disposables.add(checkSpecialRelation(info).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                val adapter = feedAdapter ?: return@subscribe
                FeedEventHelper.applyFeedOptionEvent(FeedOptionEvent(info.id, -1, result.first.count, result.first.status == 1), adapter.getItems(), adapter)
            }, { NetworkErrorHandler.handleError(context, it) }))
        }

        override fun onShowClick(position: Int, showId: String, feed: Feed, action: Int) = onShowClick(feed)

        override fun onFeedShare(feed: Feed?) = onShareClick(feed)
    }

    /**
     * Applies the feed changes made elsewhere (deletes, likes, comment counts) to the feeds shown.
     */
    protected fun onFeedOptionEvents(event: FeedOptionEventList?) {
        val adapter = feedAdapter ?: return
        event?.optionEventList?.forEach {
            FeedEventHelper.applyFeedOptionEvent(it, adapter.getItems(), adapter)
        }
    }

    /** Screens opened from a row (the detail with request 102) hand back what was done there. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (FeedIntentStore.isResult(requestCode, resultCode, data)) {
            applyFeedOptions(FeedIntentStore.getResult(data))
        }
    }

    /**
     * Applies options collected by a feed screen: deletes and disinterests remove the feed, likes
     * update its like state and count (added feeds are left to the refresh events).
     */
    protected fun applyFeedOptions(options: List<FeedIntentStore.Option>?) {
        val adapter = feedAdapter ?: return
        options?.forEach { option ->
            val event = when {
                option.isDelete || option.isDisinterest -> FeedOptionEvent(option.feedId, true)
                !option.isLike -> return@forEach
                else -> FeedOptionEvent(option.feedId, -1, option.count, option.like)
            }
            FeedEventHelper.applyFeedOptionEvent(event, adapter.getItems(), adapter)
        }
    }
}
