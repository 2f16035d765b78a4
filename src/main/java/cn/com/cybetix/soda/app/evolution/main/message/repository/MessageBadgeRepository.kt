package cn.com.cybetix.soda.app.evolution.main.message.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import chat.model.SDFriendEntry
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * The count behind the message tab's badge: unread IM messages, unread notifications and the
 * friend entry's new-friend mark. While an owner is registered, incoming messages recount it.
 */
class MessageBadgeRepository private constructor() {

    companion object {
        private val sharedInstance: MessageBadgeRepository by lazy { MessageBadgeRepository() }

        fun getInstance(): MessageBadgeRepository = sharedInstance
    }

    private val badge = MutableLiveData<Int>()
    private val owners = HashSet<LifecycleOwner>()
    private val receiveObserver = Observer<List<IMMessage>> { refreshBadge() }

    val badgeLiveData: LiveData<Int>
        get() = badge

    fun register(owner: LifecycleOwner) {
        if (owners.isEmpty()) {
            NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(receiveObserver, true)
        }
        owners.add(owner)
        refreshBadge()
    }

    fun unregister(owner: LifecycleOwner) {
        if (owners.remove(owner) && owners.isEmpty()) {
            NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(receiveObserver, false)
        }
    }

    fun refreshBadge() {
        refreshBadge(MessageBadgeCache.getInstance().unreadCount)
    }

    internal fun refreshBadge(notificationCount: Int) {
        val unreadMessages = NIMClient.getService(MsgService::class.java).totalUnreadCount
        val friendEntry = if (SDFriendEntry.load().show) 1 else 0
        val count = unreadMessages + notificationCount + friendEntry
        if (badge.value != count) {
            badge.postValue(count)
        }
    }
}
