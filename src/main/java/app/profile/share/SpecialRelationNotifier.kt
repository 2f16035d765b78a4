/*
 * Asks the user to turn notifications on when they are off. The Activity extension returns at once
 * if NotificationManagerCompat reports them enabled. Otherwise it shows a CustomAlertDialog whose
 * positive button opens the notification settings and whose negative button has no listener, so it
 * only closes the dialog. SpecialRelationNotifier gives three static entry points that each call
 * the extension.
 */
package app.profile.share

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.text2.AppUtils

fun Activity.showSpecialRelationNotification() {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(this)
    if (notificationManager.areNotificationsEnabled()) {
        return
    }
    CustomAlertDialog.Builder(this)
        .setMessage(R.string.special_relation_notification_permission_message)
        .setPositiveButton(
            R.string.allow
        ) { dialog, which ->
            AppUtils.openNotificationSettings(this)
            // The click is reported to the analytics helper after the settings screen is
            // requested.
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
        .setNegativeButton(
            "暂不",  null
        )
        .show()
}

/** For callers that name the file: both ask for the notification permission after a special follow. */
object SpecialRelationNotifier {
    @JvmStatic
    fun onSpecialFollowed(activity: Activity) = activity.showSpecialRelationNotification()

    @JvmStatic
    fun showNotificationPermissionDialog(activity: Activity) = activity.showSpecialRelationNotification()

    @JvmStatic
    fun notifyAdded(activity: Activity) = activity.showSpecialRelationNotification()
}
