/*
 * Shows a user's feed items in a RecyclerView and picks one of eight holder layouts per item. A
 * tag-adding card is used when addFeedTag is set; otherwise show.type selects video, text or
 * activity, and anything else is chosen by photo count. submitList passes lists to an
 * AsyncListDiffer, which diffs them off the main thread with FeedDiffCallback and notifies this
 * adapter. Full binds re-derive the view type for the position, while partial binds hand the new
 * FeedInfo payload to the matching holder's setter.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.holder5.AddFeedTagViewHolder
import app.feed.holder5.DescViewHolder
import app.feed.holder5.FeedActionListener
import app.feed.holder5.FeedPhotosViewHolder
import app.feed.holder5.FeedVideoViewHolder
import app.feed.holder5.MeetUpViewHolder
import app.feed.holder5.SinglePhotoViewHolder
import app.feed.holder5.ThreePhotoViewHolder
import app.feed.holder5.TwoPhotoViewHolder
import app.feed.viewholder.ErrorDataHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo

class ProfileShowAdapter(
    private val listener: FeedActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created lazily on first use, because it needs this adapter to send its updates to.
     */
    private val differLazy = lazy {
        AsyncListDiffer(
            this,
            FeedDiffCallback()
        )
    }

    private val differ: AsyncListDiffer<FeedInfo>
        get() = differLazy.value

    companion object {
        private const val TYPE_PHOTO_1 = 1
        private const val TYPE_PHOTO_2 = 2
        private const val TYPE_PHOTO_3 = 3
        private const val TYPE_PHOTO_4 = 4
        private const val TYPE_VIDEO = 5
        private const val TYPE_DESCRIPTION = 6
        private const val TYPE_ADD_TAG = 7
        private const val TYPE_MEET_ACTIVITY = 8
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // A position past the end gives a null feed, which falls through to type 0.
        val feed = differ.currentList.getOrNull(position)
        if (feed?.addFeedTag != null) {
            return TYPE_ADD_TAG
        }
        // Examples: a "video" item gives 5; an item of another type with 2 photos gives 2 and with
        // 6 photos gives 4. No photos or no show gives 0, which has no holder of its own and
        // becomes an ErrorDataHolder.
        return when (feed?.show?.type) {
            "video" -> TYPE_VIDEO
            "text" -> TYPE_DESCRIPTION
            "activity" -> TYPE_MEET_ACTIVITY
            else -> {
                // 按图片数量区分类型，4 张及以上共用一种
                feed?.show?.photos?.size?.coerceAtMost(4) ?: 0
            }
        }
    }

    /**
     * A null list is ignored, leaving the current list shown.
     */
    fun submitList(list: List<FeedInfo>?) {
        if (list != null) differ.submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList.getOrNull(position) ?: return
        // The type is derived again from the position, and each cast is a safe cast, so a holder
        // whose class does not match is left unbound.
        when (getItemViewType(position)) {
            TYPE_PHOTO_1 -> (holder as? SinglePhotoViewHolder)?.bindFeed(item)
            TYPE_PHOTO_2 -> (holder as? TwoPhotoViewHolder)?.bindFeed(item)
            TYPE_PHOTO_3 -> (holder as? ThreePhotoViewHolder)?.bindFeed(item)
            TYPE_PHOTO_4 -> (holder as? FeedPhotosViewHolder)?.bind(item)
            TYPE_VIDEO -> (holder as? FeedVideoViewHolder)?.bind(item)
            TYPE_DESCRIPTION -> (holder as? DescViewHolder)?.bind(item)
            TYPE_ADD_TAG -> (holder as? AddFeedTagViewHolder)?.bind(item.addFeedTag)
            TYPE_MEET_ACTIVITY -> (holder as? MeetUpViewHolder)?.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PHOTO_1 -> SinglePhotoViewHolder(parent, listener)
            TYPE_PHOTO_2 -> TwoPhotoViewHolder(parent, listener)
            TYPE_PHOTO_3 -> ThreePhotoViewHolder(parent, listener)
            TYPE_PHOTO_4 -> FeedPhotosViewHolder(parent, listener)
            TYPE_VIDEO -> FeedVideoViewHolder(parent, listener)
            TYPE_DESCRIPTION -> DescViewHolder(parent, listener)
            TYPE_ADD_TAG -> AddFeedTagViewHolder(parent, listener)
            TYPE_MEET_ACTIVITY -> MeetUpViewHolder(parent, listener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Empty payloads mean a full bind through the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is used, and one that is not a FeedInfo is dropped.
            // AddFeedTagViewHolder and ErrorDataHolder get no partial update.
            val payload = payloads.firstOrNull() as? FeedInfo ?: return
            when (holder) {
                is SinglePhotoViewHolder -> holder.setFeed(payload)
                is TwoPhotoViewHolder -> holder.setFeed(payload)
                is ThreePhotoViewHolder -> holder.setFeed(payload)
                is FeedPhotosViewHolder -> holder.setFeedInfo(payload)
                is FeedVideoViewHolder -> holder.setFeed(payload)
                is DescViewHolder -> holder.setFeed(payload)
                is MeetUpViewHolder -> holder.bindItem(payload)
            }
        }
    }

    private class FeedDiffCallback : DiffUtil.ItemCallback<FeedInfo>() {
        override fun areItemsTheSame(oldItem: FeedInfo, newItem: FeedInfo): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: FeedInfo, newItem: FeedInfo): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * The new item is sent whole as the payload read by the three-argument onBindViewHolder.
         */
        override fun getChangePayload(oldItem: FeedInfo, newItem: FeedInfo): Any? {
            return newItem
        }
    }

}
