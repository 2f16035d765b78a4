/*
 * Shows the feed list for one topic beneath a collapsing header. onCreate reads a positive topic
 * id from the intent, builds the header and list holders, then loads page 0. Each response from
 * loadData updates the page cursor and the header data, then replaces or extends the list.
 * Listeners on the refresh layout and app bar move the head and fade the title bar as the header
 * collapses. publishFeed, reachable from the header, the list and the title bar, checks publish
 * state and permissions before opening the publish screen with the topic id.
 */
package cn.com.cybetix.soda.app.main.feed.feedtopic.topic

import com.scwang.smart.refresh.layout.api.RefreshHeader
import app.account.AppPrefs
import app.analytics.TrackEvents
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.braderex.FeedRequests
import app.feed.holder.ActionViewHolder
import app.binding.BaseHeadViewBinding
import app.binding.FeedTopicLayoutBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.response.FeedAggregationReponse
import cn.com.cybetix.soda.app.evolution.main.feed.PublishDialogFragment
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishProgressState
import cn.com.cybetix.soda.app.evolution.main.feed.model.FeedPublishModel
import cn.com.cybetix.soda.app.main.feed.feedtopic.base.BaseHeadViewActivity
import cn.com.cybetix.soda.app.main.feed.feedtopic.base.FeedBaseListViewHolder
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import app.permission.AlbumPermission
import app.permission.createRequesterForActivity
import app.feed.util.createPublishIntent
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlin.math.abs

class FeedTopicListActivity : BaseHeadViewActivity() {

    companion object {

        /**
         * Key under which createIntent stores the topic id and readTopicId reads it back.
         */
        private const val EXTRA_DATA = "extra_data"

        @JvmStatic
        fun createIntent(context: Context, topicId: Int): Intent {
            return Intent(context, FeedTopicListActivity::class.java).apply {
                putExtra(EXTRA_DATA, topicId)
            }
        }
    }

    /**
     * Inflated lazily on first use; createBinding binds the base binding to this same root, so
     * both bindings refer to one view tree.
     */
    private val topicBinding by lazy { FeedTopicLayoutBinding.inflate(layoutInflater) }

    private var topicId = 0
    /**
     * Page to request on the next load-more, taken from each response; a negative value makes
     * loadData reload from page 0.
     */
    private var nextPage = 0
    /**
     * Overwritten by every successful response, including with null when the response carries no
     * extra info.
     */
    private var aggregation: FeedAggregationReponse? = null
    private var headerView: TopicViewHolder? = null
    private var listHolder: FeedBaseListViewHolder? = null
    /**
     * Set only by a response to a page 0 request, and null when that page is empty.
     */
    private var firstFeed: Feed? = null  // 话题下第1个Feed
    /**
     * Used by publishFeed to request storage permissions before showing the publish dialog.
     */
    private val viewModel = createRequesterForActivity()

    override fun createBinding(): BaseHeadViewBinding {
        return BaseHeadViewBinding.bind(topicBinding.root)
    }

    /**
     * Every result is forwarded to the list holder after the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listHolder?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // When the list holder reports the press as handled, the default back handling is
        // skipped.
        if (listHolder?.handleBackPress() == true) {
            return
        }
        super.onBackPressed()
    }

    /**
     * readTopicId must run first: on a bad id the activity finishes and returns before any view is
     * built or request sent. initViews must precede loadFirstPage because the response handlers
     * use listHolder and headerView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!readTopicId()) {
            return
        }

        helper.showLoading()
        initViews()
        loadFirstPage()
    }

    override fun setupListeners() = with(binding) {
        val feedRefreshLayout = refreshLayout.refreshLayout
        val toolbar = appBarLayout.toolbar
        val appbar = appBarLayout.appBar

        feedRefreshLayout.setRefreshHeader(refreshLayout.headRefresh)
        // Links the refresh header to the topic head view.
        refreshLayout.headRefresh.setUp(topicHeadLayout.head)
        feedRefreshLayout.setOnMultiListener(object : SimpleMultiListener() {

            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percentage: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(header, isDragging, percentage, offset, headerHeight, maxDragHeight)
                // Moving the app bar down and the toolbar up by the same offset keeps the toolbar
                // fixed on screen while the header is pulled; with offset 120, the net shift is 0.
                appbar.translationY = offset.toFloat()
                toolbar.translationY = -offset.toFloat()
            }
        })

        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val currentOffset = abs(verticalOffset)
            val total = appbar.totalScrollRange
            // Despite its name, this is one third of the scroll range.
            val half = total / 3

            topicHeadLayout.head.translationY = verticalOffset.toFloat()

            // Within the first third of the collapse, the title bar stays transparent, the icons
            // are white, and the publish button is hidden and disabled.
            if (currentOffset <= half) {
                StatusBarUtils.applyStatusBarStyle(this@FeedTopicListActivity, Color.WHITE)
                setToolbarAlpha(0)

                // A multiply of 0 plus an added colour paints every pixel that colour while
                // keeping the icon's alpha.
                titleBarLayout.backButton.colorFilter = LightingColorFilter(0x000000, Color.WHITE)
                titleBarLayout.backButton.alpha = 1.0f
                titleBarLayout.shareButton.colorFilter =
                    LightingColorFilter(0x000000, Color.WHITE)
                titleBarLayout.shareButton.alpha = 1.0f
                // Index 2 of compoundDrawables is the end (right) drawable; getOrNull skips
                // tinting when none is set.
                titleBarLayout.okButton.compoundDrawables.getOrNull(2)?.colorFilter =
                    LightingColorFilter(0x000000, Color.WHITE)
                // Alpha is changed only while the button is visible; bindHeader decides
                // visibility.
                if (titleBarLayout.okButton.isVisible) {
                    titleBarLayout.okButton.alpha = 0f
                }
                titleBarLayout.okButton.isEnabled = false
                titleBarLayout.titleText.alpha = 0f
            } else {
                val selectedBgColor =
                    ContextCompat.getColor(this@FeedTopicListActivity, R.color.full_black_color)
                StatusBarUtils.applyStatusBarStyle(this@FeedTopicListActivity, selectedBgColor)

                // Runs from 0 at one third of the range to 1 at full collapse. With a total of
                // 600, offset 400 gives (400 − 200) / 400 = 0.5, so the toolbar alpha is 127.
                val alpha = (currentOffset - 1.0f * total / 3) / (total * 2.0f / 3)
                setToolbarAlpha((alpha * 255).toInt())

                titleBarLayout.okButton.compoundDrawables.getOrNull(2)?.colorFilter =
                    LightingColorFilter(0x000000, selectedBgColor)
                if (titleBarLayout.okButton.isVisible) {
                    titleBarLayout.okButton.alpha = alpha
                }
                titleBarLayout.backButton.colorFilter =
                    LightingColorFilter(0x000000, selectedBgColor)
                titleBarLayout.backButton.alpha = alpha

                titleBarLayout.shareButton.colorFilter =
                    LightingColorFilter(0x000000, selectedBgColor)
                titleBarLayout.shareButton.alpha = alpha
                titleBarLayout.titleText.alpha = alpha
                // With a total of 600, the button becomes clickable only when the offset exceeds
                // 440.
                titleBarLayout.okButton.isEnabled = alpha > 0.6
            }
        })
    }

    override fun loadData(isRefresh: Boolean) {
        // a negative next page means there is nothing more to append, so reload from the start
        val refresh = isRefresh || this.nextPage < 0
        // This local value shadows the field; the field receives the server's next page on
        // success.
        val nextPage = if (refresh) 0 else this.nextPage
        disposables?.add(
            FeedRequests
                .fetchFeedPage(topicId.toLong(), nextPage)
                .subscribe(
                    {
                        this.nextPage = it.nextPage
                        // Load-more stays enabled only while the server reports a positive next
                        // page.
                        binding.refreshLayout.refreshLayout.setEnableLoadMore(this.nextPage > 0)
                        // A null data list is treated as an empty page.
                        val feeds = (it.data as ArrayList<Feed>?)?.toMutableList() ?: arrayListOf()
                        if (nextPage == 0) {
                            // 存储下第1个Feed
                            firstFeed = feeds.getOrNull(0)
                        }

                        // When the response carries no extra info, the header is not rebound, but
                        // the field is still cleared.
                        val aggregation = it.extraInfo as FeedAggregationReponse?
                        this.aggregation = aggregation
                        if (aggregation != null) {
                            bindHeader()
                        }

                        // The toast also appears when the very first page is empty.
                        if (ListUtils.isEmpty(feeds)) {
                            ToastUtils.showShort(R.string.no_more_data)
                        }

                        // The loading, empty or content state changes only while the list holder
                        // has no items, so a later refresh or append leaves it alone.
                        if (listHolder?.itemCount == 0) {
                            if (ListUtils.sizeOf(feeds) == 0) {
                                helper.showEmpty()
                            } else {
                                helper.showContent()
                                StatusBarUtils.applyStatusBarStyle(this, Color.WHITE)
                            }
                        }

                        // A refresh replaces the whole list and resizes the head to 98% of screen
                        // width when publishing is shown, otherwise 81%; on a 1080 px screen that
                        // is 1058 or 874 px.
                        if (refresh) {
                            val mutableListData = ArrayList<Feed>(feeds.size + 1)

                            aggregation?.apply {
                                if (isShowPublish == 1) {
                                    updateHeadHeight((resources.displayMetrics.widthPixels * 0.98f).toInt())
                                } else {
                                    updateHeadHeight((resources.displayMetrics.widthPixels * 0.81f).toInt())
                                }
                            }

                            mutableListData.addAll(feeds)
                            listHolder?.updateData(mutableListData)
                        } else {
                            listHolder?.appendData(feeds)
                        }

                        // Called on both success and failure so the load-more footer always stops.
                        binding.refreshLayout.refreshLayout.finishLoadMore()
                    },
                    {
                        NetworkErrorHandler.handleError(this, it)
                        binding.refreshLayout.refreshLayout.finishLoadMore()
                        // The error page appears only when nothing is shown yet; otherwise the
                        // existing list stays visible.
                        if (listHolder?.itemCount == 0) {
                            helper.showError()
                        }
                    },
                )
        )
    }

    /**
     * 设置本界面的标题栏透明度
     */
    override fun setToolbarAlpha(toolbarAlpha: Int) {
        // The colour is reset before each alpha change, and the alpha (0 to 255) is applied to the
        // resulting background drawable.
        binding.flTitleBar.setBackgroundColor(
            ContextCompat.getColor(this@FeedTopicListActivity, R.color.day_f8_night_10)
        )
        binding.flTitleBar.background?.alpha = toolbarAlpha
    }

    private fun readTopicId(): Boolean {
        // A missing extra yields -1, which fails the check below.
        topicId = intent.getIntExtra(EXTRA_DATA, -1)
        if (topicId <= 0) {
            finish()
            return false
        }
        return true
    }

    private fun loadFirstPage() = loadData(true)

    private fun initViews() = with(binding) {
        headerView = TopicViewHolder.create(topicHeadLayout.head, object : ActionViewHolder.ActionListener {
            override fun onAction() {
                publishFeed()
            }
        })
        titleBarLayout.backButton.setOnClickListener {
            onBackPressed()
        }

        listHolder = FeedBaseListViewHolder(
            context = RouteNavigator.NavContext(this@FeedTopicListActivity),
            refreshLayout = refreshLayout.refreshLayout,
            recyclerView = refreshLayout.feedRecycleView,
            stickLayout = topicBinding.feedStickLayout
        )
        listHolder?.setPlayState {
            publishFeed()
        }
        // Full screen width is a starting head height until the first refresh response resizes it.
        updateHeadHeight((resources.displayMetrics.widthPixels * 1.0f).toInt())
        setupShareButton()
        listHolder?.bindAppBar(appBarLayout.appBar)
        listHolder?.removeFeedById(topicId)
        titleBarLayout.okButton.setOnClickListener {
            publishFeed()
        }

        val cLayout = appBarLayout.toolbarLayout
        val cBar = flTitleBar
        val cToolBar = appBarLayout.toolbar
        // On every offset change, makes the toolbar height and the collapsing layout's minimum
        // height match the title bar; views are resized only when they differ.
        appBarLayout.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            if (cLayout.minimumHeight != cBar.height || cToolBar.height != cBar.height) {
                ImageScaleUtils.setLayoutSize(cToolBar, -1, cBar.height, false)
                cLayout.minimumHeight = cBar.height
            }
        })
    }

    private fun setupShareButton() {
        // When this check fails, the share button keeps its state from the layout and gets no
        // click handler.
        if (AppPrefs.isAggregationShared()) {
            binding.titleBarLayout.shareButton.apply {
                isVisible = true
                isEnabled = true
                setOnClickListener {
                    RouteNavigator.openById(RouteNavigator.NavContext(this@FeedTopicListActivity), topicId, null, "")
                }
            }
        }
    }

    /**
     * Does nothing when no aggregation has been received; the expression returns Unit either way.
     */
    private fun bindHeader() = aggregation?.let { aggregation ->
        binding.titleBarLayout.apply {
            headerView?.bind(aggregation)
            titleText.text = aggregation.title
            // Invisible rather than gone, so the button keeps its layout space unless
            // isShowPublish is 1.
            okButton.isInvisible = aggregation.isShowPublish != 1
        }
    } ?: Unit

    /**
     * 显示发布动态Dialog并处理动态发布
     */
    private fun publishFeed() {
        val progressState = FeedPublishModel.resultLiveData.value
        // State 0 is treated as a publish still in progress: a toast asks the user to try later
        // and nothing opens.
        if (progressState?.state == 0) {
            ToastUtils.showShort("帖子发布中，请稍后再试")
            return
        }

        // The publish dialog appears only after the storage permissions are granted.
        viewModel.requestPermissionsWithSuccess(
            permissions = AlbumPermission.storage(),
            successCallBack = {
                // 显示动态发布框
                PublishDialogFragment.show(this) { type ->
                    val tIntent = createPublishIntent(this, type)
                    // The start-post event is tracked even when no intent is created for the
                    // chosen type.
                    val trackData = TrackEvents.createRouteData(TrackEvents.resolvePageName(this))
                    TrackEvents.trackStartPostFeed(trackData)
                    if (tIntent != null) {
                        // Route tracking data goes into the intent before the topic extra is added
                        // and the screen is started.
                        trackData.putIntoIntent(tIntent)
                        // 告知上传页携带话题ID
                        PublishFeedData.PublishExtra(topicId.toLong(), null).putInto(tIntent)
                        startActivity(tIntent)
                    }
                }
            },
        )
    }

}
