/*
 * Shows one of two loading layouts in a list row, chosen by the bound item's status, and reports
 * clicks on the row. The factory inflates the binding without attaching it to the parent. bind
 * stores the item, and the click listener set once in init sends the current position with that
 * stored item.
 */
package app.feed.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedPosterLoadingBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedShareInfoWrapper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedTypeViewHolder(
    private val binding: FeedPosterLoadingBinding,
    private val listener: OnItemClickListener<Any?>?
) : RecyclerView.ViewHolder (binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?): FeedTypeViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedPosterLoadingBinding.inflate(inflater, parent, false)
            return FeedTypeViewHolder(binding, listener)
        }
    }

    private var entity: FeedShareInfoWrapper? = null

    /**
     * The lambda reads entity at click time, so it sends whatever bind stored last, which may be
     * null.
     */
    init {
        itemView.setOnClickListener { v ->
            listener?.onItemClick(layoutPosition, entity)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }


    private fun setRowTwoVisibility(visibility: Int) {
        binding.progressBar.visibility = visibility
        binding.reference1.visibility = visibility
    }

    private fun setRowThreeVisibility(visibility: Int) {
        binding.reference2.visibility = visibility
        binding.reference3.visibility = visibility
        binding.reference4.visibility = visibility
    }


    fun bind(item: FeedShareInfoWrapper?) {
        entity = item
        // Status 1 shows the progress bar and reference1, and status 2 shows reference2 to
        // reference4 instead. Any other status or a null item hides both groups. Every branch sets
        // both groups, so a recycled holder does not keep the previous row's visibility.
        when (item?.status) {
            1 -> {
                setRowTwoVisibility(View.VISIBLE)
                setRowThreeVisibility(View.GONE)
            }
            2 -> {
                setRowTwoVisibility(View.GONE)
                setRowThreeVisibility(View.VISIBLE)
            }
            else -> {
                setRowTwoVisibility(View.GONE)
                setRowThreeVisibility(View.GONE)
            }

        }
    }
}
