/*
 * Hands the response's comment data to topicShowHelp.addCenterComment, then redraws every row
 * because the new item's position isn't known here.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData

internal class CommentAddedCallback(private val activity: GroupTopicDetailActivity) :
    (NormalCommentWrapperData) -> Unit {
    override fun invoke(data: NormalCommentWrapperData) {
        onCommentAdded(data)
    }

    fun onCommentAdded(data: NormalCommentWrapperData) {
        activity.topicShowHelp.addCenterComment(data.baseResponse)
        activity.adapter.notifyDataSetChanged()
    }
}
