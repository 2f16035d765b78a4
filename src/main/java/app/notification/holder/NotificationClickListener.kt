package app.notification.holder

import cn.com.cybetix.soda.app.evolution.main.message.entity.Notification
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

/** Rows of the notification list, and the push-permission toggle row above them. */
interface NotificationClickListener {
    fun onItemClick(position: Int, notification: Notification)

    fun onUserClicked(userInfo: UserInfo)

    fun onInfoClicked(position: Int, userInfo: UserInfo?)

    fun onToggle(enable: Boolean)
}
