/*
 * Shows a brand or place topic page as a feed list with a header. prepareIntentData reads
 * TopicIntentData from the launching intent, initViews builds the header binder and the feed list
 * holder, and loadData fetches feeds page by page. Each response stores nextPage, which turns
 * load-more on or off. A response may also carry a FeedBrandTitleBean, which fills the header and
 * title text and becomes the first list item when the list is empty, drawn through
 * BrandTitleDelegate. onCreate must check the intent data before building views and loading,
 * because loadData returns early when there is no intent data.
 */
package cn.com.cybetix.soda.app.main.feed.feedtopic.special.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.response.FeedBrandTitleBean
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import io.reactivex.Observable
import app.feed.brandtitle.BrandTitleHolder
import app.feed.brandtitle.BrandTitleTopicHolder
import app.adapter.ItemAdapterDelegate
import app.braderex.FeedRequests
import cn.com.cybetix.soda.app.main.feed.feedtopic.base.BaseHeadViewActivity
import cn.com.cybetix.soda.app.main.feed.feedtopic.base.FeedBaseListViewHolder
import cn.com.cybetix.soda.app.main.feed.feedtopic.special.TopicIntentData
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.blankj.utilcode.util.ToastUtils
import cn.com.cybetix.soda.app.utils.ColorUtils

// 品牌话题和地点话题页面 Activity
// 加载品牌/地点话题数据
class BrandAndPoiTopicListWithBigImageActivity : BaseHeadViewActivity() {

    private var listViewHolder: FeedBaseListViewHolder? = null
    private var intentData: TopicIntentData? = null
    /**
     * Page index taken from the last response. Zero or less turns off load-more, and a negative
     * value makes the next load-more request run as a refresh of page 0.
     */
    private var nextPage: Int = 0

    // 品牌标题数据和视图
    private var brandTitle: FeedBrandTitleBean? = null
    private var headBinder: BrandTitleHolder? = null

    /**
     * Lets the list adapter draw FeedBrandTitleBean items with BrandTitleTopicHolder.
     * bindViewHolder binds only when both the holder and the item match this delegate, so any
     * other pair is left untouched.
     */
    class BrandTitleDelegate : ItemAdapterDelegate {
        override fun isForItem(item: Any?) = item is FeedBrandTitleBean

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any?) {
            if (canRecycle(viewHolder) && isForItem(item)) {
                (viewHolder as BrandTitleTopicHolder).bindData(item as FeedBrandTitleBean)
            }
        }

        override fun canRecycle(holder: RecyclerView.ViewHolder) = holder is BrandTitleTopicHolder

        override fun createViewHolder(parent: ViewGroup): BrandTitleTopicHolder {
            return BrandTitleTopicHolder.Factory.create(parent)
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(
            context: Context?,
            resourceId: Int,
            resourceType: String?,
            city: String?,
            poiType: Int?
        ): Intent {
            val intent = Intent(context, BrandAndPoiTopicListWithBigImageActivity::class.java)
            // The "extra_data" key must match the key read in prepareIntentData.
            intent.putExtra("extra_data", TopicIntentData(resourceId, resourceType, city, poiType))
            return intent
        }
    }

    /**
     * Finishes the activity and returns false when the extra is missing or reads back as null.
     * Callers must stop their setup when this returns false.
     */
    fun prepareIntentData(): Boolean {
        if (intent.hasExtra("extra_data")) {
            intentData = intent.getParcelableExtra<TopicIntentData>("extra_data")
        }
        if (intentData == null) {
            finish()
            return false
        }
        return true
    }

    fun initViews() {
        // 标题栏设置
        binding.titleBarLayout.backButton.setOnClickListener {
            onBackPressed()
        }

        // 品牌标题视图初始化
        headBinder = BrandTitleHolder.Factory.create(binding.topicHeadLayout.head)

        // 列表视图初始化
        listViewHolder = FeedBaseListViewHolder(
            RouteNavigator.NavContext(this),
            binding.refreshLayout.refreshLayout,
            binding.refreshLayout.feedRecycleView
        )
        // Registers the delegate so brand title items put into the list get their own layout.
        listViewHolder?.adapter?.setSelfLayoutCallback(BrandTitleDelegate())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the list holder so screens opened from feed items can update it.
        listViewHolder?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The list holder may take the back press first; the activity closes only when the holder
        // does not.
        if (listViewHolder?.handleBackPress() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!prepareIntentData()) {
            return
        }
        // Loading stays visible until the first response or error switches to content, empty or
        // error state.
        helper.showLoading()
        initViews()
        loadFirstPage()
    }

    private fun loadFirstPage() {
        loadData(true)
    }

    private fun refreshBrandTitle() {
        brandTitle?.let { brand ->
            headBinder?.bind(brand)
            binding.titleBarLayout.titleText.text = brand.allTitle
        }
    }

    /**
     * Example: a refresh asks for page 0. A load-more with nextPage 3 asks for page 3. A load-more
     * with nextPage -1 asks for page 0 and replaces the list instead of appending to it.
     */
    override fun loadData(isRefresh: Boolean) {
        var currentPage = 0
        var refresh = isRefresh
        if (!refresh) {
            if (nextPage < 0) {
                refresh = true
            } else {
                currentPage = nextPage
            }
        }

        val data = intentData ?: return
        disposables?.add((FeedRequests.fetchFeedsWithFilter(data.resourceId.toLong(), currentPage, data.getResourceType(), data.getCity(), data.poiType) as Observable<BaseResponse<List<Feed>, FeedBrandTitleBean>>)
            .subscribe({
                nextPage = it.nextPage

                // 更新加载更多和刷新状态
                val refreshLayout = binding.refreshLayout.refreshLayout
                // With nextPage 2, load-more stays on; with 0 or a negative value, the list shows
                // no more data.
                if (nextPage > 0) {
                    refreshLayout.setEnableLoadMore(true)
                    refreshLayout.setNoMoreData(false)
                } else {
                    refreshLayout.setEnableLoadMore(false)
                    refreshLayout.setNoMoreData(true)
                }

                val dataList = ArrayList<Any>(it.data ?: emptyList())
                // A null extraInfo skips the header update, so the header keeps whatever it showed
                // before.
                brandTitle = it.extraInfo as FeedBrandTitleBean?
                if (brandTitle != null) {
                    refreshBrandTitle()
                }

                if (ListUtils.isEmpty(dataList)) {
                    ToastUtils.showShort(R.string.no_more_data)
                }

                // The page state changes only while the list is still empty. Showing content also
                // sets the status bar to white.
                if (listViewHolder?.itemCount == 0) {
                    if (ListUtils.sizeOf(dataList) == 0) {
                        helper.showEmpty()
                    } else {
                        helper.showContent()
                        // 设置状态栏样式为白色
                        StatusBarUtils.applyStatusBarStyle(this, ColorUtils.resolveColor(this, R.color.full_white_color))
                    }
                }

                val appendData = ArrayList<Any>()
                // The title bean goes first only while the list holds no items, so it appears once
                // at the top.
                if (listViewHolder?.itemCount == 0 && brandTitle != null) {
                    appendData.add(brandTitle!!)
                    appendData.addAll(dataList)
                } else {
                    appendData.addAll(dataList)
                }
                // A refresh replaces the list contents; otherwise the new items are added to the
                // end.
                if (refresh) {
                    listViewHolder?.updateData(appendData)
                } else {
                    listViewHolder?.appendData(appendData)
                }
                // Stops the load-more indicator; the error path below does the same.
                refreshLayout.finishLoadMore()
            }, {
                // The error is reported, and the error state is shown only when nothing is listed,
                // so items already shown stay visible.
                NetworkErrorHandler.handleError(this, it)
                binding.refreshLayout.refreshLayout.finishLoadMore()
                if (listViewHolder?.itemCount == 0) {
                    helper.showError()
                }
            }))
    }
}
