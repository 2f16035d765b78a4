/*
 * Tap handler that sends feedback for a feed straight away, with no confirmation. It subscribes
 * FeedRequests.fetchFeedAll for the feed id into the caller's DisposableContainer. FeedbackSuccess
 * handles a response, and an inline consumer sends errors to NetworkErrorHandler.
 */
package cn.com.cybetix.soda.app.utils;

import android.widget.TextView;

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog;

import app.braderex.FeedRequests;

import io.reactivex.internal.disposables.DisposableContainer;

import io.reactivex.functions.Consumer;

class FeedbackAction implements BottomButtonsDialog.ButtonItem.ItemClickListener {
    final Feed feed;
    final DisposableContainer disposables;
    /**
     * May be null; FeedbackSuccess checks for null before calling it.
     */
    final BottomButtons.OnFeedbackSentListener listener;

    FeedbackAction(Feed feed, DisposableContainer disposables, BottomButtons.OnFeedbackSentListener listener) {
        this.feed = feed;
        this.disposables = disposables;
        this.listener = listener;
    }

    @Override
    public void onItemClick(final TextView textView) {
        // A null feed or a null FeedInfo means there is no id to send, so the tap is ignored with
        // no toast and no tracking.
        if (feed == null) {
            return;
        }
        if (feed.getFeedInfo() == null) {
            return;
        }
        disposables.add(FeedRequests.
                fetchFeedAll(feed.getFeedInfo().getId())
                .subscribe(new FeedbackSuccess(this),
                        new Consumer() {
                            @Override
                            public void accept(Object throwable) {
                                showError((Throwable) throwable);
                            }

                            private void showError(Throwable e) {
                                // textView is captured from the tap, so the error uses that item's
                                // context.
                                NetworkErrorHandler.handleError(textView.getContext(), e);
                            }
                        }));
    }
}
