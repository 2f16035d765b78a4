/*
 * An empty divider row for a feed list. It has no data or click handling, so only create is needed
 * to build it.
 */
package app.feed.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendDividerItemBinding

class PlaceholderViewHolder(private val binding: FeedRecommendDividerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val viewBinding = FeedRecommendDividerItemBinding.inflate(inflater, parent, false)
            return PlaceholderViewHolder(viewBinding)
        }
    }
}
