/*
 * Success consumer for the topic delete request. It turns the response value into the boolean
 * passed to the action's OnCommentDeletedListener.
 */
package cn.com.cybetix.soda.app.utils;

import cn.com.cybetix.soda.app.entity.response.ValueResponse;

import io.reactivex.functions.Consumer;

class DeleteTopicSuccess implements Consumer {
    final ConfirmDeleteTopicListener listener;

    DeleteTopicSuccess(ConfirmDeleteTopicListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object topicDeleteFeed) {
        onTopicDeleted((ValueResponse) topicDeleteFeed);
    }

    void onTopicDeleted(ValueResponse response) {
        // value must be a String. For example, "1" gives true, while "0" or any other string gives
        // false.
        if (((String) response.value).equals("1")) {
            listener.action.listener.onCommentDeleted(true);
        } else {
            listener.action.listener.onCommentDeleted(false);
        }
    }
}
