/*
 * Shows the friend-filter button in a list row. bind keeps the filter and sets the label from
 * format. A click on the button hands the current position and that filter to the
 * FilterClickListener.
 */
package app.feed.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FriendFilterItemBinding
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedRecommendFriendFilter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FilterViewHolder(
    private val binding: FriendFilterItemBinding,
    private val listener: FilterClickListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, listener: FilterClickListener): FilterViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FriendFilterItemBinding.inflate(inflater, parent, false)
            return FilterViewHolder(binding, listener)
        }
    }

    private var filter: FeedRecommendFriendFilter? = null

    /**
     * The filter is read at click time, so the listener gets the value from the latest bind, which
     * may be null.
     */
    init {
        binding.btnFilter.setOnClickListener { v ->
            listener.onFilterClick(layoutPosition, filter)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Implemented by the list's owner to react to filter button clicks; filter may be null.
     */
    interface FilterClickListener {
        fun onFilterClick(position: Int, filter: FeedRecommendFriendFilter?)
    }

    fun bind(filter: FeedRecommendFriendFilter?) {
        this.filter = filter
        binding.tvTag.text = format(filter)
    }
}
