/*
 * Backs a relation list in a RecyclerView whose rows are RelationEntityWrapper values tagged by
 * type: 0 for a user row, 1 for a placeholder row, 2 for a search header row, and anything else
 * for an error row. Every mutation builds a fresh list and passes it to submit, which records it
 * in submittedList and hands it to an AsyncListDiffer, while rendering reads the differ's
 * currentList. ItemDiffCallback matches user rows by id and returns the new wrapper as the change
 * payload, which the payload bind path uses to refresh only the relation button. Callers set
 * headerItem and then call validateHeader, whose result in showHeader decides whether updateUsers
 * keeps the header at the top.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.ErrorDataHolder
import app.profile.relation.EmptyViewHolder
import app.profile.relation.ItemViewHolder
import app.profile.relation.RelationActionListener
import app.profile.relation.UserRelationViewHolder
import app.relation.RelationEntityWrapper
import app.text2.LinkifyHelper
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

class RelationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header row, shown only when validateHeader finds its searchText matches the user pattern;
     * partial binds of ItemViewHolder read this field rather than the payload.
     */
    var headerItem: RelationEntityWrapper? = null

    //用于控制 头部item 是否显示
    private var showHeader: Boolean = false

    /**
     * AsyncListDiffer computes diffs off the main thread. currentList changes only once a diff is
     * dispatched, so the read-copy-submit methods below copy submittedList instead.
     */
    private val adapter: AsyncListDiffer<RelationEntityWrapper> by lazy {
        AsyncListDiffer(this, ItemDiffCallback())
    }

    /** The list last submitted, so a second update before the first is dispatched keeps the first. */
    private var submittedList: List<RelationEntityWrapper> = emptyList()

    private fun submit(list: List<RelationEntityWrapper>) {
        submittedList = list
        adapter.submitList(list)
    }

    /**
     * A single shared type-1 row with no user, used by refreshHeader whenever the header is not
     * shown; the diff treats any two type-1 rows as the same, unchanged item.
     */
    private val placeholderItem = RelationEntityWrapper(1, null, false)

    override fun getItemCount(): Int {
        return adapter.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Past the end of the current list this reports 0, the user row type.
        return adapter.currentList.getOrNull(position)?.type ?: 0
    }

    /**
     * Appends to the last submitted list instead of replacing it, so successive pages add up; a
     * null list is ignored, and new rows start unchecked.
     */
    fun setUserList(list: List<UserInfo>?) {
        list?.let {
            val toList = mutableListOf<RelationEntityWrapper>()
            toList.addAll(submittedList)
            toList.addAll(it.map { item -> RelationEntityWrapper(0, userInfo = item, isUpdate = false) })
            submit(toList)
        }
    }

    fun getUserList(): List<UserInfo?> {
        // Reads currentList, so users submitted but not yet dispatched by the differ are missing;
        // rows that carry no user are skipped.
        return adapter.currentList.asSequence().filter { it.userInfo != null }
            .mapIndexed { _, item -> item.userInfo }.toList()
    }

    fun getCheckedState(userInfo: UserInfo): Boolean? {
        // Returns null when no row has this user's id, otherwise the checked flag of the first
        // match.
        return adapter.currentList.firstOrNull { it.userInfo?.id == userInfo.id }?.isUpdate
    }

    /**
     * Replaces the whole list: the header first only if showHeader was set by validateHeader and
     * headerItem is non-null, then every user unchecked.
     */
    fun updateUsers(users: List<UserInfo>) {
        val toList = mutableListOf<RelationEntityWrapper>()
        if (showHeader) {
            headerItem?.let { toList.add(it) }
        }
        toList.addAll(users.map { RelationEntityWrapper(0, userInfo = it, isUpdate = false) })
        submit(toList)
    }

    /**
     * Resets the list to a single row, dropping all users: the header when it is shown, otherwise
     * the placeholder.
     */
    fun refreshHeader() {
        val list = mutableListOf<RelationEntityWrapper>()
        val header = headerItem
        if (header != null && showHeader) {
            list.add(header)
        } else {
            list.add(placeholderItem)
        }

        submit(list)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder is UserRelationViewHolder) {
                // A non-empty payload list holds the new wrappers from getChangePayload; only the
                // latest matters, so the last entry refreshes the button without a full rebind.
                val wrapper = payloads[payloads.size - 1]
                holder.updateButton(wrapper as RelationEntityWrapper)
            }
            if (holder is ItemViewHolder) {
                // Header holders are rebound from headerItem, not from the payload.
                holder.bind(headerItem)
            }
        }
    }

    var clickListener: RelationActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // clickListener is read at creation, so assigning it later does not reach existing
        // holders; ItemViewHolder receives it only if it also implements OnSodaIdClickListener,
        // otherwise null.
        return when (viewType) {
            0 -> UserRelationViewHolder(
                parent,
                clickListener
            )
            1 -> EmptyViewHolder.create(parent)
            2 -> ItemViewHolder(parent, clickListener as? ItemViewHolder.OnSodaIdClickListener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }


    fun updateUserRelation(userInfo: UserInfo, relationShip: Int) {
        // The lookup uses submittedList so a submit still being diffed is not lost; the row is
        // rebuilt from the passed userInfo with the new relationShip and its checked flag reset to
        // false, and unknown ids change nothing.
        val index = submittedList.indexOfFirst { it.userInfo?.id == userInfo.id }
        if (index >= 0) {
            val list = mutableListOf<RelationEntityWrapper>()
            list.addAll(submittedList)
            list[index] = RelationEntityWrapper(
                0,
                userInfo.copy(relationShip = relationShip),
                false
            )
            submit(list)
        }
    }

    /**
     * Example: with {42 to 1}, every row whose user id is 42 becomes a type-0 row holding a copy
     * of its stored user with relationShip 1, unchecked, while other rows keep their wrappers; an
     * empty map submits nothing.
     */
    fun updateRelationships(hashMap: HashMap<Long, Int>) {
        if (hashMap.isNotEmpty()) {
            val list = mutableListOf<RelationEntityWrapper>()
            list.addAll(submittedList)
            for (index in list.indices) {
                val wrapper = list[index]
                wrapper.userInfo?.run {
                    hashMap[this.id]?.let {
                        list[index] = RelationEntityWrapper(
                            0,
                            userInfo = copy(relationShip = it),
                            isUpdate = false
                        )
                    }
                }
            }
            submit(list)
        }
    }

    /**
     * 解析search 监测是否应该显示头部
     */
    fun validateHeader() {
        headerItem?.let { item ->
            val searchText = (item.searchText ?: "").replace(" ", "")
            showHeader = LinkifyHelper.getUserPattern().matcher(searchText).matches()
            if (showHeader) {
                val list = mutableListOf<RelationEntityWrapper>().apply {
                    add(item)
                }
                // The list becomes the header alone, dropping any users.
                submit(list)
                //列表只存在一个，直接更新
                notifyItemChanged(0)
            } else {
                // With showHeader now false, refreshHeader installs the placeholder.
                refreshHeader()
            }
        }
    }

    fun updateUserChecked(userInfo: UserInfo, checked: Boolean) {
        // Unlike updateUserRelation, this stores the passed userInfo unchanged and sets the
        // checked flag from the argument; unknown ids change nothing.
        val index = submittedList.indexOfFirst { it.userInfo?.id == userInfo.id }
        if (index >= 0) {
            val list = mutableListOf<RelationEntityWrapper>()
            list.addAll(submittedList)
            list[index] = RelationEntityWrapper(0, userInfo = userInfo, isUpdate = checked)
            submit(list)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only user and header holders bind data; placeholder and error holders show fixed
        // content.
        if (holder is UserRelationViewHolder) {
            holder.bind(adapter.currentList[position])
        }
        if (holder is ItemViewHolder) {
            holder.bind(adapter.currentList.getOrNull(position))
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<RelationEntityWrapper>() {

        /**
         * User rows match by id alone, so two rows with no user also match; other rows match when
         * equal or when both are placeholders, so headers with different data count as different
         * items.
         */
        override fun areItemsTheSame(
            oldItem: RelationEntityWrapper,
            newItem: RelationEntityWrapper
        ): Boolean {
            // Id 相同，就认为是同一个对象
            // 用户对象，关注状态变更时，即使id相同， 但内容已变更
            return if (oldItem.type == 0 && newItem.type == 0) {
                // 对于用户item，判断id相同
                oldItem.userInfo?.id == newItem.userInfo?.id
            } else {
                if (oldItem == newItem) {
                    true
                } else {
                    oldItem.type == 1 && newItem.type == 1
                }
            }
        }

        override fun areContentsTheSame(
            oldItem: RelationEntityWrapper,
            newItem: RelationEntityWrapper
        ): Boolean {
            //类型相同且都是用户类型时，再对比用户关注状态、是否被选中状态
            return if (oldItem.type == newItem.type) {
                // A user row is unchanged only when relationShip and the checked flag both match,
                // otherwise it falls through to the final false; headers compare searchText,
                // placeholders always count as equal, and unknown types never do.
                if (oldItem.type == 0) {
                    if (oldItem.userInfo?.relationShip == newItem.userInfo?.relationShip && oldItem.isUpdate == newItem.isUpdate) {
                        return true
                    }
                }
                if (oldItem.type == 2) {
                    return oldItem.searchText == newItem.searchText
                }
                if (oldItem.type == 1) {
                    return true
                }
                false
            } else {
                false
            }
        }

        override fun getChangePayload(
            oldItem: RelationEntityWrapper,
            newItem: RelationEntityWrapper
        ): Any {
            // The new wrapper becomes the payload that onBindViewHolder passes to updateButton.
            return newItem
        }
    }
}
