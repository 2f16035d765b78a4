/*
 * Shows the topic list for a single group that is passed in through the launch intent, with a
 * collapsing header, a fading title bar and paged loading. onCreate reads the group, then builds
 * the list, header and toolbar, then wires the header scroll effects, and only then requests page
 * zero. Results go into GroupTopicAdapter, and statusLayout, which serves as the adapter's empty
 * view, switches between loading, empty, error and content. Relation, scroll and refresh events
 * reach the screen through EventHub subscriptions that are stored under this activity and released
 * in onDestroy.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import io.reactivex.disposables.Disposable
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.group.topic.GroupTopicRepository
import app.events.EventHub
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.MainActivity
import cn.com.cybetix.soda.app.utils.BottomButtons
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.DividerItemDecoration
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import com.google.android.material.appbar.AppBarLayout
import app.binding.GroupTopicListBinding
import event.RefreshRequestEvent
import app.widget.edit.ResponseEvent
import event.ScrollStateEvent
import app.text2.PageLoaderHelper
import app.group.adapter.TopicGroupViewHolder2
import app.group.adapter.TopicGroupViewHolder3
import app.group.adapter.TopicItemViewHolder
import app.account.AppPrefs
import app.util.ScreenUtils
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView
import app.analytics.TrackEvents
import app.topic.detail.WindowUtils
import java.io.IOException
import java.util.concurrent.TimeUnit

class GroupTopicListActivity : BaseActivity() {
    companion object Launcher {
        /**
         * Returns null when either argument is null, so callers must handle a missing intent; the
         * "extra_data" key must match the one readGroupFromIntent reads.
         */
        fun createIntent(context: Context?, group: TopicGroup?): Intent? {
            if (group == null || context == null) {
                return null
            }
            val intent = Intent(context, GroupTopicListActivity::class.java)
            intent.putExtra("extra_data", group)
            return intent
        }

        /**
         * Attaches route tracking data chosen by holder type and context, then starts the intent
         * in every case, even when no tracking data was added. Examples: a TopicGroupViewHolder2
         * always gets "group_home_joined"; a TopicItemViewHolder outside MainActivity gets no
         * data; a null holder with an Activity context gets data built from that page.
         */
        fun trackAndOpen(holder: RecyclerView.ViewHolder?, context: Context?, intent: Intent) {
            if (holder is TopicGroupViewHolder2) {
                TrackEvents.createRouteDataOrNull("group_home_joined")?.putIntoIntent(intent)
            } else if (holder is TopicGroupViewHolder3) {
                // The MainActivity case is tested before the general Activity case, so reordering
                // these branches would change the tag that MainActivity sends.
                when (context) {
                    is MainActivity -> {
                        TrackEvents.createRouteDataOrNull("group_home_recommend")?.putIntoIntent(intent)
                    }
                    is Activity -> TrackEvents.createRouteDataFromPage(context)?.putIntoIntent(intent)
                }
            } else if (holder is TopicItemViewHolder) {
                if (context is MainActivity) {
                    TrackEvents.createRouteDataOrNull("hot_topic_home")?.putIntoIntent(intent)
                }
            } else if (context is Activity) {
                TrackEvents.createRouteDataFromPage(context)?.putIntoIntent(intent)
            }
            RouteNavigator.startIntent(context, intent)
        }
    }

    private var group: TopicGroup? = null
    var headerHolder: GroupViewHolder? = null
    var adapter: GroupTopicAdapter? = null
    /**
     * Holds the next page to request and is overwritten from each successful response; a negative
     * value makes fetchTopics start again from page zero.
     */
    var page = 0
    private var dialog: BottomButtonsDialog? = null
    /**
     * Holds only the latest list request, so that fetchTopics can dispose of it before starting
     * another.
     */
    private var loadDisposable: Disposable? = null

    /**
     * This is lazy because it needs a Context; it is first read when setupContent installs it as
     * the adapter's empty view, and its retry action reloads from page zero.
     */
    private val statusLayout by lazy {
        MultiStateLayout(this).apply {
            setOnStatusListener(object : PlaceholderView.DefaultStatusListener() {
                override fun onRetryClick() {
                    fetchTopics(true)
                }
            })
            setContentPadding(0, 0, 0, this@GroupTopicListActivity.resources.getDimensionPixelOffset(R.dimen.head_bar_height))
        }
    }
    /**
     * This is false both while the adapter is unset and while it holds no data, and it decides
     * whether failures and loading show full-screen states.
     */
    private val hasItems get() = adapter?.hasData() == true

    private fun readGroupFromIntent() {
        group = intent?.extras?.getParcelable("extra_data")
    }

    private fun setupContent() {
        val binding = this.binding
        // header
        val headBinding = binding.headLayout
        // The header holder shares the activity's disposables, so its subscriptions follow the
        // same lifetime as the list request.
        val holder = GroupViewHolder.create(headBinding, disposables)
        headerHolder = holder
        val adapter = GroupTopicAdapter()
        this.adapter = adapter
        adapter.setEmptyView(statusLayout.getContentView())
        val spacing = ScreenUtils.dpToPx(this, 2f)
        val dividerHeight = ScreenUtils.dpToPx(this, 1f)
        val marginLeft = resources.getDimensionPixelSize(R.dimen.group_topic_list_margin_left)
        val decoration = DividerItemDecoration(dividerHeight,
                ContextCompat.getColor(this, R.color.group_divider_color), false, 1, marginLeft, 0)
                .setDividerSizes(spacing, spacing)
        // content
        binding.loadRefreshLayout.run {
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(decoration)
            holder.bind(group)
            // Load-more starts disabled and stays disabled on a first-load error.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableOverScrollBounce(false)
            // Pulling down only ends the refresh animation; list reloads come from retry,
            // RefreshRequestEvent or onCreate.
            refreshLayout.setOnRefreshListener { refreshLayout -> refreshLayout.finishRefresh() }
            refreshLayout.setOnLoadMoreListener {
                // Stopping any fling before the next page arrives keeps appended rows from landing
                // under a moving list.
                recyclerView.stopScroll()
                fetchTopics(false)
            }
        }
        // relation
        updateRelationButton(group)
        binding.titleBarLayout.setBackgroundColor(Color.TRANSPARENT)
        // toolbar
        binding.titleBar.run {
            backButton.setColorFilter(LightingColorFilter(0, Color.WHITE))
            titleText.text = group?.name
            titleText.setTextColor(ContextCompat.getColor(this@GroupTopicListActivity, R.color.full_black_color))
            titleText.alpha = 0f
            if (AppPrefs.isGroupShared()) {
                shareButton.visibility = View.VISIBLE
                shareButton.setColorFilter(LightingColorFilter(0, Color.WHITE))
            }
            // Clicks on the title are collected until 300 ms pass without one; two or more scroll the list up
            val titleClicks = RxView.clicks(titleText).share()
            disposables?.add(titleClicks.buffer(titleClicks.debounce(300L, TimeUnit.MILLISECONDS)).observeOn(AndroidSchedulers.mainThread()).subscribe(TopicListWatcher))
            backButton.setOnClickListener { onBackPressed() }
            okButton.setOnClickListener { showActionDialog() }
            shareButton.setOnClickListener {
                group?.let { RouteNavigator.openGroup(RouteNavigator.NavContext(this@GroupTopicListActivity), it, null) }
            }
        }
        // Event subscriptions are kept per owner in the hub and released in onDestroy
        val relationDisposable = EventHub.bus.ofType(ResponseEvent::class.java).subscribe { event ->
            group?.takeIf { it.id == event.groupId }?.also {
                // A null relation from the event counts as 0, which hides the toolbar's action
                // button.
                it.relation = event.relation ?: 0
                headerHolder?.updateRelationButton(group)
                updateRelationButton(group)
            }
        }
        // Each of the three subscriptions repeats this lookup, so all of them end up in the same
        // composite keyed by this activity.
        var relationComposite = EventHub.subscribers[this]
        if (relationComposite == null) {
            relationComposite = CompositeDisposable()
            EventHub.subscribers[this] = relationComposite
        }
        relationComposite.add(relationDisposable)
        val scrollDisposable = EventHub.bus.ofType(ScrollStateEvent::class.java).subscribe { event ->
            if (event.state == RecyclerView.SCROLL_STATE_SETTLING) {
                val recyclerView = binding.loadRefreshLayout.recyclerView
                // This scrolls only when the list is not already at the top.
                if (recyclerView.canScrollVertically(-1)) {
                    StatusBarUtils.scrollToTopWithThreshold(recyclerView, 40)
                }
            }
        }
        var scrollComposite = EventHub.subscribers[this]
        if (scrollComposite == null) {
            scrollComposite = CompositeDisposable()
            EventHub.subscribers[this] = scrollComposite
        }
        scrollComposite.add(scrollDisposable)
        val refreshDisposable = EventHub.bus.ofType(RefreshRequestEvent::class.java).subscribe { fetchTopics(true) }
        var refreshComposite = EventHub.subscribers[this]
        if (refreshComposite == null) {
            refreshComposite = CompositeDisposable()
            EventHub.subscribers[this] = refreshComposite
        }
        refreshComposite.add(refreshDisposable)
    }

    private fun setupHeaderScroll() {
        val binding = this.binding
        binding.loadRefreshLayout.run {
            // The refresh header is tied to the header view, and the multi-listener moves the app
            // bar and the empty view while the list is being pulled.
            refreshHeader.setUp(binding.headLayout.headView)
            refreshLayout.setRefreshHeader(refreshHeader)
            refreshLayout.setOnMultiListener(HeaderParallaxListener(binding, statusLayout.getContentView()))
        }
        binding.groupAppBar.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _: AppBarLayout?, verticalOffset: Int ->
            LogUtils.logRecord("offset", verticalOffset.toString())
            // Moving the header holder by the bar's offset keeps it in step with the collapsing
            // app bar.
            headerHolder?.itemView?.translationY = verticalOffset.toFloat()
            val absOffset = Math.abs(verticalOffset)
            val totalScrollRange = binding.groupAppBar.appBar.totalScrollRange
            val anchorHeight = totalScrollRange / 3
            // Within the first third of the scroll range, the bar stays transparent with fully
            // opaque white icons and a hidden title.
            if (absOffset <= anchorHeight) {
                binding.titleBarLayout.setBackgroundColor(Color.TRANSPARENT)
                binding.titleBar.run {
                    backButton.setColorFilter(LightingColorFilter(0, Color.WHITE))
                    backButton.alpha = 1f
                    okButton.compoundDrawables[2]?.setColorFilter(LightingColorFilter(0, Color.WHITE))
                    okButton.alpha = 1f
                    shareButton.setColorFilter(LightingColorFilter(0, Color.WHITE))
                    shareButton.alpha = 1f
                    titleText.alpha = 0f
                    StatusBarUtils.applyStatusBarStyle(this@GroupTopicListActivity, Color.WHITE)
                }
            } else {
                // The resource flag chooses between a black or white bar and icons in the opposite
                // colour.
                val isDark = resources.getBoolean(R.bool.isDark)
                val tintColor = if (isDark) Color.BLACK else Color.WHITE
                val actionColor = if (isDark) Color.WHITE else Color.BLACK
                StatusBarUtils.applyStatusBarStyle(this@GroupTopicListActivity, actionColor)
                // Fades the bar in over the last two thirds of the scroll range
                val alpha = ((1.0f * absOffset - 1.0f * totalScrollRange / 3) / (2.0f * totalScrollRange / 3))
                binding.titleBarLayout.setBackgroundColor(tintColor)
                binding.titleBarLayout.background.alpha = (alpha * 255).toInt()
                binding.titleBar.run {
                    okButton.compoundDrawables[2]?.setColorFilter(LightingColorFilter(0, actionColor))
                    okButton.alpha = alpha
                    shareButton.setColorFilter(LightingColorFilter(0, actionColor))
                    shareButton.alpha = alpha
                    backButton.setColorFilter(LightingColorFilter(0, actionColor))
                    backButton.alpha = alpha
                    titleText.alpha = alpha
                }
            }
        })
    }

    /**
     * Builds the sheet from top to bottom: the group name as plain text, a share entry only when
     * group sharing is enabled, and an exit entry that hands the current group to the header
     * holder's joinOrQuit.
     */
    private fun showActionDialog() {
        val list = ArrayList<BottomButtonsDialog.ButtonItem>()
        list.add(BottomButtons.plainTextButton(group?.name))
        if (AppPrefs.isGroupShared()) {
            val shareButton = BottomButtons.shareButton("\u5206\u4eab\u5c0f\u7ec4")
            shareButton.listener = (object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    group?.let { RouteNavigator.openGroup(RouteNavigator.NavContext(this@GroupTopicListActivity), it, null) }
                }
            })
            list.add(shareButton)
        }
        val button = BottomButtons.exitGroupButton()
        button.listener = (object : BottomButtonsDialog.ButtonItem.ItemClickListener {
            override fun onItemClick(textView: TextView) {
                headerHolder?.joinOrQuit(group)
            }
        })
        list.add(button)
        val dialog = BottomButtonsDialog(this)
        // The dialog is kept in a field, and each call replaces the previously stored one.
        this.dialog = dialog
        dialog.setButtons(list)
        dialog.show()
    }

    /**
     * Example: page = 3 and isRefresh = false requests page 3 and appends the results; isRefresh =
     * true, or a page of -1, requests page 0 and replaces the list.
     */
    private fun fetchTopics(isRefresh: Boolean) {
        var requestPage = page
        if (requestPage < 0 || isRefresh) {
            requestPage = 0
        }
        val replaceTopics = isRefresh || requestPage == 0
        // The full-screen loading state appears only when there is nothing to keep on screen.
        if (!hasItems) {
            statusLayout.showLoading()
        }
        // Disposing of the previous subscription stops its callbacks from running, so an older
        // page cannot overwrite or append after a newer request.
        loadDisposable?.dispose()
        // A missing group sends id 0.
        val observable = GroupTopicRepository.fetchGroupTopicList(group?.id ?: 0L, requestPage)
        loadDisposable = observable.subscribe({ response ->
            page = response.nextPage
            // A null data list is treated as empty, which replaces the list with nothing on page
            // zero or appends nothing otherwise.
            val data = response.data ?: ArrayList()
            val dataAdapter = adapter
            if (replaceTopics) {
                dataAdapter?.setTopics(data)
            } else {
                dataAdapter?.appendTopics(data)
            }
            PageLoaderHelper.applyResponse(binding.loadRefreshLayout.refreshLayout, response)
            if (hasItems) {
                statusLayout.showContent()
            } else {
                statusLayout.showEmpty()
            }
        }, { throwable: Throwable ->
            if (!hasItems) {
                statusLayout.showError()
                val refreshLayout = binding.loadRefreshLayout.refreshLayout
                refreshLayout.setEnableLoadMore(false)
                if (throwable is IOException) {
                    NetworkErrorHandler.handleError(baseContext, throwable)
                }
            } else {
                NetworkErrorHandler.handleError(baseContext, throwable)
            }
            // Both refresh and load-more are ended here because the request may have started from
            // either of them.
            binding.loadRefreshLayout.refreshLayout.finishRefresh()
            binding.loadRefreshLayout.refreshLayout.finishLoadMore()
        })
        loadDisposable?.let { disposables?.add(it) }
    }

    private fun updateRelationButton(group: TopicGroup?) {
        val okButton = binding.titleBar.okButton
        // Only relation 1 shows and enables the action button that opens showActionDialog; any
        // other value, or a null group, hides it and clears its icon.
        if (group != null && group.relation == 1) {
            okButton.visibility = View.VISIBLE
            okButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_white, 0)
            okButton.isEnabled = true
        } else {
            okButton.visibility = View.GONE
            okButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            okButton.isEnabled = false
        }
    }

    /**
     * This must not be read before onCreate calls setContentView, because inflating needs the
     * activity's layoutInflater.
     */
    val binding by lazy { GroupTopicListBinding.inflate(layoutInflater) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        WindowUtils.setTranslucentStatusBar(this, 0)
        WindowUtils.addStatusBarPadding(binding.titleBar.contentLayout)
        StatusBarUtils.resetNavigationBarColor(this)
        readGroupFromIntent()
        // Finishing and returning here skips every setup step, so the other methods can assume
        // that group was non-null at startup.
        if (group == null) {
            finish()
            return
        }
        TrackEvents.trackGroupView(this, group)
        // This must run before fetchTopics, because the response callback writes into the adapter
        // created here, and with a null adapter the results would be dropped.
        setupContent()
        setupHeaderScroll()
        fetchTopics(true)
    }

    override fun onDestroy() {
        // Releases the composite that setupContent stored under this activity before the base
        // class finishes destroying it.
        EventHub.unregister(this)
        super.onDestroy()
    }
}
