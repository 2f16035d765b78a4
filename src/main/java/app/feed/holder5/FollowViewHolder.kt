/*
 * Binds one suggested-follow row: bindUser loads the avatar with Glide, fills in the name and a
 * gender-based description, then passes the whole bean to updateFollowButton. That method switches
 * the button between loading and normal states and between a blue followable look and a gray
 * disabled look. It is also the only place that stores followInfo, which the click handler reads,
 * so one of the two must run before clicks reach the listener.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedGuideFollowItemBinding
import app.relation.GuideFollowBean
import app.view.ImageViewUtils
import app.view.ViewBackgroundHelper
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FollowViewHolder(
    itemView: ViewGroup,
    private val listener: GuideListener?,
    private val binding: FeedGuideFollowItemBinding = FeedGuideFollowItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.btnFollow.setOnClickListener { onFollowClick(it) }
    }

    private var followInfo: GuideFollowBean? = null

    /**
     * Taken from the inflated layout before any bind, so the followable state can restore it after
     * the followed icon has replaced it in a recycled row.
     */
    private val defaultFollowIcon = binding.followIcon.drawable

    private fun onFollowClick(v: View) {
        followInfo?.let {
            // Relationship 1 or 3 means the row is already in the followed state, so the click is
            // only tracked. Every other value, including 0, goes to the listener with the current
            // position.
            if (it.relationShip == 1 || it.relationShip == 3) {

            } else {
                listener?.onFollowClick(layoutPosition, it.relationShip)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun bindUser(user: GuideFollowBean?) {
        user?.userInfo?.let {
            with(itemView) {
                Glide.with(context)
                    .load(StatusBarUtils.getAvatarMiddleUrlOrFallback(it))
                    .apply(MediaImageUtils.sdColorOptions(it.avatarBackgroundColor))
                    .into(binding.avatar)

                binding.tvName.text = it.name

                // Here relationShip is read from userInfo, not from the bean that drives the
                // button. A value of 2 picks the followed text; gender 1 inserts he, and any other
                // value inserts she.
                binding.tvDesc.text =
                    if (it.relationShip == 2) {
                        context.getString(R.string.profile_guide_followed_desc,
                            if (it.gender == 1) context.getString(R.string.he)
                            else context.getString(R.string.she))
                    } else {
                        context.getString(R.string.profile_guide_follow_desc,
                            if (it.gender == 1) context.getString(R.string.he)
                            else context.getString(R.string.she))
                    }

                updateFollowButton(user)
            }
        }
    }

    /**
     * Can be called alone to refresh the button when a follow request starts or ends, without
     * reloading the avatar.
     */
    fun updateFollowButton(user: GuideFollowBean?) {

        user?.let {
            // While a request runs, the spinner replaces the icon and clicks are blocked, so
            // repeated taps cannot fire again.
            if (it.isUpdating) {
                binding.btnFollow.isClickable = false
                binding.followLoading.visibility = View.VISIBLE
                binding.followIcon.visibility = View.GONE
            } else {
                binding.btnFollow.isClickable = true
                binding.followLoading.visibility = View.GONE
                binding.followIcon.visibility = View.VISIBLE
            }


            // Same test as the click handler, so a gray button and an ignored click always agree.
            val shouldFollow = it.relationShip != 1 && it.relationShip != 3
            binding.btnFollow.run {
                if (shouldFollow) {
                    ViewBackgroundHelper.setBackground(this, R.drawable.button_blue_n)
                    binding.followContent.text = itemView.context.getString(
                        R.string.profile_guide_follow_btn,
                        if (it.userInfo?.gender == 1) itemView.context.getString(R.string.he)
                        else itemView.context.getString(R.string.she)
                    )
                    isEnabled = true
                    binding.followIcon.setImageDrawable(defaultFollowIcon)
                } else {
                    ViewBackgroundHelper.setBackground(this, R.drawable.button_gray_n)
                    binding.followContent.text = "\u5df2\u5173\u6ce8"
                    isEnabled = false
                    ImageViewUtils.setImageResource(binding.followIcon, R.drawable.ic_attentioned_fllowed_btn_icon_s)
                }
            }

        }

        // Assigned even when null, which clears the stored bean so that later clicks are only
        // tracked.
        followInfo = user
    }

}
