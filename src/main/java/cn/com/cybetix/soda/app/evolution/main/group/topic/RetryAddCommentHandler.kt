/*
 * Success path for a resubmitted comment. It does the same as a first post: it adds the comment to
 * both comment lists, skipping the normal list when it is null, and notifies the activity.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Comment

internal class RetryAddCommentHandler(private val activity: GroupTopicDetailActivity) : (Comment) -> Unit {

    override fun invoke(comment: Comment) {
        activity.topicShowHelp.normalCommentList?.add(comment)
        activity.topicShowHelp.selfCommentList.add(comment)
        activity.onCommentPosted(comment)
    }
}
