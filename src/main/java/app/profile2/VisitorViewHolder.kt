/*
 * Shows one recent visitor as a list row. The holder inflates ProfileVisitorBinding and forwards
 * row clicks to UserInfoCallback. bindVisitor fills the avatar, name, gender, age and city from a
 * VisitorResponse, plus four optional lines. The only state kept between calls is userInfo, which
 * the click listener reads, so a click reports whichever user the latest bind stored.
 */
package app.profile2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarPhotosBinding
import app.binding.ProfileVisitorBinding
import app.feed.holder.UserAvatarBinder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.VisitorResponse
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 最近访客条目视图持有者，负责绑定访客的用户资料与访问信息。
 */
internal class VisitorViewHolder(
    itemView: ViewGroup,
    listener: UserInfoCallback,
    private val binding: ProfileVisitorBinding = ProfileVisitorBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        /* attachToRoot = */ false,
    ),
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Rewritten on every bind, even to null, and read only by the click listener.
     */
    private var userInfo: UserInfo? = null

    init {
        // Reports the adapter position at click time together with the user from the last bind,
        // which can be null.
        this.itemView.setOnClickListener { view ->
            listener.onUserInfo(layoutPosition, userInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 绑定最近访客的用户信息与访问时间。
     */
    fun bindVisitor(response: VisitorResponse?) {
        // Assigned before the early returns, so a row bound with a null response or a null user
        // reports null on click instead of an older user.
        userInfo = response?.userInfo
        // On a null response or a null user the method returns without touching any view.
        val visitor = response ?: return
        val userInfo = visitor.userInfo ?: return

        val avatarBinding = AvatarPhotosBinding.bind(binding.root)
        UserAvatarBinder.bindUserInfo(avatarBinding, userInfo)
        binding.name.text = userInfo.name
        // Gender 1 picks the male icon, and any other value picks the female icon.
        binding.genderIcon.setImageResource(
            if (userInfo.gender == 1) R.drawable.feed_gender_male else R.drawable.feed_gender_female
        )
        binding.age.text = userInfo.age
        binding.city.text = userInfo.city

        // Each optional line sets visibility in both branches because a recycled row would
        // otherwise keep the previous item's visibility.
        if (!userInfo.interestTag.isNullOrEmpty()) {
            binding.honor.visibility = View.VISIBLE
            binding.honor.text = userInfo.interestTag
        } else {
            binding.honor.visibility = View.GONE
        }

        if (!visitor.timeStr.isNullOrEmpty()) {
            // The fixed label is set first and timeStr is appended to it, so the row shows the
            // label followed directly by the time string.
            binding.time.text = "最近访问："
            binding.time.append(visitor.timeStr)
            binding.time.visibility = View.VISIBLE
        } else {
            binding.time.visibility = View.GONE
        }

        if (!userInfo.desc.isNullOrEmpty()) {
            // Newlines become spaces, then every character up to ' ' is trimmed from both ends, so
            // "Hi\nthere\n" becomes "Hi there".
            binding.summary.text = userInfo.desc.replace("\n", " ").trim { it <= ' ' }
            binding.summary.visibility = View.VISIBLE
        } else {
            binding.summary.visibility = View.GONE
        }

        if (!userInfo.recommendReason.isNullOrEmpty()) {
            binding.tag.text = userInfo.recommendReason
            binding.tag.visibility = View.VISIBLE
        } else {
            binding.tag.visibility = View.GONE
        }
    }
}
