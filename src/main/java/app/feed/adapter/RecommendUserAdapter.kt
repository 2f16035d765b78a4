/*
 * Lists the users of a FeedRecommendUser and wires each row to profile clicks and removal.
 * setRecommendation stores the recommendation and uses its userInfos as the backing list, or an
 * empty list when either is null. Tapping a row passes the user and the recommendation to the
 * FollowActionListener. Tapping remove deletes that user from the list, passes the user to
 * ReportRepository.fetchUserSummary and animates the removal; once the list is empty it posts
 * DeletePublishGuideItem on the default EventBus.
 */
package app.feed.adapter

import ext.ColorResolver
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.FeedListRecommendUserInfoListItemBinding
import app.braderex.ReportRepository
import app.feed.holder6.FollowActionListener
import app.util.StringUtils

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.entity.eventbus.DeletePublishGuideItem
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils


import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import base.BaseViewHolder2

import org.greenrobot.eventbus.EventBus

class RecommendUserAdapter(private val listener: FollowActionListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var users: ArrayList<UserInfo>? = null
    private var recommendation: FeedRecommendUser? = null
    override fun getItemCount(): Int {
        return ListUtils.sizeOf(users)
    }

    /**
     * Click handlers are set on every bind and capture the bound user, so removal finds the user
     * by id rather than by the bind-time position, which shifts as earlier rows are removed.
     */
    fun bindViewHolder(holder: UserViewHolder, position: Int) {
        users?.getOrNull(position)?.let { bean ->
            holder.bindUser(bean)
            holder.binding.content.setOnClickListener { view ->
                listener?.onRecommendUserProfileClick(bean, recommendation)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            holder.binding.btnRemove.setOnClickListener { view ->
                users?.let { list ->
                    for (index in 0 until list.size) {
                        // Only the first row with a matching id is removed, and the break stops
                        // the loop over a list whose size has just changed.
                        if (list[index].id == bean.id) {
                            list.removeAt(index)
                            ReportRepository.fetchUserSummary(bean)
                            notifyItemRemoved(index)
                            break
                        }
                    }
                }
                // Drop the whole guide card once no recommended users remain
                recommendation?.run {
                    // Checked after the removal, so removing the last user posts the event; no
                    // event is sent when there is no recommendation.
                    if (users == null || users!!.isEmpty()) {
                        EventBus.getDefault().post(DeletePublishGuideItem(this))
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates UserViewHolder.
        val userViewHolder = holder as UserViewHolder
        bindViewHolder(userViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder.create(parent)
    }

    fun setRecommendation(recommendation: FeedRecommendUser?) {

        this.recommendation = recommendation
        users = recommendation?.userInfos ?: ArrayList()
        // Full refresh, because the whole backing list may have been replaced.
        notifyDataSetChanged()
    }

    class UserViewHolder(val binding: FeedListRecommendUserInfoListItemBinding) :
        BaseViewHolder2(binding.root) {
        fun refresh() {
            clearImage(binding.avatar)
        }

        private var user: UserInfo? = null
        fun bindUser(user: UserInfo) {
            Glide.with(itemView)
                .load(StatusBarUtils.getAvatarMiddleUrlOrFallback(user))
                .apply(MediaImageUtils.sdColorOptions(user.avatarBackgroundColor))
                .into(binding.avatar)
            user.avatarBackgroundColor?.apply {
                itemView.setBackgroundColor(color)
            }
            binding.tvName.text = user.name
            // Gender 1 selects the male icon; any other value shows the female icon.
            binding.icGender.setImageResource(if (user.gender == 1) R.drawable.sex_m_small_copy else R.drawable.sex_f_small_copy)
            binding.tvAge.text = user.age
            binding.tvCity.text = user.city
            // An empty description is replaced by a formatted string built from feedCount.
            binding.tvContent.text =
            if (StringUtils.isEmpty(user.desc)) ColorResolver.getString(this, R.string.feed_list_user_feed_count, user.feedCount) else user.desc
            this.user = user
        }

        companion object Factory {
            /**
             * Inflates without attaching to the parent, since RecyclerView adds the row itself.
             */
            fun create(parent: ViewGroup,):UserViewHolder{
                return UserViewHolder(
                    FeedListRecommendUserInfoListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false))
            }
        }
    }
}
