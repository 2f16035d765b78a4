/*
 * Loads pages of topic groups from GroupTopicRepository. Each group becomes an optional title row
 * followed by a TopicGroupItem row, and a FindMoreGroup row is added at the end when the
 * response's extra info has showMore equal to 1. loadData fetches one page and either replaces or
 * appends the adapter's items, while updateResponse rebuilds the whole list from a given response.
 * onViewCreated pads the list and replays any response the fragment already holds. The page cursor
 * lives in nextPage: each successful response writes it and the next non-refresh load reads it.
 */
package app.group

import android.os.Bundle
import android.view.View
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import app.group.topic.GroupTopicRepository
import app.util.ScreenUtils
import app.util.StringUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.framework.evolution.entity.group.JoinedGroupExtraInfo
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup

class TopicGroupListFragment : BaseFeedFragment<List<TopicGroup>, JoinedGroupExtraInfo>() {
    public override fun loadData(refresh: Boolean) {
        var isRefresh = refresh
        // A refresh always asks for page 0. Otherwise the stored cursor is used, clamped so that a
        // negative value such as -1 becomes 0.
        val page = (if (refresh) 0 else nextPage).coerceAtLeast(0)
        // Page 0 counts as a refresh even when refresh is false, so a clamped cursor replaces the
        // list instead of appending to it.
        if (0 == page) {
            isRefresh = true
        }
        val disposable = GroupTopicRepository
            .fetchGroupSubList(page, 1)
            .subscribe({ response: BaseResponse<List<TopicGroup>, JoinedGroupExtraInfo> ->
                this.nextPage = response.nextPage
                // nextPage is stored before the rows are built, so the next loadData(false) asks
                // for the page this response names.
                showResponse(response)
                val setItems = ArrayList<Any?>()
                val data = response.data
                if (null != data) {
                    for (group in data) {
                        // When a header is present, its title row goes directly before the group's
                        // own row.
                        val header = group!!.header
                        if (null != header) {
                            setItems.add(TextItemModel(header)) //添加标题
                        }
                        // The second argument is true only when the group's relation is 0.
                        val setItem = TopicGroupItem(group, 0 == group.relation)
                        setItems.add(setItem)
                    }
                }
                val extra = response.extraInfo
                if (null != extra && 1 == extra.showMore) {
                    setItems.add(FindMoreGroup("发现更多讨论组"))
                }
                // A refresh replaces the adapter's items, and later pages are appended after the
                // existing rows. With no adapter nothing is shown, but nextPage has still moved.
                if (isRefresh) {
                    adapter?.setItems(setItems)
                } else {
                    adapter?.appendItems(setItems)
                }
            }, { throwable: Throwable? ->
                NetworkErrorHandler.handleError(
                    this.context, throwable!!
                )
                // On failure nextPage keeps its old value, so the next load asks for the same page
                // again.
                finishLoading()
            })
        disposables.add(disposable)
    }

    override fun updateResponse(homeResponse: BaseResponse<List<TopicGroup>, JoinedGroupExtraInfo>) {
        super.updateResponse(homeResponse)
        val adapter = this.adapter
        if (null != adapter) {
            val setItems = ArrayList<Any?>()
            val data = homeResponse.data
            if (null != data) {
                for (group in data) {
                    // loadData checks the header only for null, but here a header that
                    // StringUtils.isEmpty rejects gets no title row.
                    if (!StringUtils.isEmpty(group!!.header)) {
                        group.header?.let { setItems.add(TextItemModel(it)) } //添加标题
                    }
                    val setItem = TopicGroupItem(group, 0 == group.relation)
                    setItems.add(setItem)
                }
            }
            val extra = homeResponse.extraInfo
            if (null != extra && 1 == extra.showMore) {
                setItems.add(FindMoreGroup("发现更多讨论组"))
            }
            // This always replaces the adapter's items, because the response is treated as the
            // whole list.
            adapter.setItems(setItems)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds 12dp on top of whatever top padding the list already has.
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop + ScreenUtils.dpToPx(12f),
                recyclerView.paddingRight,
                recyclerView.paddingBottom
            )
        }
        // Rebuilds the rows from a response the fragment already holds, so a recreated view shows
        // it without a new request.
        val response = this.response
        if (null != response) {
            updateResponse(response)
        }
    }

    companion object {
        fun create(): TopicGroupListFragment {
            return TopicGroupListFragment()
        }
    }
}
