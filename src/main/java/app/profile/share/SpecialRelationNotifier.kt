package app.profile.share

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.text2.AppUtils

fun Activity.showSpecialRelationNotification() {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(this)
    // Already allowed, so there is nothing to ask for and no dialog is shown.
    if (notificationManager.areNotificationsEnabled()) {
        return
    }
    CustomAlertDialog.Builder(this)
        .setMessage(R.string.special_relation_notification_permission_message)
        .setPositiveButton(
            R.string.allow
        ) { dialog, which ->
            AppUtils.openNotificationSettings(this)
            // Settings are opened before the click is recorded for analytics.
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
        .setNegativeButton(
            "暂不",  null
        )
        .show()
}
