/*
 * Records a newly posted comment in the activity's comment lists, then tells the activity that the
 * comment was posted.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Comment

internal class AddCommentHandler(private val activity: GroupTopicDetailActivity) : (Comment) -> Unit {

    override fun invoke(comment: Comment) {
        activity.topicShowHelp.normalCommentList?.add(comment)
        activity.topicShowHelp.selfCommentList.add(comment)
        activity.onCommentPosted(comment)
    }
}
