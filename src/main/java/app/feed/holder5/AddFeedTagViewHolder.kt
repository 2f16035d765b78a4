/*
 * Shows an add-tag entry: bind writes the tag's action name into the label and stores the tag, and
 * a click anywhere on the item hands that stored tag to the listener.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileThemePhotoItemBinding
import cn.com.cybetix.soda.app.evolution.main.profile.entity.AddFeedTag

class AddFeedTagViewHolder constructor(
    parent: ViewGroup,
    private val listener: FeedActionListener,
    private val binding: ProfileThemePhotoItemBinding = ProfileThemePhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(::handleClick)
    }
    private var tag: AddFeedTag? = null
    private fun handleClick(view: View) {
        // Clicks before the first bind, or after binding null, are ignored.
        tag?.let { listener.onAddTagClick(it) }
    }
    fun bind(tag: AddFeedTag?) {
        binding.tvName.text = tag?.actionName
        this.tag = tag
    }
}
