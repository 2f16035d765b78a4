/*
 * Mapping step that writes loaded comment data into one payload and hands back a separately
 * supplied result payload.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedCommentPayload

internal class CommentAppender(
    private val payload: FeedCommentPayload,
    private val result: FeedCommentPayload
) : Function1<NormalCommentWrapperData, FeedCommentPayload> {
    override fun invoke(data: NormalCommentWrapperData): FeedCommentPayload {
        // The write changes payload in place, and result is returned as given, so the caller
        // decides which object continues down the chain.
        payload.commentWrapper = data
        return result
    }
}
