/*
 * Handles OK on the topic-delete confirmation. It subscribes
 * GroupTopicRepository.fetchTopicRecommendations for the topic id, with DeleteTopicSuccess and
 * DeleteTopicError as consumers, and the Disposable goes into the action's container.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.DialogInterface;
import android.widget.TextView;

import app.group.topic.GroupTopicRepository;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

class ConfirmDeleteTopicListener implements DialogInterface.OnClickListener {
    final DeleteTopicAction action;
    /**
     * Kept so that DeleteTopicError can take the tapped view's context for NetworkErrorHandler.
     */
    final TextView view;

    ConfirmDeleteTopicListener(DeleteTopicAction action, TextView view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A topicId of 0 means there is nothing to send, so only the dialog event is tracked.
        if (action.topicId == 0L) {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            return;
        }
        action.disposables.add(GroupTopicRepository.INSTANCE
                .fetchTopicRecommendations(action.topicId)
                .subscribe(
                        new DeleteTopicSuccess(this),
                        new DeleteTopicError(this)
                ));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
