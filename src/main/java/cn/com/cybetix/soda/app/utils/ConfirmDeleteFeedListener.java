/*
 * Handles OK on the feed-delete confirmation. It subscribes FeedRequests.fetchFeedCounter for the
 * feed id, with DeleteFeedSuccess and DeleteFeedError as consumers. Those consumers read isRepost,
 * the action and the view from this object.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.DialogInterface;
import android.widget.TextView;

import app.braderex.FeedRequests;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

class ConfirmDeleteFeedListener implements DialogInterface.OnClickListener {
    final DeleteFeedAction action;
    /**
     * Carries the repost flag from DeleteFeedAction to DeleteFeedSuccess, which chooses its toast
     * and whether to post DeleteForwardEvent.
     */
    final boolean isRepost;
    final TextView view;

    ConfirmDeleteFeedListener(DeleteFeedAction action, boolean isRepost, TextView view) {
        this.action = action;
        this.isRepost = isRepost;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action.feed == null) {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            return;
        }
        // The FeedInfo check matters because its id is needed here and again in DeleteFeedSuccess.
        if (action.feed.getFeedInfo() == null) {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            return;
        }
        action.disposables.add(FeedRequests
                .fetchFeedCounter(action.feed.getFeedInfo().getId())
                .subscribe(
                        new DeleteFeedSuccess(this),
                        new DeleteFeedError(this)
                ));
        // Tracking runs right after subscribing, before the response arrives.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
