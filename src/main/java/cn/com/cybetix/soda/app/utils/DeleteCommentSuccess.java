package cn.com.cybetix.soda.app.utils;

import cn.com.cybetix.soda.app.entity.response.ValueResponse;

import nb.e_2;

class DeleteCommentSuccess implements e_2 {
    final ConfirmDeleteCommentListener listener;

    DeleteCommentSuccess(ConfirmDeleteCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object response) {
        onCommentDeleted((ValueResponse) response);
    }

    /**
     * The response is ignored and the listener always gets true. The listener must be non-null.
     */
    private void onCommentDeleted(ValueResponse response) {
        listener.action.listener.onCommentDeleted(true);
    }
}
