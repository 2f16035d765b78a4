package cn.com.cybetix.soda.app.evolution.main.message.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import chat.model.SDNotification
import cn.com.cybetix.soda.app.evolution.entity.response.RemoteResponse

/**
 * The notification row of the message tab: the latest notification and the unread notification
 * count that the remote config response carries.
 */
class MessageBadgeCache private constructor() {

    companion object {
        private val sharedInstance: MessageBadgeCache by lazy { MessageBadgeCache() }

        fun getInstance(): MessageBadgeCache = sharedInstance
    }

    private val badge = MutableLiveData<SDNotification>()

    val badgeLiveData: LiveData<SDNotification>
        get() = badge

    /** Unread notifications of the last response, 0 before any. */
    val unreadCount: Int
        get() = badge.value?.unreadCount ?: 0

    fun updateFromResponse(context: Context, data: RemoteResponse) {
        val last = data.notification
        val notification = SDNotification(
            last?.content,
            data.unreadNotificationCount,
            last?.type ?: 0,
            last?.time ?: 0L
        )
        if (badge.value != notification) {
            badge.postValue(notification)
        }
        MessageBadgeRepository.getInstance().refreshBadge(notification.unreadCount)
    }
}
