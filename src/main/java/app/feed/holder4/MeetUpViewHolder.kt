/*
 * A row holder for one meet-up member in a feed detail list. bind stores the feed and the member,
 * then fills the avatar, name, gender and city. It also derives the submit button's label,
 * visibility and enabled state from the feed's activity info. Click listeners are attached once in
 * init and read the stored fields when tapped, so each click reflects the latest bind. Both clicks
 * report to the optional FeedDetailAdapter listener and to SensorsData tracking.
 */
package app.feed.holder4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.binding.FeedDetailMeetMemberItemBinding
import app.view.ImageViewUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.MeetShowStatus
import cn.com.cybetix.soda.app.entity.MeetStatusEnum
import cn.com.cybetix.soda.app.entity.MeetUpInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.entity.MeetMemberUserResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.main.feed.FeedDetailAdapter
import cn.com.cybetix.soda.app.utils.Utils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MeetUpViewHolder(
    parent: ViewGroup,
    private val callback: FeedDetailAdapter.FeedAdapterListener? = null,
    private val binding: FeedDetailMeetMemberItemBinding =
        FeedDetailMeetMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {

    private var userInfo: UserInfo? = null

    private var feed: Feed? = null

    private var activityInfo: MeetUpInfo? = null

    init {
        itemView.setOnClickListener { view ->
            callback?.onUserClick(userInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.tvSubmit.setOnClickListener { view ->
            val memberInfo = userInfo
            // Selecting a member needs both the member and the feed from the last bind. Otherwise
            // only the tracking call runs.
            if (memberInfo != null) {
                val targetFeed = feed
                if (targetFeed != null) {
                    callback?.onMemberSelected(targetFeed, memberInfo)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bind(feed: Feed?, item: MeetMemberUserResponse?) {
        this.feed = feed
        this.userInfo = item?.userDetail

        activityInfo = feed?.feedInfo?.show?.activityInfo

        val acceptId = activityInfo?.acceptMemberId
        // True only when acceptMemberId exists and equals this member's id. For example,
        // acceptMemberId 42 with member id 42 gives the accepted label.
        val isAccepted = acceptId != null && acceptId == item?.userDetail?.id
        // A missing showStatus is passed as 0.
        val status = MeetStatusEnum.getShowStatus(activityInfo?.showStatus ?: 0)
        val isInitStatus = status == MeetShowStatus.INIT

        binding.tvSubmit.visibility =
            if (feed?.userInfo?.let { AccountPrefs.getUserId(Utils.getApp()) == it.id } == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Prefer the middle avatar, then the original, then the small one; empty URLs are skipped
        val avatarUrl = item?.userDetail?.let { user ->
            user.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
                ?: user.avatar?.takeIf { it.isNotEmpty() }
                ?: user.avatarSmallUrl?.takeIf { it.isNotEmpty() }
                ?: ""
        }

        Glide.with(itemView).load(avatarUrl).into(binding.avatar)
        binding.name.text = item?.userDetail?.name
        ImageViewUtils.setImageResource(
            binding.gender,
            if (item?.userDetail?.gender == 1) R.drawable.feed_gender_male else R.drawable.feed_gender_female
        )
        binding.userInfo.text = item?.userDetail?.city

        val gender = item?.userDetail?.gender
        // The accepted label wins regardless of gender. Otherwise a non-null gender other than 1
        // picks the first label, and a value of 1 or null picks the last.
        binding.tvSubmit.text = when {
            isAccepted -> "已成局"
            gender != null && gender != 1 -> "和她碰面"
            else -> "和他碰面"
        }
        // The label is chosen independently of status. Outside INIT the button is dimmed to 0.2
        // and disabled.
        binding.tvSubmit.alpha = if (isInitStatus) 1F else 0.2F
        binding.tvSubmit.isEnabled = isInitStatus
    }

    interface MemberSelectListener {
        fun onMemberSelected(feed: Feed?, userInfo: UserInfo?)
    }
}
