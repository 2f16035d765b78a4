package cn.com.cybetix.soda.app.utils;

import nb.e_2;

/**
 * Sends the failure to NetworkErrorHandler with the context of the tapped row.
 */
class DeleteFeedError implements e_2 {
    final ConfirmDeleteFeedListener listener;

    DeleteFeedError(ConfirmDeleteFeedListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object throwable) {
        onFeedDeleteError((Throwable) throwable);
    }

    private void onFeedDeleteError(Throwable e) {
        NetworkErrorHandler.handleError(listener.view.getContext(), e);
    }
}
