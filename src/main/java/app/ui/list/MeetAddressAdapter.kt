/*
 * Shows MeetAddress rows with at most one selected row, whose index the adapter holds. Each bind
 * tells MeetAddressViewHolder whether its row matches that index. Every change of selection, by a
 * click or a new list, calls onSelectionChanged on the listener.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.evolution.main.meetup.location.MeetAddress
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MeetAddressAdapter(private val onChangeChangeSelect: NotificationActionListener) : ListAdapterBase<MeetAddress>(MeetAddressDiffCallback()) {

    /**
     * -1 is the no-selection value that submitList passes by default.
     */
    private var selectedPosition = -1
    fun getSelectedPosition() = selectedPosition

    fun getSelectedAddress(): MeetAddress? {
        return getItemAt(getSelectedPosition())
    }

    fun submitList(list: List<MeetAddress>, position: Int = -1, runnable: Runnable? = null) {
        selectedPosition = position
        super.submitListAndRun(list, runnable)
        onChangeChangeSelect.onSelectionChanged();
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeetAddressViewHolder) {
            holder.bindAddress(getItem(position), selectedPosition == position)
        }
        holder.itemView.setOnClickListener {
            // A click stores the position the row was bound at and rebinds every row, so the old
            // row loses its checked icon and the new one gains it.
            selectedPosition = position
            notifyDataSetChanged()
            onChangeChangeSelect.onSelectionChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        // Rows without a geoPoint get type 1 and the rest get 0, though onCreateViewHolder builds
        // the same holder for both.
        return if (getItemAt(position)?.geoPoint == null) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MeetAddressViewHolder(parent)
    }

    companion object
}
