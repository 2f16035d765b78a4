/*
 * Handles a tap on the delete-and-blacklist item for a comment by opening a confirmation dialog
 * whose title names the comment's author. ConfirmBlacklistCommentListener reads the stored
 * comment, user id and listener when OK is pressed. Cancel only closes the dialog.
 */
package cn.com.cybetix.soda.app.utils;

import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.entity.Comment;
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog;
import cn.com.cybetix.soda.app.widget.CustomAlertDialog;

class BlacklistCommentAction implements BottomButtonsDialog.ButtonItem.ItemClickListener {
    final Comment comment;
    final long userId;
    final BottomButtons.OnCommentDeletedListener listener;

    BlacklistCommentAction(Comment comment, long userId, BottomButtons.OnCommentDeletedListener listener) {
        this.comment = comment;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void onItemClick(final TextView textView) {
        // comment and its getUserInfo() must be non-null here, because the author name is read
        // while the title is built, before the dialog appears.
        new CustomAlertDialog.Builder(textView.getContext())
                .setTitle("删除评论并将 " + comment.getUserInfo().getName() + " 拉黑")
                .setMessage("拉黑和删除评论都是匿名的,我们不会主动通知对方")
                .setPositiveButton(R.string.ok, new ConfirmBlacklistCommentListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show3();
    }
}
