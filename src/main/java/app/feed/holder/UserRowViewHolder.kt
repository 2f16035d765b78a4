/*
 * Shows up to four small circular avatars in a single row for a list of users, and treats the
 * whole row as one button. The adapter creates these holders through create, passing in a
 * ClickListener, and later calls bindUsers with the users after the first two recommendations. The
 * click is wired once in init, so it does not depend on which list was bound last and carries no
 * position or data. Avatar URLs are tried in the order small, then middle, then avatar, skipping
 * empty strings; an empty string is loaded if all are missing. Avatar slots 1 to 3 are shown or
 * hidden to match the list's length.
 */
package app.feed.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendFriendMoreListItemBinding
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.request.RequestOptions

class UserRowViewHolder(private val binding: FeedRecommendFriendMoreListItemBinding, private val listener: ClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {

        // The callback is forwarded before the analytics click is recorded.
        itemView.setOnClickListener {
            listener.onClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    fun bindUsers(list: List<UserInfo>) {
        // The first slot has no hidden state. With an empty list it keeps whatever it showed
        // before, and its visibility is never changed.
        list.getOrNull(0)?.let { info ->
            Glide.with(binding.avatar)
                .load(
                    (info.avatarSmallUrl?.takeIf { it.isNotEmpty() }
                        ?: (info.avatarMiddleUrl?.takeIf { it.isNotEmpty() })
                        ?: (info.avatar?.takeIf { it.isNotEmpty() })
                        ?: ""))
                .apply(RequestOptions()
                    .placeholder(ColorDrawable(info.avatarBackgroundColor?.color ?: Color.WHITE))
                    .error(ColorDrawable(info.avatarBackgroundColor?.color ?: Color.WHITE))
                    .circleCrop()
                )
                .into(binding.avatar)
        }

        // Example: a list of 2 users shows avatar and avatar1 and sets avatar2 and avatar3 to
        // GONE; users at index 4 or later are never drawn.
        val data1 = list.getOrNull(1)
        if(data1 != null) {
            // Set explicitly because an earlier bind with a shorter list may have left this slot
            // GONE.
            binding.avatar1.visibility = View.VISIBLE
            Glide.with(binding.avatar1)
                .load(
                    (data1.avatarSmallUrl?.takeIf { it.isNotEmpty() }
                        ?: (data1.avatarMiddleUrl?.takeIf { it.isNotEmpty() })
                        ?: (data1.avatar?.takeIf { it.isNotEmpty() })
                        ?: ""))
                .apply(RequestOptions()
                    .placeholder(ColorDrawable(data1.avatarBackgroundColor?.color ?: Color.WHITE))
                    .error(ColorDrawable(data1.avatarBackgroundColor?.color ?: Color.WHITE))
                    .circleCrop()
                )
                .into(binding.avatar1)
        } else {
            binding.avatar1.visibility = View.GONE
        }

        val data2 = list.getOrNull(2)
        if(data2 != null) {
            binding.avatar2.visibility = View.VISIBLE
            Glide.with(binding.avatar2)
                .load(
                    (data2.avatarSmallUrl?.takeIf { it.isNotEmpty() }
                        ?: (data2.avatarMiddleUrl?.takeIf { it.isNotEmpty() })
                        ?: (data2.avatar?.takeIf { it.isNotEmpty() })
                        ?: ""))
                .apply(RequestOptions()
                    .placeholder(ColorDrawable(data2.avatarBackgroundColor?.color ?: Color.WHITE))
                    .error(ColorDrawable(data2.avatarBackgroundColor?.color ?: Color.WHITE))
                    .circleCrop()
                )
                .into(binding.avatar2)
        } else {
            binding.avatar2.visibility = View.GONE
        }

        val data3 = list.getOrNull(3)
        if(data3 != null) {
            binding.avatar3.visibility = View.VISIBLE
            Glide.with(binding.avatar3)
                .load(
                    (data3.avatarSmallUrl?.takeIf { it.isNotEmpty() }
                        ?: (data3.avatarMiddleUrl?.takeIf { it.isNotEmpty() })
                        ?: (data3.avatar?.takeIf { it.isNotEmpty() })
                        ?: ""))
                .apply(RequestOptions()
                    .placeholder(ColorDrawable(data3.avatarBackgroundColor?.color ?: Color.WHITE))
                    .error(ColorDrawable(data3.avatarBackgroundColor?.color ?: Color.WHITE))
                    .circleCrop()
                )
                .into(binding.avatar3)
        } else {
            binding.avatar3.visibility = View.GONE
        }

    }

    companion object {
        fun create(parent: ViewGroup, listener: ClickListener) : UserRowViewHolder {
            val inflater = LayoutInflater.from(parent.getContext())
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = FeedRecommendFriendMoreListItemBinding.inflate(inflater, parent, false)
            return UserRowViewHolder(binding, listener)
        }
    }

    /**
     * The adapter supplies the stored response when this fires.
     */
    interface ClickListener {
        fun onClick()
    }

}
