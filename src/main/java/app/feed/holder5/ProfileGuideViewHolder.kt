/*
 * Renders a suggested user with an avatar, a name, a description that depends on the relationship
 * and gender, and a follow button whose look and clickability follow the relationship and an
 * in-progress flag. bindUser fills the profile views and then delegates to updateFollowButton.
 * That method also stores the bean the click handler reads, so the adapter can call it alone to
 * refresh just the button. Relationship values 1 and 3 are treated as already followed in both the
 * click handler and the button.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FollowItemBinding
import app.relation.GuideFollowBean
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide

class ProfileGuideViewHolder constructor(
    parent: ViewGroup,
    private val listener: GuideListener,
    private val binding: FollowItemBinding = FollowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.btnFollow.setOnClickListener(::handleClick)
    }
    private var guide: GuideFollowBean? = null
    /**
     * Captured once at construction, before any bind swaps the icon, so the not-followed state can
     * restore the layout's original drawable.
     */
    private val defaultFollowIcon = binding.followIcon.drawable
private fun handleClick(view: View) {
    guide?.let {
        if(it.relationShip == 1 || it.relationShip == 3){
            // already followed, nothing to do
        } else {
            // Passes the relationship value as it was at the last bind or button update.
            listener.onFollowClick(layoutPosition, it.relationShip)
        }
    }
}
    fun bindUser(guide: GuideFollowBean?) {
        // With a null bean or user nothing is drawn and the stored bean is left unchanged.
        guide?.userInfo?.let {
            Glide.with(itemView)
                .load(StatusBarUtils.getAvatarMiddleUrlOrFallback(it))
                .apply(MediaImageUtils.sdColorOptions(it.avatarBackgroundColor))
                .into(binding.avatar)

            binding.name.text = it.name
            // Only relationship 2 gets the alternate description; gender 1 picks the he string and
            // any other value picks the she string.
            binding.desc.text = when(it.relationShip) {
                2 -> itemView.context.getString(R.string.profile_guide_followed_desc,
                    if (it.gender == 1) itemView.context.getString(R.string.he) else itemView.context.getString(R.string.she)
                )
                else -> itemView.context.getString(R.string.profile_guide_follow_desc,
                    if (it.gender == 1) itemView.context.getString(R.string.he) else itemView.context.getString(R.string.she)
                )
            }


            updateFollowButton(guide)

        }
    }

    fun updateFollowButton(guide: GuideFollowBean?) {
        guide?.let {
            // While updating, the button ignores clicks and the spinner takes the icon's place.
            if(it.isUpdating){
                binding.btnFollow.isClickable = false
                binding.followLoading.visibility = View.VISIBLE
                binding.followIcon.visibility = View.GONE
            } else {
                binding.btnFollow.isClickable = true
                binding.followLoading.visibility = View.GONE
                binding.followIcon.visibility = View.VISIBLE

            }
            if (it.relationShip == 1 || it.relationShip== 3) {
                binding.btnFollow.setBackgroundResource(R.drawable.button_gray_n)
                // Sets a literal label directly here, while the other state builds its label from
                // a string resource.
                binding.followContent.text = "已关注"
                // Disabled as well as greyed out, so a followed user's button stays unclickable
                // even after updating ends.
                binding.btnFollow.isEnabled = false
                binding.followIcon.setImageResource(R.drawable.ic_attentioned_fllowed_btn_icon_s)
            } else {
                binding.btnFollow.setBackgroundResource(R.drawable.button_blue_n)
                binding.followContent.text = itemView.context.getString(
                    R.string.profile_guide_follow_btn,
                    if (it.userInfo.gender == 1) itemView.context.getString(R.string.he) else itemView.context.getString(R.string.she)
                )
                binding.btnFollow.isEnabled =true
                binding.followIcon.setImageDrawable(defaultFollowIcon)
            }
        }
        this.guide = guide

    }
}
