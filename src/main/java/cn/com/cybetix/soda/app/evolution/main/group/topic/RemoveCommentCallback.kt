/*
 * After a delete that also blocks the author, as the toast says, removes the comment from
 * whichever list holds it, rebuilds showList and redraws everything.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.response.ValueResponse
import com.blankj.utilcode.util.ToastUtils

internal class RemoveCommentCallback(private val comment: Comment, private val activity: GroupTopicDetailActivity) :
    (ValueResponse<String>) -> Unit {
    override fun invoke(response: ValueResponse<String>) {
        onDeleted(response)
    }

    fun onDeleted(response: ValueResponse<String>) {
        ToastUtils.showShort("评论已删除，对方已拉入黑名单")
        // A reply is removed only from its parent's sub-list.
        if (comment.parentComment != null) {
            comment.parentComment?.subComment?.remove(comment)
        } else {
            // normalCommentList is tried only when hotCommentList is null or lacks the comment, so
            // a hot comment is removed from the hot list alone.
            if (activity.topicShowHelp.hotCommentList?.remove(comment) != true) {
                activity.topicShowHelp.normalCommentList?.remove(comment)
            }
        }
        // showList is rebuilt from the edited lists before the full redraw.
        activity.topicShowHelp.resetShowList()
        activity.adapter.notifyDataSetChanged()
    }
}
