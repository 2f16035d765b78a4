/*
 * Error consumer for the feed delete request; it shows the failure through NetworkErrorHandler
 * with the tapped view's context.
 */
package cn.com.cybetix.soda.app.utils;

import io.reactivex.functions.Consumer;

class DeleteFeedError implements Consumer {
    final ConfirmDeleteFeedListener listener;

    DeleteFeedError(ConfirmDeleteFeedListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object throwable) {
        onFeedDeleteError((Throwable) throwable);
    }

    private void onFeedDeleteError(Throwable e) {
        NetworkErrorHandler.handleError(listener.view.getContext(), e);
    }
}
