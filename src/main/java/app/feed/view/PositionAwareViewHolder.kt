/*
 * Footer row for the visitor feed that swaps its divider and tag by position. By default the
 * binding is inflated with the passed ViewGroup's context and not attached to it.
 */
package app.feed.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedVisitorFooterListItemBinding

/**
 * 适用于FeedVisitorFooterListItemBinding
 */
class PositionAwareViewHolder(
    itemView: ViewGroup,
    private val binding: FeedVisitorFooterListItemBinding =
        FeedVisitorFooterListItemBinding.inflate(
            LayoutInflater.from(itemView.context),
            itemView, false
        )
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reads layoutPosition, so call once the holder has a position. At position 0 the tag shows
     * and the divider hides; every other position gets the reverse.
     */
    fun updateVisibility() {
        binding.divider.visibility = if (layoutPosition == 0) View.GONE else View.VISIBLE
        binding.tvTag.visibility = if (layoutPosition == 0) View.VISIBLE else View.GONE
    }

}
