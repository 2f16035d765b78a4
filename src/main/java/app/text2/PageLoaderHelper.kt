package app.text2

import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Ends a list's refresh and load-more once a page has arrived. A next page of -1 means the
 * server has no more pages, so the footer shows that no more data follows.
 */
object PageLoaderHelper {

    fun finishLoading(layout: RefreshLayout?, nextPage: Int) {
        layout ?: return
        layout.finishRefresh()
        if (nextPage == -1) {
            layout.finishLoadMoreWithNoMoreData()
        } else {
            layout.finishLoadMore()
        }
    }

    fun applyResponse(layout: RefreshLayout?, response: BaseResponse<*, *>) {
        finishLoading(layout, response.nextPage)
    }
}
