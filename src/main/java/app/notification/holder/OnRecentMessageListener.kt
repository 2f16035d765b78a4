/*
 * Receives taps from a stranger greeting row, each with its layout position and the bound message
 * or user id, which may be null.
 */
package app.notification.holder

import cn.com.cybetix.soda.app.evolution.main.message.entity.RecentMessage

/** Rows of the stranger greetings list. */
interface OnRecentMessageListener {
    fun onItemClick(position: Int, data: RecentMessage?)

    fun onUserClick(position: Int, userId: String?)

    fun onOkClick(position: Int, data: RecentMessage?)

    fun onRemoveClick(position: Int, data: RecentMessage?)
}
