/*
 * Handles a loaded page of comments by first updating the refresh layout from the response, then
 * either toasting that there is no more data or adding the page to the helper and redrawing the
 * list.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.CommentExtraInfo
import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.utils.ListUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.text2.PageLoaderHelper

internal class CommentsLoadHandler(
    private val refreshEvent: RefreshLayout,
    private val activity: FeedDetailActivity
) : Function1<NormalCommentWrapperData, Unit> {
    override fun invoke(it: NormalCommentWrapperData) {
        val baseResponse = it.baseResponse
        // The layout is updated before the emptiness check, so the refresh state is set on both
        // paths.
        PageLoaderHelper.applyResponse(
            refreshEvent,
            baseResponse
        )
        // On the empty path the helper is left untouched, so the list keeps the comments it
        // already shows.
        if (ListUtils.isEmpty(baseResponse.data)) {
            ToastUtils.showShort(R.string.no_more_data)
        } else {
            FeedDetailActivity.getHelper(activity).addNormalComment(baseResponse)
            FeedDetailActivity.refreshCommentList(activity)
        }
    }
}
