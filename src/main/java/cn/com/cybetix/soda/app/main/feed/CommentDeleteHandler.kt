/*
 * When a delete response arrives, removes the captured comment through the activity; the integer
 * value in the response is never read.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.response.ValueResponse

internal class CommentDeleteHandler(
    private val activity: FeedDetailActivity,
    private val comment: Comment
) : Function1<ValueResponse<Int>, Unit> {
    override fun invoke(response: ValueResponse<Int>) {
        FeedDetailActivity.removeCommentOf(activity, comment)
    }
}
