/*
 * Tap handler for deleting a topic. It shows the topic_delete_message confirmation and passes
 * itself to ConfirmDeleteTopicListener, which reads topicId, disposables and listener when OK is
 * pressed.
 */
package cn.com.cybetix.soda.app.utils;

import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog;
import cn.com.cybetix.soda.app.widget.CustomAlertDialog;

import io.reactivex.internal.disposables.DisposableContainer;

class DeleteTopicAction implements BottomButtonsDialog.ButtonItem.ItemClickListener {
    final long topicId;
    final DisposableContainer disposables;
    final BottomButtons.OnCommentDeletedListener listener;

    DeleteTopicAction(long topicId, DisposableContainer disposables, BottomButtons.OnCommentDeletedListener listener) {
        this.topicId = topicId;
        this.disposables = disposables;
        this.listener = listener;
    }

    @Override
    public void onItemClick(final TextView textView) {
        // Nothing is sent from here; the request starts only in ConfirmDeleteTopicListener after
        // OK.
        new CustomAlertDialog.Builder(textView.getContext())
                .setMessage(R.string.topic_delete_message)
                .setPositiveButton(R.string.ok, new ConfirmDeleteTopicListener(this, textView))
                .setNegativeButton(R.string.cancel, null)
                .show3();
    }
}
