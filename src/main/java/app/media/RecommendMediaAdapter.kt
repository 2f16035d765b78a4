/*
 * Shows a single RecyclerView list that holds either recommended media or search results. Each
 * entry is wrapped in a MediaItem with a type tag, 0 or 1, that selects the view holder. Lists go
 * through AsyncListDiffer, which diffs on a background thread and then updates the adapter, so
 * item count, view type and binding all read differ.currentList.
 */
package app.media

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.ErrorDataHolder
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.entity.RecommendMediaInfo
import cn.com.cybetix.soda.app.main.search.entity.SearchMediaInfo

class RecommendMediaAdapter(
    private val listener: OnItemClickListener<Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ by lazy {
        AsyncListDiffer(
            this,
            MediaDiffCallback()
        )
    }

    override fun getItemCount(): Int = differ.currentList.size
    /**
     * A position outside the current list gives -1, which onCreateViewHolder turns into an
     * ErrorDataHolder.
     */
    override fun getItemViewType(position: Int): Int = differ.currentList.getOrNull(position)?.type ?: -1

    class MediaItem(val type: Int, val id: Long, val data: Any)

    fun submitMedia(list: List<RecommendMediaInfo>) {
        differ.submitList(list.map { MediaItem(0, it.id, it) })
    }

    fun submitSearch(list: List<SearchMediaInfo>) {
        // Clearing first means the new search list is inserted whole rather than diffed against
        // the old one, so no leftover rows are animated as moved or changed.
        differ.submitList(null)
        differ.submitList(list.map { MediaItem(1, it.id, it) })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = differ.currentList.getOrNull(position)?.data
        // A failed cast binds null, and the holder receives no item.
        when (holder) {
            is RecommendMediaViewHolder -> holder.bind(data as? RecommendMediaInfo)
            is SearchMediaCompactViewHolder -> holder.bind(data as? SearchMediaInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> RecommendMediaViewHolder(parent, listener)
            1 -> SearchMediaCompactViewHolder(parent, listener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    private class MediaDiffCallback : DiffUtil.ItemCallback<MediaItem>() {
        override fun areItemsTheSame(
            oldItem: MediaItem,
            newItem: MediaItem
        ): Boolean {
            // Identity is the id alone, so a recommend item and a search item with the same id
            // count as the same row.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MediaItem,
            newItem: MediaItem
        ): Boolean {
            // Fields inside data are not compared, so an item whose other fields change while
            // keeping the same id keeps its old binding.
            return oldItem.type == newItem.type && oldItem.id == newItem.id
        }
    }

    companion object
}
