/*
 * Binds one user row of the profile relation list: a circular avatar, the name, a gender icon, and
 * a follow button whose look depends on the user's relationShip value. bind fills the row and
 * installs click handlers that pass the row position and user to the RelationActionListener.
 * updateButton refreshes only the button, and bind calls it for users other than the signed-in
 * one. While an item's isUpdate flag is set, the button shows a loading spinner instead of its
 * icon. The signed-in user's own row hides both the button and the special relation icon.
 */
package app.profile.relation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.view.ImageViewUtils
import cn.com.cybetix.soda.R
import app.account.AccountPrefs
import app.binding.ProfileRelationItemBinding
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import app.relation.RelationEntityWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class UserRelationViewHolder(itemView: ViewGroup, private val listener: RelationActionListener?,
                                      private val binding: ProfileRelationItemBinding = ProfileRelationItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)) : RecyclerView.ViewHolder(
    binding.root
) {
    /**
     * Holds the last item passed to bind or updateButton. The click handlers read it at tap time.
     */
    private var item: RelationEntityWrapper? = null
    fun bind(item: RelationEntityWrapper?) {
        this.item = item
        if (null != item) {
            val userInfo = item.userInfo
            if (null != userInfo) {
                // The avatar URL falls back from the small URL to the middle URL to the full
                // avatar, skipping null or empty values. It ends as an empty string when all three
                // are missing.
                var smallAvatar = userInfo.avatarSmallUrl
                if (smallAvatar == null || smallAvatar.isEmpty()) {
                    smallAvatar = userInfo.avatarMiddleUrl
                    if (smallAvatar == null || smallAvatar.isEmpty()) {
                        smallAvatar = userInfo.avatar
                        if (smallAvatar == null || smallAvatar.isEmpty()) {
                            smallAvatar = ""
                        }
                    }
                }
                // The user's avatarBackgroundColor fills both the placeholder and error drawables,
                // and white is used when it is absent.
                val color =
                    if (null != userInfo.avatarBackgroundColor) userInfo.avatarBackgroundColor!!.color else Color.WHITE
                val options = RequestOptions()
                    .placeholder(ColorDrawable(color))
                    .error(ColorDrawable(color))
                    .circleCrop()
                Glide.with(itemView)
                    .load(smallAvatar)
                    .apply(options)
                    .into(binding.avatar.avatarView)
                binding.nameText.setText(userInfo.name)
                // Gender 1 shows the male icon. Any other value, including 0, shows the female
                // icon.
                ImageViewUtils.setImageResource(
                    binding.icGender,
                    if (userInfo.gender == 1) R.drawable.ic_sex_m else R.drawable.ic_sex_f
                )
                // Compares the stored signed-in user id with this user's id, and only other users
                // get a follow button.
                if (AccountPrefs.getUserId(itemView.context) != userInfo.id) {
                    updateButton(item)
                    binding.okLayout.setVisibility(View.VISIBLE)
                } else {
                    //自己的情况屏蔽掉
                    binding.specialRelationIcon.setVisibility(View.INVISIBLE)
                    // INVISIBLE hides these views but keeps their layout space.
                    binding.okLayout.setVisibility(View.INVISIBLE)
                }
            }
        }
        // These handlers are set again on every bind. They do nothing when item or its userInfo is
        // null, but they still report the click to SensorsDataAutoTrackHelper.
        itemView.setOnClickListener { v ->
            this.item?.let {
                if(it.userInfo != null) {
                    // layoutPosition is read at tap time, so it gives the row's current place in
                    // the layout.
                    listener?.onItemClick(
                        layoutPosition,
                        it.userInfo!!
                    )
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.okLayout.setOnClickListener { v ->
            this.item?.let {
                if(it.userInfo != null) {
                    listener?.onFollowClick(
                        layoutPosition,
                        it.userInfo!!
                    )
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Can be called on its own to switch a bound row between its loading and settled look. It also
     * stores the item, and it does nothing for a null item, a null userInfo or the signed-in user.
     */
    fun updateButton(item: RelationEntityWrapper?) {
        this.item = item
        if (null != item) {
            val isUpdate = item.isUpdate
            val userInfo = item.userInfo
            if (null != userInfo) {
                if (userInfo.id != AccountPrefs.getUserId(itemView.context)) {
                    //更新互相关注的按钮和状态
                    if (isUpdate) {
                        showLoading(userInfo)
                    } else {
                        showFollowState(userInfo)
                    }
                }
            }
        }
    }

    /**
     * 显示loading动画，不同的状态颜色不一样
     */
    private fun showLoading(userInfo: UserInfo) {
        binding.followLoading.setVisibility(View.VISIBLE)
        binding.followIcon.setVisibility(View.INVISIBLE)
        // relationShip 3 or 1 gets a gray spinner on a light gray frame. Any other value gets a
        // black spinner on a black frame.
        if (userInfo.relationShip == 3) {
            binding.followLoading.setIndeterminateTintList(ContextCompat.getColorStateList(itemView.context, R.color.day_cc_night_66))
            binding.okLayout.setBackgroundResource(R.drawable.button_light_gray_frame)
        } else if (userInfo.relationShip == 1 || userInfo.relationShip == 3) {
            binding.followLoading.setIndeterminateTintList(ContextCompat.getColorStateList(itemView.context, R.color.day_cc_night_66))
            binding.okLayout.setBackgroundResource(R.drawable.button_light_gray_frame)
        } else {
            binding.followLoading.setIndeterminateTintList(ContextCompat.getColorStateList(itemView.context, R.color.full_black_color))
            binding.okLayout.setBackgroundResource(R.drawable.button_black_frame)
        }
    }

    /**
     * 根据当前用户和资料的用户关注状态，更新界面
     */
    private fun showFollowState(userInfo: UserInfo) {
        binding.followLoading.setVisibility(View.INVISIBLE)
        binding.followIcon.setVisibility(View.VISIBLE)
        // relationShip 3 shows following_each_btn_icon, 1 shows following_btn_icon, and any other
        // value shows the black follow_btn_icon. Values 1 and 3 share the gray tint and frame.
        if (userInfo.relationShip == 3) {
            binding.followIcon.setImageResource(R.drawable.following_each_btn_icon)
            binding.followIcon.setImageTintList(
                ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.day_cc_night_66
                )
            )
            binding.okLayout.setBackgroundResource(R.drawable.button_light_gray_frame)
        } else if (userInfo.relationShip == 1 || userInfo.relationShip == 3) {
            binding.followIcon.setImageResource(R.drawable.following_btn_icon)
            binding.followIcon.setImageTintList(
                ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.day_cc_night_66
                )
            )
            binding.okLayout.setBackgroundResource(R.drawable.button_light_gray_frame)
        } else {
            binding.followIcon.setImageResource(R.drawable.follow_btn_icon)
            binding.followIcon.setImageTintList(
                ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.full_black_color
                )
            )
            binding.okLayout.setBackgroundResource(R.drawable.button_black_frame)
        }
        // The special relation icon shows for any nonzero specialRelationShip and is hidden for 0.
        binding.specialRelationIcon.setVisibility(if (userInfo.specialRelationShip != 0) View.VISIBLE else View.INVISIBLE)
    }
}
