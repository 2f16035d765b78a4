/*
 * Shows a user card row with avatars, name, gender icon, age and city from a UserInfo. It reports
 * a tap on the whole row to an optional FriendClickListener, passing the row position and the
 * bound user. The click handler is set once in init and reads userInfo when the click happens, so
 * it sees the latest bind. create inflates the card without attaching it to the parent, leaving
 * the attaching to RecyclerView.
 */
package app.userlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarPhotosBinding
import app.binding.FeedDetailUserCardItemBinding
import app.feed.holder.FriendClickListener
import app.feed.holder.UserAvatarBinder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

open class UserInfoViewHolder(
    private val binding: FeedDetailUserCardItemBinding,
    friendClickListener: FriendClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    private var userInfo: UserInfo? = null

    init {
        itemView.setOnClickListener { v ->
            if (friendClickListener != null) {
                friendClickListener.onUserClick(
                    layoutPosition,
                    userInfo
                )
            }
            // The click is tracked for analytics whether or not a listener is present.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun bind(userInfo: UserInfo?) {
        this.userInfo = userInfo
        userInfo?.let {
            // A new AvatarPhotosBinding is bound over the same root on each bind call.
            val bean = AvatarPhotosBinding.bind(binding.root)
            UserAvatarBinder.bindUserInfo(bean, userInfo)
            binding.tvName.text = userInfo.name
            binding.icGender.setImageResource(
                if (userInfo.gender == 1) R.drawable.feed_gender_male else R.drawable.feed_gender_female
            )
            binding.tvAge.text = userInfo.age
            binding.tvCity.text = userInfo.city
        }
    }

    companion object {
        fun create(
            viewGroup: ViewGroup,
            friendClickListener: FriendClickListener?
        ): UserInfoViewHolder {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            return UserInfoViewHolder(
                FeedDetailUserCardItemBinding.inflate(layoutInflater, viewGroup, false),
                friendClickListener
            )
        }
    }
}
