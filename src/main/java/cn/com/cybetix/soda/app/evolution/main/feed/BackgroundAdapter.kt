/*
 * Shows a horizontal strip of text-style backgrounds where at most one entry carries a selection
 * mark. The adapter keeps its own mutable list of BackgroundData and pushes a copy of it into an
 * AsyncListDiffer after every change, and the rows are drawn from that copy. A row click goes from
 * the view holder to the adapter's internal listener, which moves the selection first and then
 * notifies the outer listener. When only the selection changes, the diff sends the new item as a
 * payload, so the row toggles its check mark without reloading its preview image.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedContentTextColorItemBinding
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.view.ImageViewUtils
import app.ui.viewholder.OnItemClickListener

class BackgroundAdapter(
    private val listener: OnItemClickListener<FeedTextStyle?>
) : RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>() {
    /**
     * Rows are drawn from differ.currentList, while items is the editable source; the two can
     * differ briefly because diffing runs off the main thread.
     */
    private val differ = AsyncListDiffer(this, BackgroundDiffCallback())

    data class BackgroundData(val background: FeedTextStyle, val isSelected: Boolean = false)

    private val items = mutableListOf<BackgroundData>()

    /**
     * This reads items rather than the differ, so a new selection is visible here as soon as
     * selectPosition returns, before the diff has been applied.
     */
    val selectedBackground: FeedTextStyle?
        get() = items.find { it.isSelected }?.background

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        return holder.bind(differ.currentList.getOrNull(position))
    }

    /**
     * Each payload is the new BackgroundData from getChangePayload, so only the selection icon is
     * refreshed and the cover image keeps its current state.
     */
    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Payloads only carry the new selection state.
            payloads.forEach {
                when (it) {
                    is BackgroundData -> holder.bindSelection(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        return BackgroundViewHolder.create(parent, itemListener)
    }

    // Selects the item at the given position and clears any previous selection.
    fun selectPosition(position: Int) {
        // Example: with [A selected, B, C], selectPosition(2) replaces A with an unselected copy
        // and C with a selected copy, and leaves B untouched. A position outside the list clears
        // the selection.
        items.forEachIndexed { index, item ->
            if (index == position) {
                items[index] = item.copy(isSelected = true)
            } else if (item.isSelected) {
                items[index] = item.copy(isSelected = false)
            }
        }
        // The differ is given a fresh copy because it ignores a list it already holds and must not
        // see later changes to items while it diffs.
        val currentList = ArrayList(items)
        differ.submitList(currentList)
    }

    /**
     * New backgrounds are appended unselected after the existing ones, and the existing selection
     * is kept.
     */
    fun addBackgrounds(list: List<FeedTextStyle>) {
        items.addAll(list.map { BackgroundData(it, false) })
        differ.submitList(ArrayList(items))
    }

    /**
     * The selection moves before the outer listener runs, so selectedBackground already returns
     * the clicked style inside that callback.
     */
    private val itemListener = object : OnItemClickListener<FeedTextStyle?> {
        override fun onItemClick(position: Int, item: FeedTextStyle?) {
            selectPosition(position)
            listener.onItemClick(position, item)
        }
    }

    class BackgroundViewHolder(
        private val binding: FeedContentTextColorItemBinding,
        private val listener: OnItemClickListener<FeedTextStyle?>
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {

            fun create(parent: ViewGroup, listener: OnItemClickListener<FeedTextStyle?>): BackgroundViewHolder {
                val inflate = LayoutInflater.from(parent.context)
                val binding = FeedContentTextColorItemBinding.inflate(inflate, parent, false)
                return BackgroundViewHolder(binding, listener)
            }
        }

        private var data: BackgroundData? = null

        init {
            itemView.setOnClickListener {
                // layoutPosition is read at click time, so the position reflects where the row is
                // drawn now. The item is null if the holder has not been bound yet.
                listener.onItemClick(layoutPosition, data?.background)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun bind(data: BackgroundData?) {
            this.data = data
            data?.let {
                ImageViewUtils.setImageResource(binding.ivCover, it.background.previewDrawable)
            }
            updateSelection(data)
        }

        fun bindSelection(item: BackgroundData?) {
            this.data = item
            updateSelection(item)
        }

        private fun updateSelection(item: BackgroundData?) {
            binding.ivSelect.isVisible = item?.isSelected == true
        }

    }

    class BackgroundDiffCallback : DiffUtil.ItemCallback<BackgroundData>() {

        override fun areItemsTheSame(oldItem: BackgroundData, newItem: BackgroundData): Boolean {
            return oldItem.background.styleId == newItem.background.styleId
        }

        /**
         * Only the selection flag decides whether the content changed, so any row whose flag flips
         * is rebound.
         */
        override fun areContentsTheSame(oldItem: BackgroundData, newItem: BackgroundData): Boolean {
            return oldItem.isSelected == newItem.isSelected
        }

        override fun getChangePayload(oldItem: BackgroundData, newItem: BackgroundData): Any? {
            // Returning the new item makes it the payload handled by the three-argument
            // onBindViewHolder.
            return newItem
        }
    }
}
