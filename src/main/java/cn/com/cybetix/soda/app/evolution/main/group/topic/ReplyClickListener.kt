/*
 * Bottom-dialog action for replying to a comment. Members open the comment input with a reply
 * prompt naming the author, and anyone else is sent to join the group.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import android.widget.TextView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog

class ReplyClickListener(
    private val comment: Comment,
    private val activity: GroupTopicDetailActivity
) : BottomButtonsDialog.ButtonItem.ItemClickListener {
    override fun onItemClick(textView: TextView) {
        // A comment without author info is ignored.
        if (comment.userInfo == null) {
            return
        }
        if (activity.topicShowHelp.isJoined) {
            val replyWho = activity.getString(R.string.reply_who, comment.userInfo.name)
            activity.openCommentInput(replyWho, comment)
        } else {
            activity.joinGroup()
        }
    }
}
