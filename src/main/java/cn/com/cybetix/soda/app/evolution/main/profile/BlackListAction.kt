/*
 * Click handler for the blacklist entry of the bottom-buttons dialog. isBlacklisted picks one of
 * two confirmation dialogs, and each dialog's positive button starts its own request. Before
 * adding that request, the positive button clears every pending subscription in the fragment's
 * disposables, so the new one is the only request left running. Results go to the matching success
 * and error handler classes, which update the fragment. The click is reported to analytics last.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.widget.TextView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * isBlacklisted picks which confirmation is shown, which request is made and which success handler
 * receives the reloaded user.
 */
class BlackListAction(
    private val isBlacklisted: Boolean,
    private val fragment: OtherProfileFragment,
    private val userInfo: UserInfo
) : BottomButtonsDialog.ButtonItem.ItemClickListener {
    override fun onItemClick(textView: TextView) {
        if (isBlacklisted) {
            // If the fragment is detached, context is null and no dialog is shown.
            val context = fragment.context ?: return
            CustomAlertDialog.Builder(context)
                    .setMessage(R.string.profile_alert_cancel_black_list_message)
                    .setPositiveButton(R.string.ok) { dialog, which ->
                        fragment.disposables.clear()
                        // The unblock path subscribes to getUserWithRelations for the same user
                        // id, then passes the loaded user to RemoveBlackListSuccess and any
                        // failure to RemoveBlackListError.
                        fragment.disposables.add(ProfileRepository.getUserWithRelations(context, userInfo.id)
                                .subscribe(RemoveBlackListSuccess(fragment), RemoveBlackListError(fragment)))
                        // Tracking runs after the request is subscribed and only on the positive
                        // button; the cancel button passes no listener.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()

        } else {
            // Same guard as the other branch: a detached fragment gets no block confirmation.
            val context = fragment.context ?: return
            CustomAlertDialog.Builder(context)
                    .setTitle(R.string.profile_alert_black_list_title)
                    .setMessage(R.string.profile_alert_black_list_message)
                    .setPositiveButton(R.string.profile_alert_black_list_confirm) { dialog, which ->
                        fragment.disposables.clear()
                        // Blocks the user, then hands the user as the server now reports it to the
                        // success handler.
                        fragment.disposables.add(ProfileRepository.addBlacklist(userInfo.id)
                                .subscribe(AddBlackListSuccess(fragment), AddBlackListError(fragment)))
                        // Tracks the confirm click once the block request has been placed in
                        // disposables.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
        }
    }
}
