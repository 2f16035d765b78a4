/*
 * Handles OK on the blacklist confirmation without sending any request. When the user id, the
 * comment or the comment id is missing, it only records the dialog event. Otherwise it calls the
 * action's listener with true, then records the event.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

class ConfirmBlacklistCommentListener implements DialogInterface.OnClickListener {
    final BlacklistCommentAction action;

    ConfirmBlacklistCommentListener(BlacklistCommentAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 counts as a missing id. The null check on comment comes before getId(), so a null
        // comment returns early instead of throwing.
        if (action.userId == 0L || action.comment == null || action.comment.getId() == 0L) {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            return;
        }
        action.listener.onCommentDeleted(true);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
