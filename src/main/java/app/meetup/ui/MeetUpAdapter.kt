/*
 * Feeds a list of SelectDate values to MeetUpViewHolder rows; the list is swapped wholesale
 * through setItems.
 */
package app.meetup.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.evolution.main.meetup.SelectDate

class MeetUpAdapter : RecyclerView.Adapter<MeetUpViewHolder>() {
    /**
     * Null until setItems is first called, which makes the count 0.
     */
    private var items: List<SelectDate>? = null

    override fun getItemCount() = items?.size ?: 0

    /**
     * Returns null for any out-of-range position, for example position 3 in a three-item list.
     */
    fun getItem(position: Int):SelectDate? {
        return items?.getOrNull(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeetUpViewHolder {
        return MeetUpViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MeetUpViewHolder, position: Int) {
        holder.bind(items?.getOrNull(position))
    }

    fun setItems(dateList: List<SelectDate>) {
        items = dateList
        // Whole-list refresh, since no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }
}
