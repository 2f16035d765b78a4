/*
 * On item click, starts a reply to the comment with the reply_who string filled with the
 * commenter's name; a null comment or user info does nothing.
 */
package cn.com.cybetix.soda.app.main.feed

import android.widget.TextView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog

class ReplyClickListener(private val comment: Comment?,
                         private val activity: FeedDetailActivity) : BottomButtonsDialog.ButtonItem.ItemClickListener {
    override fun onItemClick(textView: TextView) {
        comment?.userInfo?.let {
            activity.startReply(activity.getString(R.string.reply_who, it.name), comment)
        }
    }
}
