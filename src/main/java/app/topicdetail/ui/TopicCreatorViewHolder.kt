/*
 * Binds a topic creator's profile row: avatar, name, gender icon and city. The avatar, name,
 * gender and city views share one click listener. It passes the holder's layout position and the
 * last bound details to the ImageLoadListener, then records the click for SensorsData tracking.
 * bind must run before a click reports anything; clicks before it are only tracked.
 */
package app.topicdetail.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TopicDetailProfileItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.request.RequestOptions

class TopicCreatorViewHolder
constructor(private val binding: TopicDetailProfileItemBinding, private val listener: ImageLoadListener) :
    RecyclerView.ViewHolder(binding.root) {
    private var detail: TopicDetailsResponse? = null

    private val clickListener = View.OnClickListener { v ->
        detail?.let {
            listener.onTopicCreatorClick(layoutPosition, it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    init {
        binding.avatar.setOnClickListener(clickListener)
        binding.tvName.setOnClickListener(clickListener)
        binding.icGender.setOnClickListener(clickListener)
        binding.tvAddress.setOnClickListener(clickListener)
    }

    fun bind(detail: TopicDetailsResponse) {
        this.detail = detail
        // With no creator, the views are cleared of whatever this recycled holder showed before.
        detail.topicInfo?.creator?.let {
            Glide.with(itemView)
                // first non-empty of small, middle and full avatar url
                .load(it.avatarSmallUrl?.takeIf { url -> url.isNotEmpty() }
                    ?: it.avatarMiddleUrl?.takeIf { url -> url.isNotEmpty() }
                    ?: it.avatar?.takeIf { url -> url.isNotEmpty() }
                    ?: "")
                .apply(run {
                    // The same colour serves as placeholder and error image. An empty url or a
                    // failed load therefore shows a plain fill in the creator's background colour,
                    // or white when none is given.
                    val color = it.avatarBackgroundColor?.color ?: Color.WHITE
                    RequestOptions().placeholder(ColorDrawable(color)).error(ColorDrawable(color)).dontAnimate()
                })
                .into(binding.avatar.avatarView)
            binding.tvName.text = it.name
            // Only gender 1 shows the male icon. Any other value, including unknown ones, shows
            // the female icon.
            binding.icGender.setImageResource(if (it.gender == 1) R.drawable.feed_gender_male else R.drawable.feed_gender_female)
            binding.tvAddress.text = it.city
        } ?: run {
            // Clearing the request stops a pending load from an earlier bind from writing into
            // this reused avatar view.
            Glide.with(itemView).clear(binding.avatar.avatarView)
            binding.tvName.text = null
            binding.icGender.setImageDrawable(null)
            binding.tvAddress.text = null
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ImageLoadListener): TopicCreatorViewHolder {
            val binding = TopicDetailProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TopicCreatorViewHolder(binding, listener)
        }
    }
}
