/*
 * Shows one search result row labelled with an item's searchText, and reports that text to an
 * optional listener when the row is tapped.
 */
package app.profile.relation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchUserIdItemBinding
import app.relation.RelationEntityWrapper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ItemViewHolder(
        itemView: ViewGroup, private  val listener: OnSodaIdClickListener? = null,
        private  val binding: SearchUserIdItemBinding = SearchUserIdItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)
) : RecyclerView.ViewHolder(binding.getRoot()) {
    private var item: RelationEntityWrapper? = null

    interface OnSodaIdClickListener {
        fun onSodaIdClick(sodaId: String?)
    }

    /**
     * The click handler is set once and reads item only at tap time, so it reports whatever bind
     * stored last. Before any bind it reports null.
     */
    init {
        this.itemView.setOnClickListener { v ->
            if (listener != null) {
                listener.onSodaIdClick(item?.searchText)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun bind(item: RelationEntityWrapper?) {
        this.item = item
        // A null item still sets the label, with null after the prefix.
        binding.searchType.setText(" Soda号: " + item?.searchText)
    }
}
