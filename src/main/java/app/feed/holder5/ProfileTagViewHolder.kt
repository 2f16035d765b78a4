/*
 * Shows a profile tag entry that reports the bound tag to an optional listener when the item is
 * clicked.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileThemeMediaItemBinding2
import cn.com.cybetix.soda.app.evolution.main.profile.entity.AddFeedTag

class ProfileTagViewHolder constructor(
    parent: ViewGroup,
    private val listener: FeedActionListener?,
    private val binding: ProfileThemeMediaItemBinding2 = ProfileThemeMediaItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {
    private var tag: AddFeedTag? = null
    private fun handleClick(view: View) {
        tag?.let { listener?.onAddTagClick(it) }
    }

    fun bind(tag: AddFeedTag?) {
        binding.tvName.text = tag?.actionName
        // The click handler is attached on every bind instead of at construction, so an item that
        // was never bound does not react to taps.
        itemView.setOnClickListener(::handleClick)
        this.tag = tag
    }
}
