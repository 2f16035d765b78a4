/*
 * Lists the recommended users from a FeedRecommendUser. setRecommendUser stores the bean and its
 * user list, then refreshes every row. Each bound row shows the user's avatar, name, gender icon,
 * age and city. Clicking a row's content view passes that user and the stored bean to the
 * FollowActionListener.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import app.feed.holder6.FollowActionListener
import app.binding.FeedListRecommendUserInfoListItemBinding
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder2

class RecommendUserAdapter2(
    private val listener: FollowActionListener?
) : RecyclerView.Adapter<RecommendUserAdapter2.RecommendUserViewHolder>() {
    /**
     * Kept so that each click can report the whole recommendation along with the single user.
     */
    private var recommendUser: FeedRecommendUser? = null
    private var users: List<UserInfo>? = null

    override fun getItemCount(): Int {
        return ListUtils.sizeOf(users)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendUserViewHolder {
        return RecommendUserViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecommendUserViewHolder, position: Int) {
        bindUser(holder, position)
    }


    /**
     * Positions without a user are left as they are, with no new listener attached.
     */
    private fun bindUser(holder: RecommendUserViewHolder, position: Int) {
        val userInfo = users?.getOrNull(position)
        userInfo?.let {
            holder.bind(it)
            holder.binding.content.setOnClickListener { v ->
                onUserClick(
                    userInfo,
                    v
                )
            }
        }
    }

    fun setRecommendUser(recommendUser: FeedRecommendUser?) {
        this.recommendUser = recommendUser
        // A null bean gives an empty list, so the adapter shows no rows.
        this.users = recommendUser?.userInfos ?: arrayListOf()
        notifyDataSetChanged()
    }

    private fun onUserClick(
        userInfo: UserInfo,
        view: View
    ) {
        // With no listener, the click is only tracked.
        listener?.onRecommendUserProfileClick(userInfo, recommendUser)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    class RecommendUserViewHolder(val binding: FeedListRecommendUserInfoListItemBinding) : BaseViewHolder2(binding.root) {

        /**
         * Frees the avatar through the base holder's clearImage.
         */
        fun onRecycled() {
            clearImage(binding.avatar)
        }

        fun bind(userInfo: UserInfo) {
            Glide.with(itemView)
                .load(StatusBarUtils.getAvatarMiddleUrlOrFallback(userInfo))
                .apply(MediaImageUtils.sdColorOptions(userInfo.avatarBackgroundColor))
                .into(binding.avatar)
            // The row background takes the avatar background colour only when one is present.
            userInfo.avatarBackgroundColor?.run {
                itemView.setBackgroundColor(color)
            }
            binding.tvName.text = userInfo.name
            binding.icGender.setImageResource(
                if (userInfo.gender == 1) R.drawable.sex_m_small_copy else R.drawable.sex_f_small_copy
            )
            binding.tvAge.text = userInfo.age
            binding.tvCity.text = userInfo.city
        }

        companion object {
            fun create(parent: ViewGroup): RecommendUserViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = FeedListRecommendUserInfoListItemBinding.inflate(inflater, parent, false)
                return RecommendUserViewHolder(binding)
            }
        }
    }

}
