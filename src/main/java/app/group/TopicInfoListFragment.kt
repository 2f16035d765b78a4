/*
 * Loads pages of TopicInfo entries from GroupTopicRepository and puts them into the adapter
 * unchanged. A FindMoreGroup row is added when a response's nextPage is -1. loadData replaces the
 * list on a refresh or page 0 and appends otherwise, and updateResponse rebuilds from a given
 * response. onViewCreated adds a divider decoration and redisplays any response the fragment
 * already holds.
 */
package app.group

import android.os.Bundle
import android.view.View
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.EmptyObject
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import app.group.topic.GroupTopicRepository
import app.util.ScreenUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.widget.DividerItemDecoration
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo

class TopicInfoListFragment : BaseFeedFragment<List<TopicInfo>, EmptyObject>() {
    public override fun loadData(refresh: Boolean) {
        var isRefresh = refresh
        // A refresh requests page 0. Otherwise the stored cursor is clamped at 0, so after a
        // response with nextPage -1 the next non-refresh load fetches page 0 and, through the
        // check below, replaces the list.
        val page = (if (refresh) 0 else nextPage).coerceAtLeast(0)
        if (0 == page) {
            isRefresh = true
        }
        val disposable = GroupTopicRepository
            .fetchGroupDetail(page)
            .subscribe(
                { response: BaseResponse<List<TopicInfo>, EmptyObject> ->
                    this.nextPage =
                        response.nextPage
                    // nextPage is written before the items are built, so the following load reads
                    // this response's cursor.
                    showResponse(response)
                    val setItems = ArrayList<Any?>()
                    val data = response.data
                    if (null != data) {
                        setItems.addAll(data) //添加
                    }
                    // The FindMoreGroup row goes after this page's entries only when the response
                    // reports nextPage as -1.
                    if (-1 == response.nextPage) {
                        setItems.add(FindMoreGroup("发现更多新内容"))
                    }
                    if (isRefresh) {
                        adapter?.setItems(setItems)
                    } else {
                        adapter?.appendItems(setItems)
                    }
                }, { throwable: Throwable? ->
                    NetworkErrorHandler.handleError(
                        this.context, throwable!!
                    )
                    // nextPage is unchanged on failure, so a retry requests the same page.
                    finishLoading()
                })
        disposables.add(disposable)
    }

    override fun updateResponse(homeResponse: BaseResponse<List<TopicInfo>, EmptyObject>) {
        super.updateResponse(homeResponse)
        // When the response has no data, the adapter's items stay as they were.
        val data = homeResponse.data
        if (null != data) {
            val adapter = this.adapter
            if (null != adapter) {
                val setItems = ArrayList<Any?>()
                setItems.addAll(data) //添加
                if (-1 == homeResponse.nextPage) {
                    setItems.add(FindMoreGroup("发现更多新内容"))
                }
                adapter.setItems(setItems)
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Spaces the entries with an 8dp divider in feed_divider_color.
        binding?.recyclerView?.addItemDecoration(
            DividerItemDecoration(
                ScreenUtils.dpToPx(8f),
                ResourceUtils.getContextColor(activity, R.color.feed_divider_color), false
            )
        )

        // Redisplays a held response: its entries go into the adapter without the FindMoreGroup
        // row, then showResponse is called with that same response.
        val response = this.response
        if (null != response) {
            val data = response.data
            if (null != data) {
                val adapter = this.adapter
                if (null != adapter) {
                    val setItems = ArrayList<Any?>()
                    setItems.addAll(data)
                    adapter.setItems(setItems)
                    val currentResponse = this.response
                    if (null != currentResponse) {
                        showResponse(currentResponse as BaseResponse<List<TopicInfo>, EmptyObject>)
                    }
                }
            }
        }
    }

    companion object {
        fun create(): TopicInfoListFragment {
            return TopicInfoListFragment()
        }
    }
}
