/*
 * Shows the fixed "add friend" row of a notification list, with an icon resolved from the theme,
 * the entry's message text and a dot indicator. Clicks reach it through the ClickDispatcher and
 * are passed to the optional listener.
 */
package app.notification.holder

import app.text2.resolveViewAttr
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageFriendEntryBinding
import chat.adapter.ClickDispatcher.ClickableViewHolder
import chat.model.SDFriendEntry
import cn.com.cybetix.soda.R

class AddFriendViewHolder(itemView: ViewGroup,
                          private val listener: ItemClickListener?,
                          private val binding: MessageFriendEntryBinding = MessageFriendEntryBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)) : RecyclerView.ViewHolder(binding.root),
    ClickableViewHolder {

    init {
        binding.name.setText(R.string.notification_add_friend)
        itemView.isClickable = true
    }

    /**
     * Any view id counts as handled, so true is returned even when listener is null and nothing is
     * notified.
     */
    override fun canHandleClick(viewId: Int): Boolean {
        listener?.onItemClick(layoutPosition, null)
        return true
    }

    /**
     * A null entry updates only the avatar, so the content text and the dot keep whatever an
     * earlier bind set.
     */
    fun bind(addFriend: SDFriendEntry?) {
        binding.avatar.setImageResource(itemView.resolveViewAttr(R.attr.ic_add_friend))
        if (addFriend != null) {
            binding.content.text = addFriend.message.orEmpty()
            // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift.
            binding.point.visibility = if (addFriend.show) View.VISIBLE else View.INVISIBLE
        }
    }

}
