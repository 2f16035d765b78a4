/*
 * Row showing up to three avatars of users who liked the feed, plus a text with either the single
 * liker's name or a like count. bind fills the avatars and text, then stores feedInfo and
 * userInfos. The layout click handler set in init passes those stored values to the listener, so a
 * tap before any successful bind passes nulls. onRecycled clears all three avatar images.
 */
package app.feed.holder4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FeedDetailLikeUserListItemBinding
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 喜欢的人的头像与人数行
 */
class LikeListViewHolder(
    private val binding: FeedDetailLikeUserListItemBinding,
    private val listener: OnLikeListClickListener?
) : BaseViewHolder2(binding.root) {

    /**
     * These two fields are written only at the end of a bind that gets past the null check; they
     * keep their previous values when bind returns early.
     */
    private var feedInfo: FeedInfo? = null
    private var userInfos: List<UserInfo>? = null

    interface OnLikeListClickListener {
        fun onLikesClicked(mFeedInfo: FeedInfo?, userInfoList: List<UserInfo>?)
    }

    init {
        binding.layout.setOnClickListener {
            listener?.onLikesClicked(feedInfo, userInfos)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun onRecycled() {
        clearImage(binding.avatar1)
        clearImage(binding.avatar2)
        clearImage(binding.avatar3)
    }

    /**
     * Returns without touching any view when feedInfo is null, so the row keeps its earlier
     * content. userInfos must hold at least one entry, because index 0 is read unconditionally.
     */
    fun bind(feedInfo: FeedInfo?, userInfos: List<UserInfo>) {
        if (feedInfo == null) {
            return
        }

        val listSize = userInfos.size

        // info is reassigned for the second and third avatars; when it is used for the name, the
        // list has exactly one entry, so it is still userInfos[0].
        var info = userInfos[0]
        Glide.with(itemView)
            .load(StatusBarUtils.getAvatarSmallUrlOrFallback(info))
            .apply(MediaImageUtils.sdColorOptions(info.avatarBackgroundColor))
            .into(binding.avatar1)

        // Each extra avatar view is shown only when the list has a user for it and is set to GONE
        // otherwise, so a row reused after a longer list loses its extra avatars.
        if (listSize > 1) {
            info = userInfos[1]
            binding.avatar2.visibility = View.VISIBLE
            Glide.with(itemView)
                .load(StatusBarUtils.getAvatarSmallUrlOrFallback(info))
                .apply(MediaImageUtils.sdColorOptions(info.avatarBackgroundColor))
                .into(binding.avatar2)
        } else {
            binding.avatar2.visibility = View.GONE
        }

        if (listSize > 2) {
            info = userInfos[2]
            binding.avatar3.visibility = View.VISIBLE
            Glide.with(itemView)
                .load(StatusBarUtils.getAvatarSmallUrlOrFallback(info))
                .apply(MediaImageUtils.sdColorOptions(info.avatarBackgroundColor))
                .into(binding.avatar3)
        } else {
            binding.avatar3.visibility = View.GONE
        }

        if (listSize == 1) {
            binding.tvCount.text = itemView.context.getString(R.string.detail_like_name, info.name)
        } else {
            // With two or three users the count shown is the list size. With more than three users
            // it is the feed's heartCount, raised to at least 3. Example: 5 users and heartCount
            // 40 show 40; 5 users and heartCount 2 show 3.
            var count = if (listSize > 3) feedInfo.heartCount else listSize
            count = if (listSize > 3 && count < 3) 3 else count
            count = if (count <= 0) 1 else count
            binding.tvCount.text = itemView.context.getString(R.string.detail_like_count, count)
        }

        this.feedInfo = feedInfo
        this.userInfos = userInfos
    }

    companion object LikeListFactory {
        fun create(parent: ViewGroup, listener: OnLikeListClickListener?): LikeListViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedDetailLikeUserListItemBinding.inflate(inflater, parent, false)
            return LikeListViewHolder(binding, listener)
        }
    }
}
