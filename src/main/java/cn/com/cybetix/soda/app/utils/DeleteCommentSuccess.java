/*
 * Success consumer for the comment delete request. It ignores the response content and calls the
 * action's listener with true.
 */
package cn.com.cybetix.soda.app.utils;

import cn.com.cybetix.soda.app.entity.response.ValueResponse;

import io.reactivex.functions.Consumer;

class DeleteCommentSuccess implements Consumer {
    final ConfirmDeleteCommentListener listener;

    DeleteCommentSuccess(ConfirmDeleteCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object response) {
        onCommentDeleted((ValueResponse) response);
    }

    private void onCommentDeleted(ValueResponse response) {
        // The listener must be non-null, because it is called without a check, unlike the feed
        // listeners.
        listener.action.listener.onCommentDeleted(true);
    }
}
