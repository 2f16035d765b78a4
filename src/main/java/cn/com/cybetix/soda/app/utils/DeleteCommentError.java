/*
 * Error consumer for the comment delete request; it shows the failure through NetworkErrorHandler
 * using the tapped view's context.
 */
package cn.com.cybetix.soda.app.utils;

import io.reactivex.functions.Consumer;

class DeleteCommentError implements Consumer {
    final ConfirmDeleteCommentListener listener;

    DeleteCommentError(ConfirmDeleteCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object throwable) {
        // The Throwable arrives as an Object because the Consumer is raw, so it is cast here.
        onCommentDeleteError((Throwable) throwable);
    }

    private void onCommentDeleteError(Throwable e) {
        NetworkErrorHandler.handleError(listener.view.getContext(), e);
    }
}
