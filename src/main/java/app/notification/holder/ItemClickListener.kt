package app.notification.holder

import cn.com.cybetix.soda.app.evolution.main.message.entity.RecentMessage

/**
 * Rows of the message list: the friend entry and the notification row report a null item, a
 * conversation row its RecentMessage; onUserClick is a tap on a conversation's avatar.
 */
interface ItemClickListener {
    fun onItemClick(position: Int, item: RecentMessage?)

    fun onUserClick(position: Int, userId: String?)
}
