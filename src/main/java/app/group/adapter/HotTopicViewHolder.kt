/*
 * Row that shows up to three hot topics in fixed slots. bind hides every slot, then fills each one
 * from the matching list position. bindTopicItem makes a slot visible only when a topic exists,
 * and loads the creator's avatar, the title with an optional picture icon, and the reply count.
 */
package app.group.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.HotItemInnerBinding
import app.binding.TopicUserBinding
import app.util.ScreenUtils
import app.util.SpanBuilder
import app.util.StringUtils
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.fragment.hot.HotItemInnerData
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicDetailActivity
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HotTopicViewHolder(private val binding: HotItemInnerBinding) : BaseViewHolder2(binding.root) {

    companion object {
        fun create(parent: ViewGroup): HotTopicViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = HotItemInnerBinding.inflate(inflater, parent, false)

            return HotTopicViewHolder(binding)
        }
    }

    /**
     * A new click listener is attached on every bind so that it captures the current topic. A null
     * topic falls back to id 0.
     */
    private fun bindTopicItem(binding: TopicUserBinding, topic: TopicInfo?) {
        binding.root.setOnClickListener { v: View ->
            val intent = GroupTopicDetailActivity.createIntent(itemView.context, topic?.id ?: 0L)
            RouteNavigator.startIntent(itemView.context, intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        if (topic != null) {
            // This is the only place a slot becomes visible. With a null topic the slot keeps the
            // INVISIBLE state set in bind, so it still takes up its space.
            binding.root.visibility = View.VISIBLE
            Glide.with(itemView)
                .load(StatusBarUtils.getAvatarSmallUrlOrFallback(topic.creator))
                .apply(MediaImageUtils.avatarOptions(topic.creator))
                .into(binding.avatar)
            // When there is a cover image, the title is followed by a 5 dp gap and a picture icon;
            // otherwise the title is shown as plain text.
            if (!StringUtils.isEmpty(topic.topicCover)) {
                val iconMargin = ScreenUtils.dpToPx(itemView.context, 5f)
                val builder: SpannableStringBuilder = SpanBuilder()
                    .append(topic.getTitle())
                    .appendSpace(iconMargin)
                    .appendImage(R.drawable.ic_icon_with_image_pic, 2)
                    .build()
                binding.titleText.setText(builder)
            } else {
                binding.titleText.setText(topic.getTitle())
            }
            binding.moreText.setText(topic.replyCountStr)
        }
    }

    fun onRecycled() {

    }

    fun bind(data: HotItemInnerData?) {
        // Resetting all three slots first stops a recycled row from showing topics left over from
        // an earlier, longer list.
        binding.hotItemInner1.root.visibility = View.INVISIBLE
        binding.hotItemInner2.root.visibility = View.INVISIBLE
        binding.hotItemInner3.root.visibility = View.INVISIBLE
        // getOrNull returns null past the end of the list or for null data. A one-topic list fills
        // slot one and leaves slots two and three hidden, and topics after the third are ignored.
        var topic = data?.topicInfoList?.getOrNull(0)
        bindTopicItem(binding.hotItemInner1, topic)
        topic = data?.topicInfoList?.getOrNull(1)
        bindTopicItem(binding.hotItemInner2, topic)
        topic = data?.topicInfoList?.getOrNull(2)
        bindTopicItem(binding.hotItemInner3, topic)
    }

}
