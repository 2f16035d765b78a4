/*
 * Feeds a RecyclerView with a flat list of wrapped rows, and each row's integer type picks the
 * header, tip, toggle or notification holder. Every mutator copies currentList into a new
 * ArrayList, edits the copy and passes it to submitList. ListAdapter then diffs the copy against
 * the previous list using NotificationDiffCallback. Notification rows match by id and count as
 * changed only when relationShip or isUpdate differs, and such changes come back as a payload that
 * rebinds only the follow state. submitNotifications appends to the rows already shown rather than
 * replacing them, and records the time that each full notification bind receives.
 */
package app.message.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.message.entity.Notification
import app.notification.holder.TipViewHolder
import app.notification.holder.NotificationClickListener
import app.notification.holder.NotificationViewHolder2
import app.notification.holder.ToggleViewHolder

import com.bumptech.glide.RequestManager

import chat.model.NotificationEntityWrapper

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.textView

import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor
import org.jetbrains.anko.singleLine


// View types: 0 and 1 are section headers, 2 a notification, 3 the toggle row, 4 the tip
class NotificationAdapter(
    request: RequestManager,
    onNotificationClickListener: NotificationClickListener,
    onTipClickListener: TipViewHolder.OnTipClickListener
) : ListAdapter<NotificationEntityWrapper, RecyclerView.ViewHolder>(NotificationDiffCallback()) {

    /**
     * Passed to every notification holder created in onCreateViewHolder.
     */
    private val requestManager = request
    private var notificationClickListener = onNotificationClickListener
    private var tipClickListener = onTipClickListener
    /**
     * Milliseconds of the latest submitNotifications call, 0 before the first one; every full bind
     * of a notification row receives it.
     */
    private var lastUpdateTime = 0L

    /**
     * The wrapper's own type is returned, so onCreateViewHolder and onBindViewHolder branch on the
     * same numbering.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * A null or empty batch is skipped entirely. notificationsOld rows go right after the type 0
     * header near the top, and notificationsNew rows are appended after a type 1 header at the
     * end. Nothing is deduplicated, so submitting the same notification twice yields two rows with
     * the same id.
     */
    fun submitNotifications(
        notificationsOld: List<Notification>?,
        notificationsNew: List<Notification>?,
        tip: TipViewHolder.Tip?
    ) {
        lastUpdateTime = System.currentTimeMillis()
        val notificationList = ArrayList<NotificationEntityWrapper>()
        // Starting from the rows already shown keeps any existing toggle, headers and tip in
        // place.
        notificationList.addAll(currentList)
        val oldUINotifications = notificationsOld
        oldUINotifications?.let {
            // An empty batch is treated like null, so no header is added without rows under it.
            val oldList = if (it.isEmpty()) null else it
            oldList?.let { list ->
                if (notificationList.isNotEmpty()) {
                    // Presence is checked by type anywhere in the list, but headerPos below
                    // assumes the toggle is at index 0 and the header right after it.
                    val toggle = notificationList.find { n -> n.type == 3 } != null
                    val headerExist = notificationList.find { n -> n.type == 0 } != null
                    // Insert after the toggle row and the header, whichever of them are present
                    val headerPos =
                        if (toggle && headerExist) 2
                        else if (!toggle && !headerExist) 0
                        else 1
                    // Example: with currentList [3, 1, 2], the toggle is present and type 0 is
                    // missing, so headerPos is 1. The header goes to index 1 and the items start
                    // at 2, ahead of the type 1 section. With [3, 0, 2], both are present,
                    // headerPos is 2, and the new rows land before the older ones.
                    if (!headerExist) {
                        notificationList.add(
                            headerPos,
                            NotificationEntityWrapper(0, null, false)
                        )
                    }

                    // When the header already existed nothing was inserted, so the items go
                    // directly at headerPos, just below it.
                    notificationList.addAll(
                        if (!headerExist) headerPos + 1 else headerPos,
                        list.map {
                            NotificationEntityWrapper(
                                2,
                                it,
                                false
                            )
                        })
                } else {
                    // Nothing is shown yet, so the type 0 header and its items simply start the
                    // list.
                    notificationList.add(NotificationEntityWrapper(0, null, false))
                    notificationList.addAll(
                        list.map {
                            NotificationEntityWrapper(
                                2,
                                it,
                                false
                            )
                        })
                }
            }
        }
        val newUINotifications = notificationsNew
        newUINotifications?.let {
            val newList = if (it.isEmpty()) null else it
            newList?.let { list ->
                val headerExist = notificationList.find { n -> n.type == 1 } != null
                if (!headerExist) {
                    notificationList.add(NotificationEntityWrapper(1, null, false))
                }
                notificationList.addAll(list.map {
                    NotificationEntityWrapper(
                        2,
                        it,
                        false
                    )
                })
            }
        }
        // A tip is inserted only when no type 4 row exists and always goes to index 0, above the
        // toggle and headers.
        tip?.let {
            val data = notificationList.find { notification -> notification.type == 4 }
            if (data == null)
                notificationList.add(0, NotificationEntityWrapper(4, it, false))
        }
        // Until the diff finishes, currentList still returns the previous list, so a mutator
        // called in between starts from the older rows.
        submitList(notificationList)
    }

    /**
     * Every type 4 row is dropped and the order of the other rows is kept.
     */
    fun removeTips() {
        val list = ArrayList<NotificationEntityWrapper>()
        list.addAll(currentList)
        val newList = ArrayList<NotificationEntityWrapper>()
        list.forEach {
            if (it.type != 4) newList.add(it)
        }
        submitList(newList)
    }

    fun setHeaderVisible(visible: Boolean) {
        // With no rows shown, the toggle can neither be added nor removed.
        if (currentList.isEmpty()) return
        val oldList = currentList
        val toggle = oldList.find { n -> n.type == 3 }
        // The toggle is added only when absent, so repeated calls with true change nothing.
        if (visible && toggle == null) {
            val newList = ArrayList<NotificationEntityWrapper>()
            newList.add(NotificationEntityWrapper(3, null, false))
            newList.addAll(oldList)
            submitList(newList)

        } else if (!visible && toggle != null) {
            val newList = ArrayList<NotificationEntityWrapper>()
            newList.addAll(oldList)
            // The first row is removed, which is where the visible branch placed the toggle.
            newList.removeAt(0)
            submitList(newList)
        }
    }

    /**
     * Rows that are not type 2, positions out of range and data that is not a Notification leave
     * the list untouched. Because the diff compares relationShip, the changed row is refreshed
     * through the payload path and bindFollowState instead of a full bind.
     */
    fun updateRelationship(position: Int, relationShip: Int) {
        val list = ArrayList<NotificationEntityWrapper>()
        list.addAll(currentList)
        val data = list.getOrNull(position)
        data?.let {
            if (data.type != 2) return
            val notification = data.data
            notification?.let {
                if (notification is Notification) {

                    val info = notification.userInfo
                    // isUpdate is reset to false along with the new relationship. A null userInfo
                    // stays null, because info?.copy yields null.
                    list[position] = data.copy(
                        data = notification.copy(
                            userInfo = info?.copy(
                                relationShip = relationShip
                            )
                        ),
                        isUpdate = false
                    )
                    submitList(list)
                }
            }
        }
    }

    /**
     * On a type 2 row, a changed flag makes areContentsTheSame false and triggers a payload
     * rebind. For every other row type, contents always compare equal, so nothing is redrawn.
     */
    fun updateItemFlag(position: Int, isUpdate: Boolean) {
        val list = ArrayList<NotificationEntityWrapper>()
        list.addAll(currentList)
        val data = list.getOrNull(position)
        if (data != null) {
            list[position] = data.copy(
                isUpdate = isUpdate
            )
            submitList(list)
        }
    }

    /**
     * Returns null when position is outside the list.
     */
    fun isItemSelected(position: Int): Boolean? {
        return currentList.getOrNull(position)?.isUpdate
    }

    fun getFirstNotification(): Notification? {
        // Only the first row is examined; when it is a tip, toggle or header, the safe cast yields
        // null.
        return currentList.firstOrNull()?.data as? Notification
    }

    /**
     * Both header types share one holder and get their title at bind time. Type 2 and any unlisted
     * type fall to the notification holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0,
        1 -> {
            HeaderViewHolder.create(parent)
        }
        4 -> {
            TipViewHolder(parent, tipClickListener)
        }
        3 -> {
            ToggleViewHolder(parent, notificationClickListener)
        }
        else -> {
            NotificationViewHolder2(parent, requestManager, notificationClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Toggle rows match no branch here and receive no bind data.
        when (holder) {
            is HeaderViewHolder -> {
                // The title is chosen from the view type, since both header kinds use the same
                // holder.
                when (getItemViewType(position)) {
                    0 -> {
                        holder.setTitle(R.string.notification_new_list)
                    }
                    1 -> {
                        holder.setTitle(R.string.notification_old_list)
                    }
                }
            }
            is TipViewHolder -> {
                // The cast relies on type 4 rows carrying a Tip, which is what submitNotifications
                // wraps.
                holder.setTip(getItem(position).data as TipViewHolder.Tip)
            }
            is NotificationViewHolder2 -> {
                val notificationWrapper = getItem(position)
                holder.bind(notificationWrapper, lastUpdateTime)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind; otherwise the payload is the new wrapper
        // returned by getChangePayload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder is NotificationViewHolder2) {
                // Only the first payload is read and only notification holders react to it; other
                // holders keep their current views.
                val notificationWrapper = (payloads[0] as? NotificationEntityWrapper)
                notificationWrapper?.let {
                    holder.bindFollowState(it)
                }
            }
        }
    }

    /**
     * The item view is the TextView built by HeaderViewFactory, which is why setTitle can cast
     * itemView directly.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setTitle(title: Int) {
            val tvTitle = itemView as TextView
            tvTitle.setText(title)
        }

        class HeaderViewFactory : AnkoComponent<ViewGroup> {
            /**
             * Builds centered, single-line, 14sp text with 16dp horizontal and 8dp vertical
             * padding.
             */
            override fun createView(ui: AnkoContext<ViewGroup>): TextView {
                return with(ui) {
                    textView {
                        gravity = Gravity.CENTER_HORIZONTAL
                        setPadding(
                            context.dip(16),
                            context.dip(8),
                            context.dip(16),
                            context.dip(8)
                        )
                        this.singleLine = true
                        this.textColor = ContextCompat.getColor(context, R.color.day_99_night_88)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): HeaderViewHolder {
                // attachToParent is false, so the view uses the parent's context but is left for
                // RecyclerView to attach.
                val itemView = HeaderViewFactory().createView(AnkoContextImpl(parent.context, parent, false))
                return HeaderViewHolder(itemView)
            }
        }
    }

    private class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationEntityWrapper>() {

        /**
         * Headers, toggle and tip are identified by type alone, so at most one of each is
         * expected. Notification rows must also share the id of their Notification.
         */
        override fun areItemsTheSame(
            oldItem: NotificationEntityWrapper,
            newItem: NotificationEntityWrapper
        ): Boolean {
            return (
                    (oldItem.type == 0 &&
                            newItem.type == 0) ||
                            (oldItem.type == 1 &&
                                    newItem.type == 1) ||
                            (oldItem.type == 4 &&
                                    newItem.type == 4) ||
                            (oldItem.type == 3 &&
                                    newItem.type == 3) ||
                            (oldItem.type == 2 &&
                                    newItem.type == 2 &&
                                    (oldItem.data as? Notification)?.id == (newItem.data as? Notification)?.id)
                    )
        }

        override fun areContentsTheSame(
            oldItem: NotificationEntityWrapper,
            newItem: NotificationEntityWrapper
        ): Boolean {
            // Rows other than notifications always count as unchanged, so once matched they are
            // never rebound.
            if (oldItem.type == 2 &&
                newItem.type == 2
            ) {
                val oldRelation = (oldItem.data as? Notification)?.userInfo?.relationShip
                val newRelation = (newItem.data as? Notification)?.userInfo?.relationShip
                return oldRelation == newRelation && oldItem.isUpdate == newItem.isUpdate
            }
            return true
        }

        override fun getChangePayload(
            oldItem: NotificationEntityWrapper,
            newItem: NotificationEntityWrapper
        ): Any? {
            // Only called when areContentsTheSame is false; the whole new wrapper becomes the
            // payload that bindFollowState reads.
            return newItem
        }
    }
}
