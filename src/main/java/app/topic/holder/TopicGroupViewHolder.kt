/*
 * Shows the group of the topic: its name, member count and a gradient. Tapping the group area
 * builds an intent for GroupTopicListActivity from the last bound group and, when one is returned,
 * calls trackAndOpen with it. Until bind runs, the group passed to createIntent is null.
 */
package app.topic.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.binding.TopicGroupInfoBinding
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicListActivity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup

/**
 * Row under a topic's details naming the group it belongs to; a tap opens that group.
 */
class TopicGroupViewHolder(private val binding: TopicGroupInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read by the click handler; it is null before the first bind.
     */
    private var group: TopicGroup? = null

    init {
        binding.groupInfo.setOnClickListener {
            val context = itemView.context
            // When createIntent returns null, the tap opens nothing.
            GroupTopicListActivity.createIntent(context, group)?.let { intent ->
                GroupTopicListActivity.trackAndOpen(this, context, intent)
            }
        }
    }

    fun bind(group: TopicGroup) {
        this.group = group
        binding.title.text = group.name
        // Formats the member count with the default locale; for example, 12 becomes "12人加入".
        binding.userCount.text = String.format("%d人加入", group.memberCount)
        // Missing group colours fall back to the same pink-to-purple gradient as the topic rows.
        val beginColor = group.beginColor?.color ?: "#ff7ab0".toColorInt()
        val endColor = group.endColor?.color ?: "#894dd7".toColorInt()
        // The two colours fill the gradient; the gradient's direction is left to gradientView.
        binding.gradientView.setColors(beginColor, endColor)
    }

    object Factory {
        fun create(parent: ViewGroup): TopicGroupViewHolder {
            val binding = TopicGroupInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TopicGroupViewHolder(binding)
        }
    }

    companion object {
        @JvmField
        val factory = Factory
    }
}
