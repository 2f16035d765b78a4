/*
 * Binds the card that invites the user to publish. bind shows the guide's title and action name
 * over a fixed description, then fetches the current user to show their name and avatar. The bound
 * guide is kept so that the close icon and the tag, wired in init, can hand it to the optional
 * ProfileHolder with the row's layout position.
 */
package app.feed.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendStyle5ListItemBinding
import app.util.SpanBuilder
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GuidePublishViewHolder2(
    private val binding: FeedRecommendStyle5ListItemBinding,
    private val listener: ProfileHolder?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last guide passed to bind, possibly null; it is sent as-is with both actions.
     */
    private var guide: GuidePublishBean? = null

    private fun onSkipClick(view: View) {
        listener?.onSkip(layoutPosition, guide)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm(layoutPosition, guide)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(guide: GuidePublishBean?) {
        this.guide = guide
        binding.tvContent.text = guide?.title
        binding.tvTag.text = guide?.actionName
        // Fixed text; bold() is chained right after the bracketed segment.
        binding.tvDesc.text = SpanBuilder()
            .append("在这里，发现新朋友\n通过")
            .append("「个人主页」").bold()
            .append("发现对方、了解彼此")
            .build()
        // Runs asynchronously, and the error callback is empty, so on failure the name and avatar
        // keep whatever the views already showed.
        ProfileRepository.getCurrentUserInfo(itemView.context)
            .subscribe({ userInfo ->
                binding.tvName.text = userInfo.name
                // first non-empty avatar url, middle size preferred
                val url = userInfo.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
                    ?: userInfo.avatar?.takeIf { it.isNotEmpty() }
                    ?: userInfo.avatarSmallUrl?.takeIf { it.isNotEmpty() }
                    ?: ""
                // White is the fallback when the user has no avatar background, and it also fills
                // the error image.
                val bgColor = userInfo.avatarBackgroundColor?.color ?: Color.WHITE
                val options = RequestOptions()
                    .placeholder(ColorDrawable(bgColor))
                    .error(ColorDrawable(bgColor))
                    .dontAnimate()
                Glide.with(binding.ivAvatar)
                    .load(url)
                    .apply(options)
                    .into(binding.ivAvatar)
            }, {

            })

    }

    init {
        // The tag confirms and the close icon skips; neither checks that a guide was bound.
        binding.tvTag.setOnClickListener(::onConfirmClick)
        binding.ivClose.setOnClickListener(::onSkipClick)
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: ProfileHolder?): GuidePublishViewHolder2 {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedRecommendStyle5ListItemBinding.inflate(inflater, parent, false)
            return GuidePublishViewHolder2(binding, listener)
        }
    }
}

/**
 * Receives the guide card's two actions, with the row position and the bound guide (null when the
 * row was bound with none).
 */
interface ProfileHolder {
    /**
     * Sent from the close icon.
     */
    fun onSkip(position: Int, guide: GuidePublishBean?)
    /**
     * Sent from the tag text, which shows actionName.
     */
    fun onConfirm(position: Int, guide: GuidePublishBean?)
}
