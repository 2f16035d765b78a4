/*
 * Holder that embeds a nested list of topic groups. It owns one GroupListAdapter and attaches it
 * to its RecyclerView with a grid layout manager at construction. List submissions and group-join
 * events are forwarded to that adapter.
 */
package app.group.adapter

import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RecyclerLayoutBinding
import app.group.GroupListAdapter
import app.widget.edit.ResponseEvent
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.widget.WrapContentGridLayoutManager

class NestedGroupViewHolder(private val binding: RecyclerLayoutBinding) :
    BaseViewHolder2(binding.root) {

    companion object {
        fun create(parent: ViewGroup): NestedGroupViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RecyclerLayoutBinding.inflate(inflater, parent, false)
            return NestedGroupViewHolder(binding)
        }

        /**
         * Builds a holder around a binding that already exists instead of inflating a new one.
         */
        fun wrap(binding: RecyclerLayoutBinding): NestedGroupViewHolder {
            return NestedGroupViewHolder(binding)
        }
    }

    private val adapter = GroupListAdapter()

    init {
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = WrapContentGridLayoutManager(itemView.context, 2, 0, false)
    }

    fun onRecycled() {
    }

    fun submitList(items: List<Any>?) {
        // The cast is unchecked, so callers must pass a list whose elements are TopicGroup.
        adapter.setItems(items as MutableList<TopicGroup>?)
    }

    val itemCount: Int
        get() = adapter.itemCount

    fun onGroupJoinRefresh(groupJoinRefreshEvent: ResponseEvent) {
        adapter.updateGroupRelation(groupJoinRefreshEvent)
    }
}
