/*
 * Builds a tag item holder that only inflates its layout and binds no data, so every instance
 * shows the layout as inflated.
 */
package app.feed.holder3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendFriendTagItemBinding

/**
 * 空占位卡片 ViewHolder
 */
class EmptyCardHolder(
    private val binding: FeedRecommendFriendTagItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup): EmptyCardHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the item view itself; the parent
            // only supplies layout parameters.
            val binding = FeedRecommendFriendTagItemBinding.inflate(inflater, parent, false)
            return EmptyCardHolder(binding)
        }
    }
}
