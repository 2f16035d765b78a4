/*
 * Shows a friend list for a question screen by keeping a working list of typed row wrappers and
 * handing a copy of it to AsyncListDiffer, which works out the changes off the main thread and
 * drives the RecyclerView. Each public method rebuilds the working list for one screen layout and
 * submits it: loading, error, no-more, a page of users under a divider and state row, or a text
 * row under those kept rows. Counting and binding read the differ's current list, not the working
 * list. DiffCallback matches rows by type and key and sends payloads, so a change to a user, state
 * or hint row rebinds only its state or text.
 */
package cn.com.cybetix.soda.app.evolution.main.question

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.ErrorDataHolder
import app.photos.ActionViewHolder
import app.photos.ColoredTextHolder
import app.photos.FriendInviteViewHolder
import app.photos.StateViewHolder
import app.ui.viewholder.ActionHolder
import app.ui.viewholder.DrawableTextHolder
import app.ui.viewholder.LoadingHolder
import cn.com.cybetix.soda.R

class QuestionFriendAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val differ = AsyncListDiffer(this, DiffCallback())

    /**
     * Working copy that the mutators edit. It can run ahead of what is on screen until the differ
     * finishes, and getUserInfos and updateUser read and index this list, not the displayed one.
     */
    private val items = ArrayList<DataWrapper>()

    private fun submitList() {
        // A fresh copy is needed because AsyncListDiffer ignores a list that is the same instance
        // as the one it already holds, so resubmitting the mutated `items` would never update the
        // screen.
        differ.submitList(ArrayList(items))
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].type
    }

    fun addUsers(list: List<QuestionFriendListActivity.UserInfoWrapper>) {
        // Without any user rows yet, the list starts over with header and state rows.
        val empty = items.lastOrNull { it.data is QuestionFriendListActivity.UserInfoWrapper }
        if (empty == null) {
            items.clear()
            items.add(emptyHeader)
            items.add(createStateItem(0))
        }
        // User rows are appended after any existing ones, so repeated calls build up pages. Each
        // row's key is its user id, and the differ matches rows by that key.
        items.addAll(createUserItems(list))
        submitList()
    }

    fun getUserInfos(): List<QuestionFriendListActivity.UserInfoWrapper> {
        return items.asSequence().filter { it.data is QuestionFriendListActivity.UserInfoWrapper }
            .map { it.data as QuestionFriendListActivity.UserInfoWrapper }
            .toList()
    }

    fun updateState(state: Int) {
        // Only the first state row is changed, and only if its state differs. For example, with a
        // state row at 0, updateState(2) copies it with state 2. The diff sees the same type and
        // key 0 with different contents and sends payload 2, so StateViewHolder.bind(2) runs. If
        // the state is already equal or there is no state row, nothing is submitted.
        val index = items.indexOfFirst { it.type == ITEM_STATE && it.state != state }
        if (index >= 0) {
            items[index] = items[index].copy(state = state)
            submitList()
        }
    }

    /**
     * Nothing is submitted here, so the screen keeps its old rows until the next method that
     * submits.
     */
    fun clearItems() {
        items.clear()
    }


    fun showNoMore() {
        items.clear()
        items.add(emptyHeader)
        items.add(noMoreItem)
        submitList()
    }

    fun showText(text: String, state: Int) {
        // Keeps the divider and state rows, drops user rows and any earlier hint, then appends the
        // new hint. Hint rows all have key 0, so a later call matches the old hint and rebinds it
        // through a payload instead of inserting a new row.
        val list = items.filter { it.type == ITEM_DIVIDER || it.type == ITEM_STATE }
        items.clear()
        items.addAll(list)
        items.add(createTextItem(text, state))
        submitList()
    }

    fun showLoading() {
        items.clear()
        items.add(emptyHeader)
        items.add(loadingItem)
        submitList()
    }

    fun showError() {
        items.clear()
        items.add(emptyHeader)
        items.add(errorItem)
        submitList()
    }


    fun setUsers(list: List<QuestionFriendListActivity.UserInfoWrapper>) {
        items.clear()
        items.add(emptyHeader)
        items.add(createStateItem(0))
        items.addAll(createUserItems(list))
        submitList()
    }

    /**
     * `position` indexes the working list and is replaced only when it holds a user row. The list
     * is submitted either way, and an unchanged list produces no updates.
     */
    fun updateUser(position: Int, userInfo: QuestionFriendListActivity.UserInfoWrapper, state: Int) {
        val dataWrapper = items.getOrNull(position)
        if (dataWrapper != null) {
            if (dataWrapper.data is QuestionFriendListActivity.UserInfoWrapper) {
                items.set(position, dataWrapper.copy(data = userInfo, state = state))
            }
        }
        submitList()
    }

    /**
     * A full bind reads from the differ's list. If the row is missing or its data has a different
     * type, the holder gets null data and state 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FriendInviteViewHolder) {
            val dataWrapper = differ.currentList.getOrNull(position)
            val userInfo = dataWrapper?.data as? QuestionFriendListActivity.UserInfoWrapper
            holder.bind(userInfo, dataWrapper?.state ?: 0)
        } else if (holder is StateViewHolder) {
            val dataWrapper = differ.currentList.getOrNull(position)
            holder.bind(dataWrapper?.state ?: 0)
        } else if (holder is ColoredTextHolder) {
            val dataWrapper = differ.currentList.getOrNull(position)
            val text = dataWrapper?.data as? String
            holder.bind(text, dataWrapper?.state ?: 0)
        }
    }

    /**
     * The empty-state holder takes its text and icon from noMoreItem when it is created, so the
     * bind methods never pass it any data. View types not listed here fall back to
     * ErrorDataHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_DIVIDER -> {
                ActionViewHolder.create(parent, listener)
            }
            ITEM_USER -> {
                FriendInviteViewHolder.create(parent, listener)
            }
            ITEM_STATE -> {
                StateViewHolder.create(parent, listener)
            }
            ITEM_HINT -> {
                ColoredTextHolder.create(parent)
            }
            ITEM_LOADING -> {
                LoadingHolder.create(parent)
            }
            ITEM_ERROR -> {
                ActionHolder.create(parent, listener)
            }
            ITEM_EMPTY -> {
                val emptyData = noMoreItem.data as EmptyData
                DrawableTextHolder.create(parent, emptyData.text, emptyData.iconRes)
            }
            else -> {
                ErrorDataHolder(parent)
            }
        }
    }

    /**
     * Several payloads can be merged for one bind, and the last one is the newest. With no
     * payloads, a full bind runs instead.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        if (payloads.isNotEmpty()) {
            if (holder is FriendInviteViewHolder) {
                val dataWrapper = payloads.lastOrNull() as? DataWrapper
                if (dataWrapper != null) {
                    // This cast depends on user payloads coming only from user rows, whose data is
                    // set to UserInfoWrapper by createUserItems and updateUser.
                    holder.updateState(
                        dataWrapper.data as QuestionFriendListActivity.UserInfoWrapper, dataWrapper.state
                    )
                }
            } else if (holder is StateViewHolder) {
                val state = payloads.lastOrNull() as? Int
                holder.bind(state ?: 0)
            } else if (holder is ColoredTextHolder) {
                val dataWrapper = payloads.lastOrNull() as? DataWrapper
                if (dataWrapper != null) {
                    val text = dataWrapper.data as? String
                    holder.bind(text ?: "", dataWrapper.state)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }


    /**
     * `key` defaults to 0, so any two non-user rows of the same type count as the same item to the
     * differ.
     */
    private data class DataWrapper(
        val type: Int,
        val key: Long = 0,
        val data: Any? = null,
        val state: Int = 0
    )


    private class DiffCallback : DiffUtil.ItemCallback<DataWrapper>() {

        /**
         * User rows compare only state and isInvite, so changes to other user fields are not
         * redrawn. Divider, loading, error and empty rows always count as changed, so they get a
         * full rebind on every submit that keeps them.
         */
        override fun areContentsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
            if (oldItem.type == ITEM_USER && newItem.type == ITEM_USER) {
                if (oldItem.state != newItem.state) {
                    return false
                }
                if ((oldItem.data as? QuestionFriendListActivity.UserInfoWrapper)?.isInvite != (newItem.data as? QuestionFriendListActivity.UserInfoWrapper)?.isInvite) {
                    return false
                }
            } else if (oldItem.type == ITEM_STATE && newItem.type == ITEM_STATE) {
                if (oldItem.state != newItem.state) {
                    return false
                }
            } else if (oldItem.type == ITEM_HINT && newItem.type == ITEM_HINT) {
                if (oldItem.data as? String != newItem.data as? String) {
                    return false
                }
                if (oldItem.state != newItem.state) {
                    return false
                }
            } else {
                return false
            }
            return true
        }

        override fun areItemsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
            return oldItem.type == newItem.type && oldItem.key == newItem.key
        }

        /**
         * Returning null for the other row types makes RecyclerView do a full rebind with no
         * payload.
         */
        override fun getChangePayload(oldItem: DataWrapper, newItem: DataWrapper): Any? {
            if (oldItem.type == ITEM_USER && newItem.type == ITEM_USER) {
                return newItem
            } else if (oldItem.type == ITEM_STATE && newItem.type == ITEM_STATE) {
                return newItem.state
            } else if (oldItem.type == ITEM_HINT && newItem.type == ITEM_HINT) {
                return newItem
            }
            return null
        }
    }


    /**
     * Combines every holder's callback interface, so one object passed to the constructor serves
     * all row types.
     */
    interface Listener : FriendInviteViewHolder.Listener, StateViewHolder.StateListener,
        ActionHolder.ActionListener,
        ActionViewHolder.ActionListener

    companion object {
        private const val ITEM_DIVIDER = 0
        private const val ITEM_USER = 1
        private const val ITEM_STATE = 2
        private const val ITEM_HINT = 3
        private const val ITEM_LOADING = 11
        private const val ITEM_ERROR = 12
        private const val ITEM_EMPTY = 13

        /**
         * Shared row instances. Because their type and key stay the same across submits, the
         * differ keeps these rows in place instead of removing and inserting them.
         */
        private val emptyHeader = DataWrapper(ITEM_DIVIDER)

        private val loadingItem = DataWrapper(ITEM_LOADING)

        private val errorItem = DataWrapper(ITEM_ERROR)

        private fun createStateItem(state: Int): DataWrapper {
            return DataWrapper(ITEM_STATE, state = state)
        }

        private fun createUserItems(list: List<QuestionFriendListActivity.UserInfoWrapper>): List<DataWrapper> {
            return list.map { DataWrapper(ITEM_USER, it.userInfo.id, it) }
        }

        private fun createTextItem(text: String, state: Int): DataWrapper {
            return DataWrapper(ITEM_HINT, data = text, state = state)
        }

        /**
         * Also supplies the text and icon used by onCreateViewHolder for the empty view type.
         */
        private val noMoreItem = DataWrapper(
            ITEM_EMPTY, data = EmptyData("还没有互相关注的人", R.drawable.ic_no_more_1)
        )
    }

    private class EmptyData(val text: CharSequence, val iconRes: Int)
}
