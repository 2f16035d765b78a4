/*
 * Shows a recommended user in a list row: avatar, name, gender, city, tag, a follow button and up
 * to four photos. bind fills each part from the wrapper and resets parts whose data is missing. It
 * hands the button to bindFollowButton, which can also be called alone to refresh the follow
 * state. A click on the button passes the user info to the listener, while a click elsewhere on
 * the row passes the whole wrapper, so the listener receives two different payload types.
 */
package app.feed.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendUserListItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendUserWrapper
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RecommendUserViewHolder(
    private val binding: FeedRecommendUserListItemBinding,
    private val listener: OnItemClickListener<Any?>?
) : RecyclerView.ViewHolder (binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?): RecommendUserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedRecommendUserListItemBinding.inflate(inflater, parent, false)
            return RecommendUserViewHolder(binding, listener)
        }
    }

    private var entity: RecommendUserWrapper? = null

    init {
        // Sends entity?.userInfo, which is null when no wrapper or no user info is bound.
        binding.btnOk.setOnClickListener { v ->
            listener?.onItemClick(layoutPosition, entity?.userInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Unlike the button, the row click is skipped entirely when no wrapper is bound.
        itemView.setOnClickListener { v ->
            entity?.let { listener?.onItemClick(layoutPosition, it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun bind(item: RecommendUserWrapper?) {
        entity = item
        if (item != null) {
            val info = item.userInfo
            if (info != null) {
                Glide.with(itemView)
                    .load(StatusBarUtils.getAvatarUrl(info))
                    .apply(MediaImageUtils.sdColorOptions(info.avatarBackgroundColor))
                    .into(binding.avatar.getAvatarView())
                binding.tvName.text = info.name
                // Gender 1 shows the male icon; any other value shows the female icon.
                binding.icGender.setImageResource(if (info.gender == 1) R.drawable.feed_gender_male else R.drawable.feed_gender_female)
                binding.tvCity.text = info.city
                binding.tvTag.text = info.authenticate
            } else {
                clearUserInfo()
            }
            bindFollowButton(item)
            // Photos fill slots 1 to 4 by index, and a slot with no photo at that index is hidden.
            // So two photos show slots 1 and 2 only, and a null list hides the whole photo layout.
            val users = item.photos;
            if (users != null) {
                binding.layout.visibility = View.VISIBLE;
                val photo4 = users.getOrNull(3);
                if (photo4 != null) {
                    binding.ivPhoto4.visibility = View.VISIBLE
                    // Slot 4 uses the right placeholder, slot 1 the left one, and slots 2 and 3
                    // share the middle one.
                    Glide.with(itemView)
                        .load(photo4.url)
                        .apply(MediaImageUtils.photoRightPlaceholder)
                        .into(binding.ivPhoto4)
                } else {
                    binding.ivPhoto4.visibility = View.GONE
                }

                val photo3 = users.getOrNull(2);
                if (photo3 != null) {
                    binding.ivPhoto3.visibility = View.VISIBLE
                    Glide.with(itemView)
                        .load(photo3.url)
                        .apply(MediaImageUtils.photoMiddlePlaceholder)
                        .into(binding.ivPhoto3)
                } else {
                    binding.ivPhoto3.visibility = View.GONE
                }
                val photo2 = users.getOrNull(1);
                if (photo2 != null) {
                    binding.ivPhoto2.visibility = View.VISIBLE
                    Glide.with(itemView)
                        .load(photo2.url)
                        .apply(MediaImageUtils.photoMiddlePlaceholder)
                        .into(binding.ivPhoto2)
                } else {
                    binding.ivPhoto2.visibility = View.GONE
                }
                val photo1 = users.getOrNull(0);
                if (photo1 != null) {
                    binding.ivPhoto1.visibility = View.VISIBLE
                    Glide.with(itemView)
                        .load(photo1.url)
                        .apply(MediaImageUtils.photoLeftPlaceholder)
                        .into(binding.ivPhoto1)
                } else {
                    binding.ivPhoto1.visibility = View.GONE
                }
            } else {
                binding.layout.visibility = View.GONE
            }
        } else {
            // A null item resets every part, hiding the follow button and the photo layout as
            // well.
            clearUserInfo()
            bindFollowButton(null)
            binding.layout.visibility = View.GONE;
        }
    }

    fun bindFollowButton(item: RecommendUserWrapper?) {
        // Storing the item here means a follow-state refresh also changes what later clicks
        // report.
        entity = item
        if (item != null) {
            binding.btnOk.visibility = View.VISIBLE
            // While isUpdate is set the button shows a spinner and is disabled, so no second
            // follow tap is possible until the item is rebound.
            if (item.isUpdate) {
                binding.followLoading.visibility = View.VISIBLE
                binding.followIcon.visibility = View.GONE
                binding.btnOk.isEnabled = false
            } else {
                binding.followLoading.visibility = View.GONE
                binding.followIcon.visibility = View.VISIBLE
                binding.btnOk.isEnabled = true
            }
            // relationShip 0 or 2 gets the blue follow style. Any other value, including a null
            // userInfo, gets the grey followed style.
            if (item.userInfo?.relationShip == 2
                || item.userInfo?.relationShip == 0
            ) {
                binding.btnOk.setBackgroundResource(R.drawable.button_blue_ripple)
                binding.followIcon.setImageResource(R.drawable.ic_attention_fllow_btn_icon_s)
                binding.followContent.text = "关注"
            } else {
                binding.btnOk.setBackgroundResource(R.drawable.button_gray_n_ripple)
                binding.followIcon.setImageResource(R.drawable.ic_attentioned_fllowed_btn_icon_s)
                binding.followContent.text = "已关注"
            }
        } else {
            binding.btnOk.visibility = View.GONE
        }
    }

    /** Empties the avatar, name, gender, city and tag, for a row without user info. */
    private fun clearUserInfo() {
        binding.avatar.getAvatarView().setImageDrawable(null)
        binding.tvName.text = null
        binding.icGender.setImageResource(0)
        binding.tvCity.text = null
        binding.tvTag.text = null
    }
}
