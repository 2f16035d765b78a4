/*
 * Shows a list of groups in a recycler, one TopicGroupViewHolder3 per row, and lets response
 * events update the relation of matching groups in place before redrawing.
 */
package app.group

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.group.adapter.TopicGroupViewHolder3
import app.widget.edit.ResponseEvent
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup

class GroupListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept as the same list passed to setItems, so edits the caller makes later show up on the
     * next notify; null means zero rows.
     */
    private var items: MutableList<TopicGroup>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun updateGroupRelation(groupJoinRefreshEvent: ResponseEvent) {
        // A groupId of 0 changes nothing. Otherwise every item with that id gets the event's
        // relation (0 when it is null), and the whole list is redrawn even if no id matched.
        if (groupJoinRefreshEvent.groupId != 0.toLong()) { // 刷新指定对象
            items?.let { list ->
                for (item in list) {
                    if (item.id == groupJoinRefreshEvent.groupId) {
                        item.relation = groupJoinRefreshEvent.relation ?: 0
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    fun setItems(data: MutableList<TopicGroup>?) {
        items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the end of the list, and holders of any other type, are left unbound.
        items?.let { list ->
            val event = list.getOrNull(position)
            event?.let {
                (holder as? TopicGroupViewHolder3)?.bind(it, false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TopicGroupViewHolder3.create(parent)
    }
}
