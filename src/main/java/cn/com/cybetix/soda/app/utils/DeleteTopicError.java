package cn.com.cybetix.soda.app.utils;

import nb.e_2;

/**
 * Sends the failure to NetworkErrorHandler with the context of the tapped row.
 */
class DeleteTopicError implements e_2 {
    final ConfirmDeleteTopicListener listener;

    DeleteTopicError(ConfirmDeleteTopicListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object throwable) {
        onTopicDeleteError((Throwable) throwable);
    }

    private void onTopicDeleteError(Throwable e) {
        NetworkErrorHandler.handleError(listener.view.getContext(), e);
    }
}
