/*
 * Feeds a recommended-user list from an AsyncListDiffer whose entries are either UserInfo objects
 * or a single EmptyPlaceholder at the head of the list. Each batch is appended to the current
 * list, and the placeholder is added only when the list is still empty. The view type, chosen by
 * entry class, picks the placeholder or the user view holder, and only user rows are bound.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import app.feed.holder.FriendClickListener
import app.feed.holder.PlaceholderViewHolder
import app.feed.holder.UserRecommendViewHolder
import app.feed.viewholder.ErrorDataHolder

class UserListAdapter(private val listener: FriendClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_EMPTY = 0
        private const val TYPE_USER = 1
    }

    /**
     * The differ is created on first use, which occurs the first time the RecyclerView asks for
     * the item count.
     */
    private val differ by lazy { AsyncListDiffer(this, UserDiffCallback()) }

    class EmptyPlaceholder

    class UserDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem is UserInfo && newItem is UserInfo && oldItem.id == newItem.id) ||
                    (oldItem is EmptyPlaceholder && newItem is EmptyPlaceholder)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Rows matched by areItemsTheSame are never rebound by a diff.
            return true
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // Every entry other than the placeholder is treated as a user, and onBindViewHolder casts
        // it to UserInfo.
        return when (differ.currentList[position]) {
            is EmptyPlaceholder -> TYPE_EMPTY
            else -> TYPE_USER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserRecommendViewHolder -> holder.bindUser(differ.currentList[position] as UserInfo)
        }
    }

    // The first batch is preceded by a placeholder item.
    fun submitUsers(list: List<UserInfo>) {
        val newList = ArrayList<Any>()
        // Example: on an empty list, submitting [u1, u2] gives [P, u1, u2], and submitting [u3]
        // next gives [P, u1, u2, u3]. An empty first batch still leaves [P], so no second
        // placeholder is ever added.
        if (differ.currentList.isEmpty()) {
            newList.add(EmptyPlaceholder())
        }
        newList.addAll(differ.currentList)
        newList.addAll(list)
        differ.submitList(newList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_EMPTY -> PlaceholderViewHolder.create(parent)
            TYPE_USER -> UserRecommendViewHolder.create(parent, listener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }
}
