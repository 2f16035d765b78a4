/*
 * Tap handler for deleting a group comment. It holds the group id, user id, disposables and
 * listener that ConfirmDeleteCommentListener reads after OK. The tap only shows the confirmation
 * dialog; the request starts in that listener, and Cancel closes the dialog without sending
 * anything.
 */
package cn.com.cybetix.soda.app.utils;

import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog;
import cn.com.cybetix.soda.app.widget.CustomAlertDialog;

import io.reactivex.internal.disposables.DisposableContainer;

class DeleteCommentAction implements BottomButtonsDialog.ButtonItem.ItemClickListener {
    final long groupId;
    final long userId;
    /**
     * Owned by the caller, so any subscription made on confirmation is disposed along with the
     * caller's other work.
     */
    final DisposableContainer disposables;
    final BottomButtons.OnCommentDeletedListener listener;

    DeleteCommentAction(long groupId, long userId, DisposableContainer disposables, BottomButtons.OnCommentDeletedListener listener) {
        this.groupId = groupId;
        this.userId = userId;
        this.disposables = disposables;
        this.listener = listener;
    }

    @Override
    public void onItemClick(final TextView textView) {
        // The view's context builds the dialog, and the same view goes to the confirm listener for
        // error reporting.
        new CustomAlertDialog.Builder(textView.getContext())
                .setMessage(R.string.topic_delete_comment)
                .setPositiveButton(R.string.ok, new ConfirmDeleteCommentListener(this, textView))
                .setNegativeButton(R.string.cancel, null)
                .show3();
    }
}
