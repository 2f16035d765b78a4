/*
 * A RecyclerView adapter for the visitor list that mixes header and divider placeholders with
 * VisitorResponse rows. Items live in an AsyncListDiffer: appendItems extends the current list and
 * submitItems replaces it. Both pass the list through filterDuplicateHeaders, so at most one
 * header and one divider remain. View types are chosen from each item's class, and unrecognised
 * items fall back to an error holder.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.VisitorResponse
import app.feed.view.HeaderViewHolder
import app.feed.view.PositionAwareViewHolder
import app.feed.viewholder.ErrorDataHolder
import app.profile2.UserInfoCallback
import app.profile2.VisitorViewHolder

class VisitorListAdapter(
    private val listener: UserInfoCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_UNKNOWN = -1
        private const val VIEW_TYPE_PROFILE_HEADER = 0
        private const val VIEW_TYPE_PROFILE_DIVIDER = 1
        private const val VIEW_TYPE_VISITOR_ITEM = 2
    }

    /**
     * Created on first use and bound to this adapter, which receives its update notifications.
     */
    private val differ: AsyncListDiffer<Any> by lazy {
        AsyncListDiffer(this, VisitorDiffCallback())
    }

    fun appendItems(items: List<Any>) {
        // currentList is read-only, so a new list is built from it plus the incoming items.
        val list = ArrayList<Any>()
        list.addAll(differ.currentList)
        list.addAll(items)
        differ.submitList(filterDuplicateHeaders(list))
    }

    fun submitItems(items: List<Any>) {
        // Clearing first makes the next submit insert every item against an empty list instead of
        // diffing against the old rows.
        differ.submitList(null)
        differ.submitList(filterDuplicateHeaders(items))
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions and unknown item classes both map to VIEW_TYPE_UNKNOWN.
        val item = differ.currentList.getOrNull(position)
        return when (item) {
            is ProfileHeaderItem -> VIEW_TYPE_PROFILE_HEADER
            is ProfileDividerItem -> VIEW_TYPE_PROFILE_DIVIDER
            is VisitorResponse -> VIEW_TYPE_VISITOR_ITEM
            else -> VIEW_TYPE_UNKNOWN
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VisitorViewHolder) {
            // A non-VisitorResponse item at this position is bound as null.
            holder.bindVisitor(differ.currentList.getOrNull(position) as? VisitorResponse)
        } else {
            // Other holders only refresh their visibility when they are a PositionAwareViewHolder;
            // the rest get no binding.
            if (holder is PositionAwareViewHolder)
                holder.updateVisibility()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PROFILE_HEADER -> HeaderViewHolder.create(parent)
            VIEW_TYPE_PROFILE_DIVIDER -> PositionAwareViewHolder(parent)
            VIEW_TYPE_VISITOR_ITEM -> VisitorViewHolder(parent, listener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    /**
     * Keeps the first ProfileHeaderItem and the first ProfileDividerItem in their original order
     * and drops any later ones; all other items pass through. For example, [H, D, V1, H, V2]
     * becomes [H, D, V1, V2].
     */
    private fun filterDuplicateHeaders(list: List<Any>): List<Any> {
        // 如果列表中已经存在布局头，就不再添加新的布局头了。
        var profileHeaderFound = false
        var profileDividerFound = false
        val result = ArrayList<Any>()
        for (item in list) {
            val added = when (item) {
                is ProfileHeaderItem -> {
                    if (profileHeaderFound) {
                        false
                    } else {
                        profileHeaderFound = true
                        true
                    }
                }
                is ProfileDividerItem -> {
                    if (profileDividerFound) {
                        false
                    } else {
                        profileDividerFound = true
                        true
                    }
                }
                else -> true
            }

            if (added) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * 头部占位项，列表中只保留第一个。
     */
    class ProfileHeaderItem

    /**
     * 分隔占位项，列表中只保留第一个。
     */
    class ProfileDividerItem

    private class VisitorDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return true
        }

        /**
         * Two visitor rows count as unchanged when their userInfo ids match, including when both
         * are null; all other pairs count as unchanged.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is VisitorResponse && newItem is VisitorResponse) {
                return oldItem.userInfo?.id == newItem.userInfo?.id
            }
            return true
        }

        /**
         * The whole new item serves as the change payload.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any {
            return newItem
        }
    }
}
