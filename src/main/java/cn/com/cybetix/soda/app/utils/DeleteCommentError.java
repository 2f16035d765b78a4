package cn.com.cybetix.soda.app.utils;

import nb.e_2;

/**
 * Sends the failure to NetworkErrorHandler with the context of the tapped row.
 */
class DeleteCommentError implements e_2 {
    final ConfirmDeleteCommentListener listener;

    DeleteCommentError(ConfirmDeleteCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object throwable) {
        onCommentDeleteError((Throwable) throwable);
    }

    private void onCommentDeleteError(Throwable e) {
        NetworkErrorHandler.handleError(listener.view.getContext(), e);
    }
}
