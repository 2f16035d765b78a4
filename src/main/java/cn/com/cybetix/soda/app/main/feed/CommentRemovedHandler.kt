/*
 * Removes the captured comment through the activity once any response arrives, whatever the
 * response holds.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.response.ValueResponse

internal class CommentRemovedHandler(
    private val activity: FeedDetailActivity,
    private val comment: Comment
) : Function1<ValueResponse<Int>, Unit> {
    override fun invoke(response: ValueResponse<Int>) {
        FeedDetailActivity.removeCommentOf(activity, comment)
    }
}
