package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Comment

internal class ApplyCommentListHandler(
    private val activity: GroupTopicDetailActivity,
    private val comment: Comment
) : (MutableList<Any>) -> Unit {

    /**
     * Shows the reason menu for one comment, keyed by its author's id and the current topic.
     */
    override fun invoke(reasonList: MutableList<Any>) {
        showReasonMenuAction(
            activity,
            comment,
            activity.topicShowHelp.topicDetailsResponse,
            comment.userInfo.id,
            reasonList
        )
    }
}
