package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import cn.com.cybetix.soda.app.evolution.main.meetup.location.MeetAddress

/**
 * Contents compare by equals. Items compare only by reference, so an equal copy counts as a
 * different item.
 */
class MeetAddressDiffCallback : DiffUtil.ItemCallback<MeetAddress>() {
    override fun areContentsTheSame(oldItem: MeetAddress, newItem: MeetAddress): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: MeetAddress, newItem: MeetAddress): Boolean {
        return oldItem === newItem
    }
}
