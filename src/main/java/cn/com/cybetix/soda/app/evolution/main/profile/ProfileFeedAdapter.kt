/*
 * Displays a list of FeedInfo items in a RecyclerView. Items that carry addFeedTag get a
 * tag-adding card, and the rest get a show card. submitList hands each new list to an
 * AsyncListDiffer, which compares it with the current list through FeedDiffCallback off the main
 * thread and then sends the inserts, moves and changes to this adapter. A changed item comes back
 * to onBindViewHolder with the new FeedInfo as payload, so a ShowCardViewHolder can refresh in
 * place instead of being rebound from scratch.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.holder5.AddFeedTagViewHolder2
import app.feed.holder5.FeedActionListener
import app.feed.holder5.ShowCardViewHolder
import app.feed.viewholder.ErrorDataHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo

/**
 * Feed Adapter，基于 BaseRecyclerAdapter + DiffUtil。
 * 仅处理 ShowCardViewHolder 与 AddFeedTagViewHolder2。
 */
class ProfileFeedAdapter(
    private val listener: FeedActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids. Any other value, such as RecyclerView.INVALID_TYPE, falls through to
     * ErrorDataHolder in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_NORMAL = 1
        private const val TYPE_ADD_TAG = 2
    }

    /**
     * Built on first access, since the differ needs this adapter instance to post its list updates
     * to.
     */
    private val differLazy = lazy {
        AsyncListDiffer(
            this,
            FeedDiffCallback()
        )
    }

    private val differ: AsyncListDiffer<FeedInfo>
        get() = differLazy.value

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // A position outside the current list gives INVALID_TYPE, which onCreateViewHolder turns
        // into an ErrorDataHolder.
        val feed = differ.currentList.getOrNull(position) ?: return RecyclerView.INVALID_TYPE
        return when {
            feed.addFeedTag != null -> TYPE_ADD_TAG
            else -> TYPE_NORMAL
        }
    }

    fun submitList(list: List<FeedInfo>?) {
        // A null list is ignored and the shown list stays as it is; an empty list clears it.
        if (list != null) differ.submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList.getOrNull(position) ?: return
        when (holder) {
            is ShowCardViewHolder -> holder.bind(item)
            is AddFeedTagViewHolder2 -> holder.bind(item.addFeedTag)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NORMAL -> ShowCardViewHolder(parent, listener)
            TYPE_ADD_TAG -> AddFeedTagViewHolder2(parent, listener)
            else -> ErrorDataHolder(parent)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the base implementation calls the two-argument onBindViewHolder for a
        // full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Several queued payloads collapse to the newest FeedInfo. Holders other than
            // ShowCardViewHolder are not updated by a partial bind.
            val payload = payloads.lastOrNull()
            if (holder is ShowCardViewHolder) {
                holder.setFeed(payload as? FeedInfo)
                return
            }
        }
    }

    private class FeedDiffCallback : DiffUtil.ItemCallback<FeedInfo>() {
        override fun areItemsTheSame(oldItem: FeedInfo, newItem: FeedInfo): Boolean {
            // Items match by id, so a rebuilt FeedInfo with the same id is updated in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FeedInfo, newItem: FeedInfo): Boolean {
            return oldItem == newItem
        }

        /**
         * Only asked when the ids match but equals differs. The whole new item becomes the payload
         * read by the three-argument onBindViewHolder.
         */
        override fun getChangePayload(oldItem: FeedInfo, newItem: FeedInfo): Any? {
            return newItem
        }
    }

}
