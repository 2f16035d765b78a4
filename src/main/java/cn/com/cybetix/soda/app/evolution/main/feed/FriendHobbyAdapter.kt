/*
 * Shows a list of hobby items in which at most one is marked selected, and diffs each new list
 * against the shown one in the background. The adapter keeps its own mutable copy in hobbies.
 * addHobbies and selectHobby change that copy, then submit a fresh snapshot of it to the differ,
 * whose currentList is what counting and binding read. A change in selection only produces a
 * payload, so such rows are rebound through bindSelection instead of a full bind.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FriendHobby
import cn.com.cybetix.soda.app.evolution.main.feed.entity.HobbyItem
import app.feed.holder.HobbyViewHolder
import app.ui.viewholder.OnItemClickListener

class FriendHobbyAdapter(
    private val listener: OnItemClickListener<Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows match by hobby id and count as unchanged while isSelected is equal, so a selection flip
     * yields the new item as payload.
     */
    class HobbyDiffCallback : DiffUtil.ItemCallback<HobbyItem>() {
        override fun areItemsTheSame(oldItem: HobbyItem, newItem: HobbyItem): Boolean {
            return oldItem.hobby?.id == newItem.hobby?.id
        }

        override fun areContentsTheSame(oldItem: HobbyItem, newItem: HobbyItem): Boolean {
            return oldItem.isSelected == newItem.isSelected
        }

        override fun getChangePayload(oldItem: HobbyItem, newItem: HobbyItem): Any {
            return newItem
        }
    }

    private val adapter by lazy {
        AsyncListDiffer(this, HobbyDiffCallback())
    }

    /**
     * selectedHobby reads this list rather than the differ's, so a new selection is visible at
     * once, before the background diff finishes.
     */
    private val hobbies = ArrayList<HobbyItem>()

    val selectedHobby: FriendHobby?
        get() = hobbies.firstOrNull { it.isSelected }?.hobby


    override fun getItemCount(): Int {
        return adapter.currentList.size
    }

    fun bindHolder(holder: HobbyViewHolder, position: Int) {
        val item = adapter.currentList.getOrNull(position)
        holder.bind(item)
    }

    fun bindHolderWithPayloads(holder: HobbyViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payload, the base adapter falls back to the two-argument onBindViewHolder,
            // which does a full bind through bindHolder.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the newest payload matters, since each payload is the whole new item.
            val payload = payloads.lastOrNull()
            if (payload is HobbyItem) {
                holder.bindSelection(payload)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as HobbyViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindHolderWithPayloads(holder as HobbyViewHolder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HobbyViewHolder {
        return HobbyViewHolder.create(parent, listener)
    }

    public fun selectHobby(position: Int) {
        hobbies.forEachIndexed { index, entity ->
            if (index == position) {
                // Every row is rewritten, so a position outside the list leaves nothing selected.
                hobbies[index] = entity.copy(isSelected = true)
            } else {
                hobbies[index] = entity.copy(isSelected = false)
            }
        }
        // A new list instance is submitted because the differ ignores a list that is the same
        // instance it already holds.
        val list = ArrayList<HobbyItem>().apply {
            addAll(hobbies)
        }
        adapter.submitList(list)
    }

    public fun addHobbies(list: List<HobbyItem>) {
        hobbies.addAll(list)
        val totalList = ArrayList<HobbyItem>().apply {
            addAll(hobbies)
        }
        adapter.submitList(totalList)
    }

}
