/*
 * Success consumer for the feed delete request. It runs after ConfirmDeleteFeedListener's
 * subscription emits. The toast and the optional sticky DeleteForwardEvent depend on the repost
 * flag carried through the listener, and then the caller's listener and the app-wide
 * FeedOptionEvent are notified.
 */
package cn.com.cybetix.soda.app.utils;

import cn.com.cybetix.soda.app.entity.eventbus.feedoption.FeedOptionEvent;
import cn.com.cybetix.soda.app.entity.response.ValueResponse;
import cn.com.cybetix.soda.app.main.feed.FeedEventHelper;

import org.greenrobot.eventbus.EventBus;
import events.DeleteForwardEvent;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * The response value is ignored. Reposts get the repost message plus a sticky DeleteForwardEvent. The
 * optional listener runs next, and the FeedOptionEvent is posted last.
 */
class DeleteFeedSuccess implements Consumer {
    final ConfirmDeleteFeedListener listener;

    DeleteFeedSuccess(ConfirmDeleteFeedListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object zeroResponse) {
        onFeedDeleted((ValueResponse) zeroResponse);
    }

    private void onFeedDeleted(ValueResponse response) {
        if (listener.isRepost) {
            ToastUtils.showShort("转发已删除");
            // Posted as sticky, so the event stays with EventBus and is also delivered to
            // subscribers that register later.
            EventBus.getDefault().postSticky(new DeleteForwardEvent(listener.action.feed));
        } else {
            ToastUtils.showShort("帖子已删除");
        }
        if (listener.action.listener != null) {
            listener.action.listener.onFeedDeleted(listener.action.feed);
        }
        // getFeedInfo() must still be non-null; ConfirmDeleteFeedListener subscribes only when it
        // was non-null at confirmation time.
        FeedOptionEvent event = new FeedOptionEvent(listener.action.feed.getFeedInfo().getId(), true);
        FeedEventHelper.postFeedOptionEvent(event);
    }
}
