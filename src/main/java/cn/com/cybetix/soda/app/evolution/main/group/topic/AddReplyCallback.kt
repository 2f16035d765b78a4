/*
 * Attaches a newly posted reply to the comment it answers, then notifies the activity. A reply to
 * a top-level comment joins that comment's own sub-list. A reply to a reply is given the same
 * parent and joins that shared sub-list.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Comment

internal class AddReplyCallback(
    private val comment: Comment,
    private val activity: GroupTopicDetailActivity
) : (Comment) -> Unit {

    override fun invoke(reply: Comment) {
        onReplyAdded(reply)
    }

    fun onReplyAdded(reply: Comment) {
        // A null parentComment marks the answered comment as top-level. Its sub-list is created on
        // first use.
        if (comment.parentComment == null) {
            reply.parentComment = comment
            if (comment.subComment == null) {
                comment.subComment = ArrayList()
            }
            comment.subComment?.add(reply)
        } else {
            // 在回复列表中执行回复，需要把parent设置为之前的parent
            reply.parentComment = comment.parentComment
            val position = comment.parentComment?.subComment?.indexOf(comment) ?: -1
            if (position < 0) {
                comment.parentComment?.subComment?.add(reply)
            } else {
                // Inserting after the answered reply keeps the two together, e.g. an answered
                // reply at index 2 places the new one at 3.
                comment.parentComment?.subComment?.add(position + 1, reply)
            }
        }
        activity.onCommentPosted(reply)
    }
}
