package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import cn.com.cybetix.soda.app.evolution.main.meetup.location.MeetAddress

/**
 * a compares by equals. b compares only by reference, so under b an equal copy counts as a
 * different item.
 */
class MeetAddressDiffCallback : DiffUtil.ItemCallback<MeetAddress>() {
    override fun a(oldItem: MeetAddress, newItem: MeetAddress): Boolean {
        return oldItem == newItem
    }

    override fun b(oldItem: MeetAddress, newItem: MeetAddress): Boolean {
        return oldItem === newItem
    }
}
