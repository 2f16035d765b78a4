/*
 * Tap handler for deleting a feed. It chooses the confirmation text from the feed type, then hands
 * itself and the repost flag to ConfirmDeleteFeedListener, which sends the request on OK. The
 * feed, disposables and listener stored here are read later by that listener and by
 * DeleteFeedSuccess.
 */
package cn.com.cybetix.soda.app.utils;

import android.widget.TextView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog;
import cn.com.cybetix.soda.app.widget.CustomAlertDialog;

import io.reactivex.internal.disposables.DisposableContainer;

class DeleteFeedAction implements BottomButtonsDialog.ButtonItem.ItemClickListener {
    final Feed feed;
    final DisposableContainer disposables;
    final BottomButtons.OnFeedDeletedListener listener;

    DeleteFeedAction(Feed feed, DisposableContainer disposables, BottomButtons.OnFeedDeletedListener listener) {
        this.feed = feed;
        this.disposables = disposables;
        this.listener = listener;
    }

    /**
     * feed must be non-null here, because its type is read first. For example, type
     * "answer_repost" shows feed_delete_forward and later leads to the repost toast and
     * DeleteForwardEvent; any other type, including null, shows feed_delete_message.
     */
    @Override
    public void onItemClick(final TextView textView) {
        // Reposted answers get their own confirmation text
        boolean isForward = "answer_repost".equals(feed.getType());
        // The builder is kept in a local so the message can be set in one of two branches before
        // the buttons are chained.
        CustomAlertDialog.Builder alertDialogBuilder = new CustomAlertDialog.Builder(textView.getContext());
        if (isForward) {
            alertDialogBuilder.setMessage(R.string.feed_delete_forward);
        } else {
            alertDialogBuilder.setMessage(R.string.feed_delete_message);
        }

        // isForward travels on so that the success handler's message and DeleteForwardEvent match
        // the dialog text shown here.
        alertDialogBuilder.setPositiveButton(R.string.ok, new ConfirmDeleteFeedListener(this, isForward, textView))
                .setNegativeButton(R.string.cancel, null)
                .show3();
    }
}
