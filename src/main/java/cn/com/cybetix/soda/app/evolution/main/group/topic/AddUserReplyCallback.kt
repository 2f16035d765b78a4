/*
 * Same insertion rules as AddReplyCallback. Here it is the success handler for the resend started
 * in PostCommentFailureHandler, so a retried reply is placed exactly like a first-time one.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Comment

internal class AddUserReplyCallback(
    private val comment: Comment,
    private val activity: GroupTopicDetailActivity
) : (Comment) -> Unit {

    override fun invoke(reply: Comment) {
        onReplyAdded(reply)
    }

    fun onReplyAdded(reply: Comment) {
        // A top-level comment owns the reply directly, and its sub-list is created lazily.
        if (comment.parentComment == null) {
            reply.parentComment = comment
            if (comment.subComment == null) {
                comment.subComment = ArrayList()
            }
            comment.subComment?.add(reply)
        } else {
            // 在回复列表中执行回复，需要把parent设置为之前的parent
            reply.parentComment = comment.parentComment
            // An index of -1 means the answered reply is missing from the parent's sub-list, so
            // the new reply is appended at the end instead.
            val position = comment.parentComment?.subComment?.indexOf(comment) ?: -1
            if (position < 0) {
                comment.parentComment?.subComment?.add(reply)
            } else {
                comment.parentComment?.subComment?.add(position + 1, reply)
            }
        }
        activity.onCommentPosted(reply)
    }
}
