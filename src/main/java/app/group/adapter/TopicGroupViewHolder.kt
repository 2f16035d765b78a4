/*
 * Base holder for rows that show a topic group. bindData keeps the raw item and pulls the group
 * out of it. A click listener set once in init opens the group's topic list, clears its update
 * count, and rebinds the same item so the row redraws.
 */
package app.group.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.group.TopicGroupItem
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicListActivity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class TopicGroupViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    open var group: TopicGroup? = null
    open var data: Any? = null
    /**
     * Data of any other type leaves group as the previous bind set it.
     */
    open fun bindData(data: Any?) {
        this.data = data
        if (data is TopicGroupItem) {
            group = data.topicGroup
        } else if (data is TopicGroup) {
            group = data
        }
    }

    init {
        itemView.setOnClickListener { v ->
            val topicGroupView = this@TopicGroupViewHolder
            if (topicGroupView.group != null) {
                val intent = GroupTopicListActivity.createIntent(itemView.context, topicGroupView.group)
                if (intent != null) {
                    GroupTopicListActivity.trackAndOpen(
                        this@TopicGroupViewHolder,
                        itemView.context,
                        intent
                    )
                }
                //如果有更新标记，设置为0
                topicGroupView.group?.updateCount = 0
                // Subclasses that override bindData redraw here with updateCount now 0.
                topicGroupView.bindData(topicGroupView.data)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
