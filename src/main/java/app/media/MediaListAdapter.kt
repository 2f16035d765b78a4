/*
 * Shows recommended or searched media in one RecyclerView. Each entry is wrapped in a ListItem
 * whose viewType picks the holder: 0 for recommendations, 1 for search results, anything else an
 * error holder. An AsyncListDiffer owns the current list, which item count, view type and binding
 * all read.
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

class MediaListAdapter(private val listener: OnItemClickListener<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    class ListItem(
        val viewType: Int,
        val id: Long,
        val data: Any,
    )

    private class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Contents compare only type and id, so a changed title under the same id is not rebound
         * by the diff.
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem.viewType == newItem.viewType && oldItem.id == newItem.id
        }

    }

    private val differ by lazy { AsyncListDiffer(this, ItemDiffCallback()) }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // -1 for a position outside the list sends onCreateViewHolder to the error holder.
        return differ.currentList.getOrNull(position)?.viewType ?: -1
    }

    fun submitRecommendList(list: List<RecommendMediaInfo>) {
        differ.submitList(list.map {
            ListItem(0, it.id, it)
        })
    }

    fun submitSearchList(list: List<SearchMediaInfo>) {
        // Clearing first empties the list, so new search results arrive as plain inserts instead
        // of a diff against old results.
        differ.submitList(null)
        differ.submitList(list.map {
            ListItem(1, it.id, it)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecommendMediaViewHolder2) {
            // The as? cast gives null when the entry is missing or holds another type.
            holder.bind(differ.currentList.getOrNull(position)?.data as? RecommendMediaInfo)
        } else if (holder is SearchMediaViewHolder) {
            holder.bind(differ.currentList.getOrNull(position)?.data as? SearchMediaInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> RecommendMediaViewHolder2(parent, listener)
            1 -> SearchMediaViewHolder(parent, listener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }
}
