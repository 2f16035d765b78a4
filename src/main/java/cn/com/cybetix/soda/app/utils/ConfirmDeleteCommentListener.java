/*
 * Handles OK on the comment-delete confirmation. It subscribes
 * GroupTopicRepository.fetchGroupMemberRole into the action's DisposableContainer, with
 * DeleteCommentSuccess and DeleteCommentError as consumers. Both consumers reach back through this
 * object, for the action's listener and for the tapped view's context.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.DialogInterface;
import android.widget.TextView;

import app.group.topic.GroupTopicRepository;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

class ConfirmDeleteCommentListener implements DialogInterface.OnClickListener {
    final DeleteCommentAction action;
    /**
     * The tapped TextView is kept so that DeleteCommentError can take its context for
     * NetworkErrorHandler.
     */
    final TextView view;

    ConfirmDeleteCommentListener(DeleteCommentAction action, TextView view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A 0 group or user id means there is nothing to send, so only the dialog event is
        // tracked.
        if (action.groupId == 0L || action.userId == 0L) {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            return;
        }
        action.disposables.add(GroupTopicRepository.INSTANCE
                .fetchGroupMemberRole(action.groupId, action.userId)
                .subscribe(
                        new DeleteCommentSuccess(this),
                        new DeleteCommentError(this)
                ));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
