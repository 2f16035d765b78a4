/*
 * Opens the activity's reason menu for one comment once its reason list arrives, passing along the
 * topic details and the comment author's id.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.Reason

internal class ApplyCommentListHandler(
    private val activity: GroupTopicDetailActivity,
    private val comment: Comment
) : (MutableList<Any>) -> Unit {

    override fun invoke(reasonList: MutableList<Any>) {
        // The list arrives untyped, and the cast assumes that its elements are Reason objects.
        @Suppress("UNCHECKED_CAST")
        activity.showReasonMenu(
            comment,
            activity.topicShowHelp.topicDetailsResponse,
            comment.userInfo?.id,
            reasonList as List<Reason>
        )
    }
}
