/*
 * Shows a selectable hobby in the friend filter list. bind loads the hobby's image and name and
 * applies the selected or unselected style. bindSelection only restyles, which suits refreshes
 * where just the selection flag changed. Clicks on the row report the position and the stored item
 * to the listener.
 */
package app.feed.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendFriendFilterHobbyItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.HobbyItem
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HobbyViewHolder(
    private val binding: FeedRecommendFriendFilterHobbyItemBinding,
    private val listener: OnItemClickListener<Any?>
) : RecyclerView.ViewHolder(
    binding.root
) {
    companion object Factory {
        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>): HobbyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedRecommendFriendFilterHobbyItemBinding.inflate(inflater, parent, false)
            return HobbyViewHolder(binding, listener)
        }
    }

    private var entity: HobbyItem? = null

    /**
     * entity is read at click time, so the listener gets the item from the latest bind or
     * bindSelection.
     */
    init {
        itemView.setOnClickListener { v ->
            listener.onItemClick(layoutPosition, entity)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * A null hobby clears the Glide request on ivCover and empties the name, so a recycled row
     * does not show an earlier image.
     */
    fun bind(item: HobbyItem?) {
        entity = item
        val hobby = item?.hobby
        if (hobby != null) {
            Glide.with(binding.ivCover).load(hobby.url).into(binding.ivCover)
            binding.tvName.text = hobby.name
        } else {
            Glide.with(binding.ivCover).clear(binding.ivCover)
            binding.tvName.text = null
        }
        // Selected rows show the marker and a bold blue name, and others hide it and use the
        // default colour and typeface. Both branches set every one of these properties, so a
        // recycled view is fully reset.
        if (entity != null && entity!!.isSelected) {
            binding.selected.visibility = View.VISIBLE
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    binding.tvName.context,
                    R.color.soda_blue_day_night
                )
            )
            binding.tvName.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            binding.selected.visibility = View.GONE
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    binding.tvName.context,
                    R.color.day_00_night_cf
                )
            )
            binding.tvName.setTypeface(Typeface.DEFAULT)
        }
    }

    /**
     * Replaces the stored item but leaves the image and name untouched, so the item passed should
     * be for the hobby already shown.
     */
    fun bindSelection(item: HobbyItem?) {
        entity = item
        if (entity != null && entity!!.isSelected) {
            binding.selected.visibility = View.VISIBLE
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    binding.tvName.context,
                    R.color.soda_blue_day_night
                )
            )
            binding.tvName.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            binding.selected.visibility = View.GONE
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    binding.tvName.context,
                    R.color.day_00_night_cf
                )
            )
            binding.tvName.setTypeface(Typeface.DEFAULT)
        }
    }
}
