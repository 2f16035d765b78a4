/*
 * Shows a paged feed list for one brand or POI resource, with a title that fades in on scroll and
 * a multi-state placeholder for loading, empty and error. The activity reads a TopicIntentData
 * from its launching intent and builds a FeedBaseListViewHolder over the refresh layout and
 * recycler view. It then requests page zero. Each response sets the next-page cursor, switches
 * load-more on or off, sets the title, and either replaces or appends the holder's items. On the
 * first fill a FeedBrandTitleBean header goes ahead of the feeds and is drawn through
 * BrandTitleDelegate.
 */
package cn.com.cybetix.soda.app.main.feed.feedtopic.special.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.LightingColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.ItemAdapterDelegate
import app.binding.ActivityFeedBrandPoiTopicBinding
import app.feed.brandtitle.BrandTitleTopicHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.response.FeedBrandTitleBean
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import io.reactivex.Observable
import cn.com.cybetix.soda.app.main.feed.feedtopic.base.FeedBaseListViewHolder
import cn.com.cybetix.soda.app.main.feed.feedtopic.special.TopicIntentData
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import app.braderex.FeedRequests
import app.text2.getColorCompat
import app.ui.status.MultiStateLayout
import app.ui.status.PlaceholderView
import app.topic.detail.WindowUtils

import com.blankj.utilcode.util.ToastUtils

/**
 * 品牌 , poi 话题列表
 */
class BrandAndPoiTopicListActivity : BaseActivity() {
    companion object {
        /**
         * Packs the four lookup values into one TopicIntentData under the "extra_data" key, the
         * same key parseIntentData reads back.
         */
        @JvmStatic
        fun createIntent(
            context: Context?, resourceId: Int,
            resourceType: String?, city: String?, poiType: Int?,
        ): Intent {
            val intent = Intent(context, BrandAndPoiTopicListActivity::class.java)
            intent.putExtra("extra_data", TopicIntentData(resourceId, resourceType, city, poiType))
            return intent
        }
    }

    private var intentData: TopicIntentData? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Cursor for the next load-more, overwritten by each response's nextPage. A value above zero
     * keeps load-more enabled, and a negative value makes the next load-more ask for page zero as
     * a refresh.
     */
    private var page = 0
    private var listHolder: FeedBaseListViewHolder? = null
    private val stateManager = MultiStateLayout(this)

    val binding: ActivityFeedBrandPoiTopicBinding by lazy { ActivityFeedBrandPoiTopicBinding.inflate(layoutInflater) }

    /**
     * Runs during construction, so the state manager is attached and its listener set before
     * onCreate. A retry always reloads from page zero.
     */
    init {
        // 1. 绑定状态管理器到当前 Activity
        stateManager.attachTo(this)
        
        // 2. 设置空数据样式及重试回调
        stateManager.setOnStatusListener(object : PlaceholderView.DefaultStatusListener() {
            override fun applyEmptyTextStyle(emptyText: TextView?) {
                if (emptyText != null) {
                    emptyText.setText("暂无数据")
                    emptyText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_empty_data_1, 0, 0)
                }
            }

            override fun onRetryClick() {
                // 重试时重新请求数据
                requestData(true)
            }
        })
    }

    /**
     * Tints the back button and hides the title. The listener fades the title in once the first
     * visible row is past position 0 and out again on returning to it. isShowTitle limits this to
     * one animation per crossing: scrolling from row 0 to 3 to 5 starts a single 200 ms fade-in.
     */
    private fun setupScrollAlpha() {
        binding.titleBar.backButton.setColorFilter(
            LightingColorFilter(
                0x000000, this.getColorCompat(R.color.full_black_color)
            )
        )
        binding.titleBar.titleText.alpha = 0f
        binding.refreshLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var isShowTitle = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reads the layoutManager set by setupRecyclerView. If it were null, the when
                // takes the else branch and shows the title.
                when (layoutManager?.findFirstVisibleItemPosition()) {
                    0 -> {
                        if (isShowTitle) {
                            isShowTitle = false
                            ObjectAnimator.ofFloat(
                                binding.titleBar.titleText, View.ALPHA, 1f, 0f
                            ).setDuration(200).start()
                        }
                    }

                    else -> {
                        if (!isShowTitle) {
                            isShowTitle = true
                            ObjectAnimator.ofFloat(
                                binding.titleBar.titleText, View.ALPHA, 0f, 1f
                            ).setDuration(200).start()
                        }
                    }
                }
            }
        })
    }

    /**
     * Automatic load-more is off, so the next page is requested only through the load-more
     * listener, which calls requestData without refresh.
     */
    private fun setupRecyclerView() {
        binding.titleBar.backButton.setOnClickListener {
            onBackPressed()
        }
        val smartRefreshLayout = binding.refreshLayout.refreshLayout
        val recyclerView = binding.refreshLayout.recyclerView
        listHolder = FeedBaseListViewHolder(
            RouteNavigator.NavContext(this),
            smartRefreshLayout,
            recyclerView,
            binding.stickLayout
        )
        layoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager!!
        smartRefreshLayout.setEnableAutoLoadMore(false)
        smartRefreshLayout.setDragRate(0f)
        val adapter = listHolder?.adapter
        // Registers the delegate so FeedBrandTitleBean items in the list get their own header
        // holder.
        adapter?.setSelfLayoutCallback(BrandTitleDelegate())
        smartRefreshLayout.setOnLoadMoreListener {
            requestData(false)
        }
    }

    private fun setBrandTitle(brandTitle: FeedBrandTitleBean?) {
        if (brandTitle == null) {
            return
        }
        binding.titleBar.titleText.text = brandTitle.allTitle
    }

    /**
     * A refresh always asks for page 0. A load-more uses the stored page, unless page is negative;
     * then it asks for page 0 and treats the result as a refresh. For example, page = -1 with
     * isRefresh false gives loadPage 0 and loadIsRefresh true, so the list is replaced. Without
     * intent data the method returns before any request.
     */
    private fun requestData(isRefresh: Boolean) {
        var loadPage = page
        var loadIsRefresh = isRefresh
        if (!isRefresh) {
            if (page < 0) {
                loadPage = 0
                loadIsRefresh = true
            }
        }else{
            loadPage = 0
        }
        val data = intentData
        data ?: return
        // Because of the safe call, the request is only built and subscribed when disposables is
        // non-null, and its subscription is kept there.
        disposables?.add(
            (FeedRequests.fetchFeedsWithFilter(
                data.resourceId.toLong(),
                loadPage,
                data.getResourceType(),
                data.getCity(),
                data.poiType
            ) as Observable<BaseResponse<List<Feed>, FeedBrandTitleBean>>).subscribe({ responseBean: BaseResponse<List<Feed>, FeedBrandTitleBean> ->
                page = responseBean.nextPage
                // A nextPage of 0 or below ends paging: load-more is disabled and the footer is
                // marked as having no more data.
                if (page > 0) {
                    binding.refreshLayout.refreshLayout.setEnableLoadMore(true)
                    binding.refreshLayout.refreshLayout.setNoMoreData(false)
                } else {
                    binding.refreshLayout.refreshLayout.setEnableLoadMore(false)
                    binding.refreshLayout.refreshLayout.setNoMoreData(true)
                }
                // A null data list becomes an empty copy, so the steps below never see null.
                val list = ArrayList(responseBean.data ?: emptyList())
                val brandTitle: FeedBrandTitleBean? =
                    responseBean.extraInfo as FeedBrandTitleBean?

                if(brandTitle != null){
                    setBrandTitle(brandTitle)
                }
                // The toast appears for any empty page, the first load included.
                if (ListUtils.isEmpty(list)) {
                    ToastUtils.showShort(R.string.no_more_data)
                }

                // 处理多状态布局：根据数据更新状态
                if (listHolder != null && listHolder!!.itemCount == 0) {
                    // 如果列表为空，判断是空数据还是内容
                    if (ListUtils.sizeOf(list) == 0) {
                        // Placeholder state changes only while the holder has no items, so later
                        // pages never bring back the empty view.
                        stateManager.showEmpty()
                    } else {
                        stateManager.showContent()
                    }
                }

                val updateList = ArrayList<Any>()
                // The header goes first only while the holder is empty, so it is added once. A
                // refresh of a non-empty list passes feeds only to updateData.
                if (listHolder != null && listHolder!!.itemCount == 0 && brandTitle != null) {
                    updateList.add(brandTitle)
                    updateList.addAll(list)
                } else {
                    updateList.addAll(list)
                }

                // Refresh results replace the holder's items; load-more results are appended after
                // them.
                if (loadIsRefresh) {
                    listHolder?.updateData(updateList)
                } else {
                    listHolder?.appendData(updateList)
                }
                // Ends the load-more animation on success; the error path below does the same.
                binding.refreshLayout.refreshLayout.finishLoadMore()
            }, { throwable ->
                NetworkErrorHandler.handleError(this, throwable)
                binding.refreshLayout.refreshLayout.finishLoadMore()
                
                // 处理错误状态
                if (listHolder != null && listHolder!!.itemCount == 0) {
                    // The error view replaces the list only when nothing is shown yet. Otherwise
                    // the existing items stay after the handler reports the failure.
                    stateManager.showError()
                }
            })
        )
    }

    /**
     * Finishes the activity when the extra is missing or unreadable. It returns false so onCreate
     * starts no loading.
     */
    private fun parseIntentData(): Boolean {
        val intent = intent
        if (intent != null && intent.hasExtra("extra_data")) {
            intentData = intent.getParcelableExtra("extra_data")
        }
        if (intentData == null) {
            finish()
            return false
        }
        return true
    }

    private fun startLoading() {
        // 显示加载状态
        stateManager.showLoading()
        // 开始请求数据
        requestData(true)
    }

    fun getResourceType(): String {
        // Returns an empty string when no intent data was read.
        return intentData?.getResourceType() ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the holder, which handles them for the feed items.
        listHolder?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // When the holder handles back, the default handling is skipped.
        if (listHolder != null && listHolder!!.handleBackPress()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * The state manager wraps binding.root and its rootView becomes the content view, so
     * placeholders can cover the list. Views and listeners are set up before parseIntentData, so a
     * missing extra finishes the activity without sending any request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 先显示内容视图
        stateManager.showDataView(binding.root)
        // 2. 将多状态布局的根视图设置到 Activity
        setContentView(stateManager.rootView)
        // 3. 继续设置其他周边配置
        WindowUtils.setTranslucentStatusBar(this, 0)
        WindowUtils.addStatusBarPadding(binding.titleBarLayout)
        StatusBarUtils.applyStatusBarStyle(
            this, ContextCompat.getColor(
                this, R.color.full_black_color
            )
        )
        StatusBarUtils.setNavBarColor(
            this, ContextCompat.getColor(
                this, R.color.full_white_color
            )
        )
        setupRecyclerView()
        setupScrollAlpha()
        if (parseIntentData()) {
            startLoading()
        }
    }

    /**
     * Draws the header item. bindViewHolder checks both the holder type and the item type before
     * casting, so a mismatched pair is left unbound rather than failing the cast.
     */
    internal class BrandTitleDelegate : ItemAdapterDelegate {
        override fun isForItem(item: Any?): Boolean {
            return item is FeedBrandTitleBean
        }

        override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
            if (canRecycle(holder) && isForItem(item)) {
                (holder as BrandTitleTopicHolder).bindData(item as FeedBrandTitleBean)
            }
        }

        override fun canRecycle(holder: RecyclerView.ViewHolder): Boolean {
            return holder is BrandTitleTopicHolder
        }

        override fun createViewHolder(parent: ViewGroup): BrandTitleTopicHolder {
            return BrandTitleTopicHolder.Factory.create(parent)
        }
    }
}
