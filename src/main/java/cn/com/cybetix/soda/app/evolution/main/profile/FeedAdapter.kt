/*
 * Shows FeedInfo entries in a RecyclerView through an AsyncListDiffer, which diffs each submitted
 * list against the current one and posts only the changes. Each entry picks its holder kind, and a
 * changed entry comes back as a payload so the partial bind can pass the new FeedInfo to the
 * holder already on screen.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import app.feed.holder5.FeedActionListener
import app.feed.holder5.ProfileTagViewHolder
import app.feed.holder5.ShowViewHolder
import app.feed.viewholder.ErrorDataHolder

class FeedAdapter(private val viewListener: FeedActionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val differ by lazy { AsyncListDiffer(this, FeedDiffCallback()) }

    /**
     * A null list is ignored and the shown list stays; an empty list clears it.
     */
    fun submitFeeds(list: List<FeedInfo>?) {
        list?.let {
            differ.submitList(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val flags = differ.currentList
        val feed = flags.getOrNull(position)
        // An entry with an addFeedTag gets the tag layout and any other entry gets the status
        // layout; a position outside the list yields -1, which onCreateViewHolder turns into
        // ErrorDataHolder.
        return if (feed == null) -1 else if (feed.addFeedTag != null) ADD_FEED_VIEW_TYPE else STATUS_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            STATUS_VIEW_TYPE -> {
                holder = ShowViewHolder(parent, viewListener)
            }
            ADD_FEED_VIEW_TYPE -> {
                holder = ProfileTagViewHolder(parent, viewListener)
            }
            else -> {
                holder = ErrorDataHolder(parent)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val flags = differ.currentList
        val feed = flags.getOrNull(position)
        // ErrorDataHolder is never bound, and nothing is bound for a position without an entry.
        if (feed == null) return

        if (holder is ShowViewHolder) {
            holder.bind(feed)
        } else if (holder is ProfileTagViewHolder) {
            holder.bind(feed.addFeedTag)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // With no payloads the base class falls back to the two-argument full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        if (holder is ShowViewHolder) {
            // Several payloads can build up for one position, and the last is the newest FeedInfo;
            // holders other than ShowViewHolder ignore the partial bind.
            val newObj = payloads.getOrNull(payloads.size - 1)

            val newFeed: FeedInfo? = if (newObj is FeedInfo) newObj else null
            holder.setFeed(newFeed)
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    private class FeedDiffCallback : DiffUtil.ItemCallback<FeedInfo>() {
        override fun areItemsTheSame(oldItem: FeedInfo, newItem: FeedInfo): Boolean {
            // Entries match only as the same instance, so an equal feed in a new object counts as
            // a removal plus an insertion.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: FeedInfo, newItem: FeedInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun getChangePayload(oldItem: FeedInfo, newItem: FeedInfo): FeedInfo {
            return newItem
        }

    }

    companion object {
        private const val STATUS_VIEW_TYPE = 1
        private const val ADD_FEED_VIEW_TYPE = 2
    }
}
