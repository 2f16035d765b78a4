/*
 * Binds one topic row: title, reply count, optional cover image, tag and hot-comment text. A
 * reply-count icon level picks the tint for the hot background and the tag. The row also has a
 * header for the topic's group, with a member or update count and a gradient. Tapping the whole
 * row opens the topic detail, and tapping the group area opens the group's topic list. Both
 * listeners are set once in init and read the stored topicInfo at click time. Colors captured from
 * the inflated layout at construction are restored on each bind before any highlight is applied.
 */
package app.group.adapter

import android.graphics.LightingColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import app.binding.GroupNewHotTopicItemBinding
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicDetailActivity
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicListActivity
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import app.util.StringUtils
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.view.ViewBackgroundHelper

class TopicItemViewHolder(private val binding: GroupNewHotTopicItemBinding) : BaseViewHolder2(binding.root) {
    private var topicInfo: TopicInfo? = null
    /**
     * Layout defaults are captured once, before any bind has recolored them, so bind can undo a
     * previous blue highlight.
     */
    private val defaultUserCountColors = binding.tvUserCount.textColors
    private val defaultArrowFilter = binding.ivArrowRight.colorFilter

    init {
        binding.getRoot().setOnClickListener { view -> onItemClick(this, view) }

        binding.rlGroupInfo.setOnClickListener { view -> onGroupClick(this, view) }
    }

    fun release() {
        // no-op
    }

    fun bind(topicInfo: TopicInfo?) {
        this.topicInfo = topicInfo
        // ivTopicImage is visible only when topicCover is non-null and non-empty.
        if (!StringUtils.isEmpty(topicInfo?.topicCover)) {
            binding.ivTopicImage.setVisibility(View.VISIBLE)
        } else {
            binding.ivTopicImage.setVisibility(View.GONE)
        }
        binding.tvReplyCount.setText(topicInfo?.replyCountStr)
        binding.tvTopicTitle.setText(topicInfo?.getTitle())
        val color: Int
        // Normalizes replyCountIcon: 1 and 2 keep their value, while null or any other value
        // becomes 0. For example, 5 maps to 0 and gets the default color.
        val type: Int = topicInfo?.replyCountIcon?.takeIf { it == 1 } ?: topicInfo?.replyCountIcon?.takeIf { it == 2 } ?: 0
        when (type) {
            1 -> {
                color = ResourceUtils.getColor(R.color.brownish_grey)
            }
            2 -> {
                color = ResourceUtils.getColor(R.color.orangey_red)
            }
            else
            -> { // default
                color = ResourceUtils.getColor(R.color.warm_grey)
            }
        }
        // ivHotBg gets a flat tint from LightingColorFilter(0, color), and the tag background gets
        // the same color, so the two always match.
        binding.ivHotBg.setColorFilter(LightingColorFilter(0, color))
        ViewBackgroundHelper.setBackgroundColor(binding.tvEventType, color)
        Glide.with(itemView).load(topicInfo?.topicCover).into(binding.ivTopicImage)
        binding.tvEventType.setText(topicInfo?.topic_tag)
        binding.tvHotComment.setText(topicInfo?.expose_text)
        // The hot comment is hidden when expose_text is null or empty.
        if (StringUtils.isEmpty(topicInfo?.expose_text)) {
            binding.tvHotComment.setVisibility(View.GONE)
        } else {
            binding.tvHotComment.setVisibility(View.VISIBLE)
        }
        topicInfo?.belongGroup?.let { group ->
            binding.tvTitle.setText(group.name)
            // Defaults are restored first. Only a joined group (relation 1) with updateCount above
            // 0 turns the count and arrow blue. For example, 4 updates shows the update text,
            // while 0 updates shows the member count.
            binding.tvUserCount.setTextColor(defaultUserCountColors)
            binding.ivArrowRight.setColorFilter(defaultArrowFilter)
            if (group.relation == 1) {
                if (group.updateCount > 0) {
                    binding.tvUserCount.setTextColor(
                        ContextCompat.getColor(
                            binding.tvUserCount.context,
                            R.color.soda_blue_day_night
                        )
                    )
                    binding.ivArrowRight.setColorFilter(
                        LightingColorFilter(
                            0,
                            ResourceUtils.getColor(R.color.soda_blue_day_night)
                        )
                    )
                    binding.tvUserCount.setText(String.format("%d条更新", group.updateCount))
                } else {
                    binding.tvUserCount.setText(String.format("%d人加入", group.memberCount))
                }
            } else {
                binding.tvUserCount.setText(String.format("%d人加入", group.memberCount))
            }
            // A missing begin or end color falls back to a fixed hex default for that end of the
            // gradient.
            val beginColor = group.beginColor?.color ?: "#ff7ab0".toColorInt()
            val endColor = group.endColor?.color ?: "#894dd7".toColorInt()
            binding.gvGradientView.setColors(beginColor, endColor)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): TopicItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false so the RecyclerView can add the row.
            val binding = GroupNewHotTopicItemBinding.inflate(inflater, parent, false)
            return TopicItemViewHolder(binding)
        }

        /**
         * With no bound topic nothing opens, but the click is still reported to
         * SensorsDataAutoTrackHelper.
         */
        private fun onItemClick(holder: TopicItemViewHolder, view: View) {
            holder.topicInfo?.let { topicInfo ->
                val intent = GroupTopicDetailActivity.createIntent(view.context, topicInfo.id)
                RouteNavigator.startIntent(view.context, intent)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * A screen opens only when belongGroup exists and createIntent returns non-null. The click
         * is reported in every case.
         */
        private fun onGroupClick(holder: TopicItemViewHolder, view: View) {
            holder.topicInfo?.belongGroup?.let { group ->
                GroupTopicListActivity.Launcher
                    .createIntent(
                        view.context,
                        group,
                    )
                    ?.let { intent ->
                        GroupTopicListActivity.Launcher.trackAndOpen(
                            holder,
                            holder.itemView.getContext(),
                            intent
                        )
                    }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
