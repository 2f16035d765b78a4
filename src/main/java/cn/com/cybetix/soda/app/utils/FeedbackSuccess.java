package cn.com.cybetix.soda.app.utils;

import cn.com.cybetix.soda.app.entity.response.ValueResponse;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Shows the thanks toast for any response, ignoring its content, then calls the
 * optional listener with the same Feed.
 */
class FeedbackSuccess implements Consumer {
    final FeedbackAction action;

    FeedbackSuccess(FeedbackAction action) {
        this.action = action;
    }

    @Override
    public void accept(Object zeroResponse) {
        onFeedbackSent((ValueResponse) zeroResponse);
    }

    private void onFeedbackSent(ValueResponse response) {
        ToastUtils.showShort("谢谢反馈");
        if (action.listener != null) {
            action.listener.onFeedbackSent(action.feed);
        }
    }
}
