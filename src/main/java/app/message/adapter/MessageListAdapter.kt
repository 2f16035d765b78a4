/*
 * Feeds a message list made of a friend-request entry, a notification entry and rows of recent
 * messages. The adapter keeps its own items list as the working copy: every mutator edits it and
 * then calls refresh, which submits a fresh copy so ListAdapter diffs it against the last
 * snapshot. Slot 0 holds the SDFriendEntry, and slot 1 holds the SDNotification once setMessages
 * or updateNotification has run. getItemViewType maps each item class to a view type, and
 * onCreateViewHolder maps that type to its holder.
 */
package app.message.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.evolution.main.message.entity.RecentMessage
import chat.model.SDFriendEntry
import chat.model.SDNotification
import app.feed.viewholder.ErrorDataHolder
import app.notification.holder.AddFriendViewHolder
import app.notification.holder.ItemClickListener
import app.notification.holder.NotificationViewHolder
import app.notification.holder.RecentMessageViewHolder
import com.bumptech.glide.RequestManager

/**
 * friendEntry is kept so setMessages can put it back at the front after clearing the list.
 */
class MessageListAdapter(private val request: RequestManager, private var friendEntry: SDFriendEntry, private val clickListener: ItemClickListener?) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * Passed to every recent-message bind; only setMessages resets it.
     */
    private var lastUpdateTime = System.currentTimeMillis()

    companion object

    private val items: ArrayList<Any> = ArrayList()
    /**
     * A default instance lets setMessages insert a notification row before any updateNotification
     * call.
     */
    private var notification: SDNotification = SDNotification()

    /**
     * At first the list holds only the friend entry; the notification row is added later by
     * setMessages or updateNotification.
     */
    init {
        items.add(friendEntry)
        refresh()
    }

    /**
     * Any other class maps to -1, which onCreateViewHolder turns into an ErrorDataHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SDFriendEntry -> 0
            is SDNotification -> 1
            is RecentMessage -> 2
            else ->  -1
        }
    }

    /**
     * Reads the adapter's working list, which can be ahead of getItem while a submitted diff is
     * still being computed.
     */
    fun getItemAt(i: Int): Any? {
        return items.getOrNull(i)
    }

    /**
     * Removes only the first recent message with the same userId. The break is needed because
     * changing the list and then continuing the for-each would throw
     * ConcurrentModificationException. When nothing matches, no refresh is submitted.
     */
    fun removeRecentMessage(message: RecentMessage) {
        var removed = false
        for (item in items) {
            if ((item as? RecentMessage)?.userId == message.userId) {
                removed = items.remove(item)
                break
            }
        }
        if (removed) {
            refresh()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is AddFriendViewHolder -> {
                holder.bind(item as? SDFriendEntry)
            }
            is NotificationViewHolder -> {
                holder.bind(item as? SDNotification)
            }
            is RecentMessageViewHolder -> {
                holder.bind(item as? RecentMessage, lastUpdateTime)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> {
                AddFriendViewHolder(parent, clickListener)
            }
            1 -> {
                NotificationViewHolder(parent, clickListener)
            }
            2 -> {
                RecentMessageViewHolder(parent, request, clickListener)
            }
            else -> ErrorDataHolder.createListItem(parent)
        }
        return holder
    }

    /**
     * Replaces slot 0 when it already holds a friend entry, otherwise inserts at the front.
     */
    fun updateFriendEntry(friendEntry: SDFriendEntry) {
        this.friendEntry = friendEntry
        if (items.getOrNull(0) is SDFriendEntry) {
            items[0] = friendEntry
        } else {
            items.add(0, friendEntry)
        }
        refresh()
    }

    fun setMessages(list: List<Any>) {
        items.clear()
        items.add(friendEntry)
        items.add(notification)
        items.addAll(list)
        lastUpdateTime = System.currentTimeMillis()
        refresh()
    }

    /**
     * Inserting at index 1 works because slot 0 always holds the friend entry: removeRecentMessage
     * removes only RecentMessage items, and setMessages adds the friend entry back first.
     */
    fun updateNotification(notification: SDNotification) {
        this.notification = notification
        if (items.getOrNull(1) is SDNotification) {
            items[1] = notification
        } else {
            items.add(1, notification)
        }
        refresh()
    }

    /**
     * A new list instance is needed: ListAdapter ignores a resubmission of the list it already
     * holds, so edits to items would never be diffed.
     */
    private fun refresh() {
        val list = arrayListOf<Any>()
        list.addAll(items)
        submitList(list)
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * e.g. a RecentMessage with the same userId whose unreadCount goes from 2 to 3 counts as
         * the same item with changed contents, so it is rebound. Pairs of other or mixed classes
         * count as unchanged.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is SDFriendEntry && newItem is SDFriendEntry) {
                return oldItem.message == newItem.message && oldItem.show == newItem.show
            } else if (oldItem is SDNotification && newItem is SDNotification) {
                return oldItem.content == newItem.content && oldItem.unreadCount == newItem.unreadCount && oldItem.type == newItem.type && oldItem.time == newItem.time
            } else if (oldItem is RecentMessage && newItem is RecentMessage) {
                return oldItem.content == newItem.content && oldItem.unreadCount == newItem.unreadCount && oldItem.time == newItem.time
            }
            return true
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // At most one friend entry and one notification exist, so any two of the same class
            // count as the same row.
            if (oldItem is SDFriendEntry && newItem is SDFriendEntry ||
                oldItem is SDNotification && newItem is SDNotification) {
                return true
            } else if (oldItem is RecentMessage && newItem is RecentMessage) {
                return oldItem.userId == newItem.userId
            }
            return false
        }

        /**
         * A non-null payload lets RecyclerView rebind the existing holder in place instead of
         * running a change animation across two holders.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
            return newItem
        }

    }
}
