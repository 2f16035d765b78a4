/*
 * Binds one AddFeedTag into a list row: its action name fills the name text, and tapping the row
 * passes that tag to the listener's onAddTagClick.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileThemeMusicListItemBinding
import cn.com.cybetix.soda.app.evolution.main.profile.entity.AddFeedTag

class AddFeedTagViewHolder2(
    itemView: ViewGroup,
    private val listener: FeedActionListener?,
    private val binding: ProfileThemeMusicListItemBinding = ProfileThemeMusicListItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView, false
    )
): RecyclerView.ViewHolder(binding.root) {

    fun bind(addFeedTag: AddFeedTag?) {
        binding.name.text = addFeedTag?.actionName
        // The handler is replaced on each bind, so a recycled row reports its newest tag; with a
        // null tag, taps do nothing.
        itemView.setOnClickListener {
            addFeedTag?.let { listener?.onAddTagClick(it) }
        }
        tag = addFeedTag
    }

    private var tag: AddFeedTag? = null

}
