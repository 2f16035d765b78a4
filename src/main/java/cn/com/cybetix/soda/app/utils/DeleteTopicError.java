/*
 * Error consumer for the topic delete request; it shows the failure through NetworkErrorHandler
 * with the tapped view's context.
 */
package cn.com.cybetix.soda.app.utils;

import io.reactivex.functions.Consumer;

class DeleteTopicError implements Consumer {
    final ConfirmDeleteTopicListener listener;

    DeleteTopicError(ConfirmDeleteTopicListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object throwable) {
        onTopicDeleteError((Throwable) throwable);
    }

    private void onTopicDeleteError(Throwable e) {
        NetworkErrorHandler.handleError(listener.view.getContext(), e);
    }
}
