/*
 * Shows one UserInfo as a friend recommendation card. It binds the avatar through
 * UserAvatarBinder, then the name, gender icon, age and city, plus four optional texts that are
 * hidden when null or empty. A tap on the row reports its position and the last bound user to a
 * FriendClickListener.
 */
package app.feed.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarPhotosBinding
import app.binding.FeedFriendItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

class UserRecommendViewHolder(
    private val binding: FeedFriendItemBinding,
    listener: FriendClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bindUser and read by the click handler at tap time. It is null until the first bind
     * and can also be bound as null.
     */
    private var user: UserInfo? = null

    init {
        itemView.setOnClickListener {
            listener.onUserClick(layoutPosition, user)
        }
    }

    fun bindUser(user: UserInfo?) {
        this.user = user
        binding.apply {
            // When user is null, only the stored user changes and every view keeps its earlier
            // content.
            if (user != null) {
                run {
                    // Looks up the avatar views inside this row's root on every bind and passes
                    // them to UserAvatarBinder with the user.
                    val includeAvatarPhotos = AvatarPhotosBinding.bind(root)
                    UserAvatarBinder.bindUserInfo(binding = includeAvatarPhotos, info = user)
                }
                tvName.text = user.name
                // A gender of 1 selects the male icon, and every other value, 0 included, selects
                // the female icon.
                icGender.setImageResource(if (user.gender == 1) R.drawable.feed_gender_male else R.drawable.feed_gender_female)
                tvAge.text = user.age
                tvCity.text = user.city

                if (!user.interestTag.isNullOrEmpty()) {
                    tvHonor.visibility = View.VISIBLE
                    tvHonor.text = user.interestTag
                } else {
                    tvHonor.visibility = View.GONE
                }

                if (!user.activeTime.isNullOrEmpty()) {
                    tvTime.text = user.activeTime
                    tvTime.visibility = View.VISIBLE
                } else {
                    tvTime.visibility = View.GONE
                }

                if (!user.desc.isNullOrEmpty()) {
                    // Newlines become spaces, then leading and trailing characters at or below ' '
                    // are trimmed, which covers spaces and control characters. For example, "
                    // hi\nthere \n" becomes "  hi there  " and then "hi there".
                    tvSummary.text = user.desc.replace("\n", " ").trim { it <= ' ' }
                    tvSummary.visibility = View.VISIBLE
                } else {
                    tvSummary.visibility = View.GONE
                }

                if (!user.recommendReason.isNullOrEmpty()) {
                    tvTag.text = user.recommendReason
                    tvTag.visibility = View.VISIBLE
                } else {
                    tvTag.visibility = View.GONE
                }

            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: FriendClickListener
        ): UserRecommendViewHolder {
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.feed_friend_style_list_item,
                    parent,
                    false
                )
            // The holder's binding is inflated here with attachToRoot false, so RecyclerView
            // attaches the row itself.
            return UserRecommendViewHolder(
                binding = FeedFriendItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener = listener
            )
        }
    }
}
