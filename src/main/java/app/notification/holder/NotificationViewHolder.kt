package app.notification.holder

import app.text2.resolveViewAttr
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationItemBinding
import chat.adapter.ClickDispatcher.ClickableViewHolder
import chat.model.SDNotification
import cn.com.cybetix.soda.R

/**
 * Single system-notification row. The title is fixed at construction, and any click reports the
 * position with no payload.
 */
class NotificationViewHolder(
    itemView: ViewGroup,
    private val listener: ItemClickListener?,
    private val binding: NotificationItemBinding = NotificationItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.root),
    ClickableViewHolder {

    init {
        binding.name.setText(R.string.notification_title)
        itemView.isClickable = true
    }

    override fun canHandleClick(viewId: Int): Boolean {
        listener?.onItemClick(layoutPosition, null)
        return true
    }

    fun bind(notification: SDNotification?) {
        binding.avatar.setImageResource(itemView.resolveViewAttr(R.attr.ic_notification))
        // Null or empty content shows the placeholder text and hides the count, so an empty
        // summary never shows a badge.
        if (notification == null || notification.content.isNullOrEmpty()) {
            binding.content.text = itemView.resources.getString(R.string.notification_no_content)
            binding.count.visibility = View.INVISIBLE
        } else {
            binding.content.text = notification.content
            // Whenever content is present, the count is shown exactly as given, including zero.
            binding.count.text = notification.unreadCount.toString()
            binding.count.visibility = View.VISIBLE
        }
    }
}
