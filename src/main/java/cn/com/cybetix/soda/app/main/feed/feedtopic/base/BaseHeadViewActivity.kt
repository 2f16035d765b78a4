/*
 * Lays out a topic screen with a tall header above a collapsing app bar: the inflated binding is
 * shown inside a multi-state layout, the status bar is made translucent, and the refresh layout
 * and app bar offset drive the header and title bar. As the app bar collapses, the header follows
 * the offset and the title bar fades from transparent with white icons to opaque with black icons.
 * Subclasses supply loadData, and may override createBinding, setupListeners and setToolbarAlpha.
 */
package cn.com.cybetix.soda.app.main.feed.feedtopic.base

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import app.binding.BaseHeadViewBinding
import app.binding.FeedRefreshBinding
import kotlin.math.abs
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView
import app.topic.detail.WindowUtils

abstract class BaseHeadViewActivity : BaseActivity() {
    /**
     * Built lazily; onCreate forces it. It attaches itself to the activity, shows a fixed
     * empty-data text with an icon above it, and its retry button calls loadData(true).
     */
    protected val helper: MultiStateLayout by lazy {
        MultiStateLayout(this).also {
            it.attachTo(this)
            it.setOnStatusListener(
                object : PlaceholderView.DefaultStatusListener() {
                    override fun applyEmptyTextStyle(emptyTextView: TextView?) {
                        emptyTextView?.apply {
                            text = "暂无数据"
                            setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_empty_data_1, 0, 0)
                        }
                    }

                    override fun onRetryClick() {
                        loadData(true)
                    }
                }
            )
        }
    }

    /**
     * Inflated on first use through createBinding, so a subclass override decides which instance
     * every member here works on.
     */
    protected val binding by lazy { createBinding() }

    protected open fun createBinding(): BaseHeadViewBinding {
        return BaseHeadViewBinding.inflate(layoutInflater)

    }

    private fun applyScrollAlpha(
        binding: BaseHeadViewBinding,
        activity: BaseHeadViewActivity,
        layout: AppBarLayout,
        verticalOffset: Int,
    ) {
        // The header takes the app bar's negative offset, so it scrolls away as the bar collapses.
        binding.topicHeadLayout.head.translationY = verticalOffset.toFloat()
        val absVerticalOffset = abs(verticalOffset)
        val totalRange = binding.appBarLayout.appBar.totalScrollRange

        // 折叠不超过总范围的三分之一时标题栏透明，超过后随滚动渐显
        if (absVerticalOffset <= totalRange / 3) {
            StatusBarUtils.applyStatusBarStyle(activity, Color.WHITE)
            activity.setToolbarAlpha(0)
            binding.titleBarLayout.apply {
                // Multiplier 0 with a white addend turns every pixel white and keeps its alpha;
                // the collapsed branch does the same with black.
                backButton.setColorFilter(LightingColorFilter(0x00000000, Color.WHITE))
                backButton.alpha = 1f
                // Slot 2 of compoundDrawables is the right drawable; when it is null nothing is
                // tinted.
                okButton.compoundDrawables.getOrNull(2)
                    ?.setColorFilter(LightingColorFilter(0x00000000, Color.WHITE))
                okButton.alpha = 1f
                titleText.alpha = 0f
            }
        } else {
            StatusBarUtils.applyStatusBarStyle(activity, Color.BLACK)
            // With totalScrollRange 300 and offset -200, alpha is (200 - 100) / 200 = 0.5, giving
            // toolbar alpha 127; at -300 it reaches 1.0 and 255. The branch test uses integer
            // division, so the fade starts just above the integer third.
            val alpha =
                (absVerticalOffset - 1.0f * totalRange / 3.0f) / (2.0f * totalRange / 3.0f)
            activity.setToolbarAlpha((alpha * 255).toInt())
            binding.titleBarLayout.apply {
                okButton.compoundDrawables.getOrNull(2)
                    ?.setColorFilter(LightingColorFilter(0x00000000, Color.BLACK))
                okButton.alpha = alpha
                backButton.setColorFilter(LightingColorFilter(0x00000000, Color.BLACK))
                backButton.alpha = alpha
                titleText.alpha = alpha
            }
        }
    }

    /**
     * Pull-to-refresh is acknowledged at once without loading, and load-more is switched off.
     */
    private fun setupRefresh() {
        binding.refreshLayout.apply {
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener { refreshLayout -> onRefreshStart(refreshLayout) }
            refreshLayout.setOnLoadMoreListener { refreshLayout ->
                onRefreshTriggered(this@apply, this@BaseHeadViewActivity, refreshLayout)
            }
        }
    }

    /**
     * Ends the refresh animation at once as successful; nothing is reloaded.
     */
    private fun onRefreshStart(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(true)
    }

    private fun onRefreshTriggered(
        binding: FeedRefreshBinding,
        activity: BaseHeadViewActivity,
        refreshLayout: RefreshLayout,
    ) {
        // Halts any fling so the list is at rest when loadData(false) runs.
        binding.feedRecycleView.stopScroll()
        activity.loadData(false)
    }

    /**
     * isRefresh is true from the retry button and false from the load-more callback.
     */
    protected abstract fun loadData(isRefresh: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading rootView forces the lazy helper to build and attach before the binding goes into
        // it and it becomes the content view.
        helper.rootView
        helper.showDataView(binding.root)
        setContentView(helper.rootView)
        WindowUtils.setTranslucentStatusBar(this, 0)
        // With the status bar translucent, the title bar content gets status-bar padding so it
        // does not sit beneath it.
        WindowUtils.addStatusBarPadding(binding.titleBarLayout.contentLayout)
        // 设置状态栏样式为黑色主题。
        StatusBarUtils.applyStatusBarStyle(this, Color.BLACK)
        StatusBarUtils.setNavBarColor(this, Color.WHITE)
        setupRefresh()
        setupListeners()
    }

    /**
     * An override that skips super leaves out the refresh header, the drag shift and the scroll
     * fade.
     */
    protected open fun setupListeners() {
        binding.refreshLayout.apply {
            refreshLayout.setRefreshHeader(headRefresh)
            headRefresh.setUp(binding.topicHeadLayout.head)
            refreshLayout.setOnMultiListener(
                object : SimpleMultiListener() {
                    override fun onHeaderMoving(
                        header: RefreshHeader?,
                        isDragging: Boolean,
                        percent: Float,
                        offset: Int,
                        headerHeight: Int,
                        maxDragHeight: Int,
                    ) {
                        super.onHeaderMoving(
                            header,
                            isDragging,
                            percent,
                            offset,
                            headerHeight,
                            maxDragHeight
                        )
                        // While the header is pulled, the app bar moves down by the drag offset
                        // and the toolbar moves by its negative.
                        binding.appBarLayout.appBar.translationY = offset.toFloat()
                        binding.appBarLayout.toolbar.translationY = -offset.toFloat()
                    }
                }
            )
        }
        binding.appBarLayout.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                applyScrollAlpha(binding, this, layout, verticalOffset)
            }
        )
    }

    /**
     * Gives the header, app bar, toolbar layout and refresh header one shared height, so the pull
     * and collapse ranges line up.
     */
    protected fun updateHeadHeight(height: Int) {
        binding.topicHeadLayout.head.setDefaultHeight(height.toFloat())
        ImageScaleUtils.setLayoutSize(
            binding.topicHeadLayout.head,
            -1,
            height,
            false
        )
        ImageScaleUtils.setLayoutSize(binding.appBarLayout.appBar, -1, height, false)
        ImageScaleUtils.setLayoutSize(binding.appBarLayout.toolbarLayout, -1, height, false)
        binding.refreshLayout.refreshLayout.setHeaderHeight(height.toFloat())
    }

    open fun setToolbarAlpha(alpha: Int) {
        // The white background is set again on every call, then its alpha is set from 0
        // (transparent) to 255 (opaque).
        binding.flTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.full_white_color))
        binding.flTitleBar.background?.alpha = alpha
    }

}
