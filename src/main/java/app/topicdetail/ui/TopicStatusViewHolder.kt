/*
 * Shows a topic's elapsed publish time along with its like icon and count. Taps on either like
 * view go to TopicLikeClickListener with the layout position and the last bound details. bind must
 * be called before taps report anything; each tap is tracked either way.
 */
package app.topicdetail.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TopicDetailTimeListItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse
import cn.com.cybetix.soda.app.utils.TimeFormatter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TopicStatusViewHolder
constructor(private val binding: TopicDetailTimeListItemBinding, private val listener: TopicLikeClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    private var topicDetails: TopicDetailsResponse? = null

    private val clickListener = View.OnClickListener { v ->
        if (topicDetails != null) {
            listener.onTopicLikeClick(layoutPosition, topicDetails!!)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    init {
        binding.icLike.setOnClickListener(clickListener)
        binding.tvLikeCount.setOnClickListener(clickListener)
    }

    // The adapter's payload rebind passes true for isLiking. That flag is used only by switchState.
    fun bind(topicDetailsResponse: TopicDetailsResponse, currentTimeMillis: Long, isLiking: Boolean) {
        this.topicDetails = topicDetailsResponse
        // With no topicInfo or no likeStatus, the views keep whatever they showed before.
        topicDetailsResponse.topicInfo?.let {
            val res = itemView.resources
            // A missing publish time is passed to TimeFormatter as 0.
            binding.tvTime.text = TimeFormatter.formatElapsedSince(res, it.publishTime?.time?: 0, currentTimeMillis)
            it.likeStatus?.let { status ->
                binding.tvLikeCount.visibility = if (status.like_count <= 0) View.GONE else View.VISIBLE
                binding.tvLikeCount.text = status.like_count.toString()
                // Only like_status 1 counts as liked. Any other value shows the unliked icon with
                // grey text.
                if (status.like_status == 1) { //like
                    binding.icLike.switchState(true, isLiking)
                    binding.tvLikeCount.setTextColor(ContextCompat.getColor(binding.tvLikeCount.context, R.color.coral))
                } else {
                    binding.icLike.switchState(false, isLiking)
                    binding.tvLikeCount.setTextColor(ContextCompat.getColor(binding.tvLikeCount.context, R.color.warm_grey))
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: TopicLikeClickListener): TopicStatusViewHolder {
            val binding = TopicDetailTimeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TopicStatusViewHolder(binding, listener)
        }
    }
}
