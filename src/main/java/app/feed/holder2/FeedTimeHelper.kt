/*
 * Fills in the publish-time line of the like-and-comment bar and its private-lock icon. bindTime
 * shows an absolute date, and bindTimeOrTips shows an elapsed time or tips text; both finish by
 * calling bindPrivateIcon. A feed without feedInfo leaves the line invisible, where it still takes
 * up its space.
 */
package app.feed.holder2

import android.view.View
import app.binding.FeedLikeAndCommentItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.TimeFormatter
import density.DensityUtils

object FeedTimeHelper {

    fun bindTime(binding: FeedLikeAndCommentItemBinding, item: Feed?) {
        val timeView = binding.publishTime
        if (item?.feedInfo != null) {
            timeView.visibility = View.VISIBLE
            // 发布时间
            val publishTimeText =
                TimeFormatter.formatDateTime(timeView.resources, item.feedInfo?.publishTime?.time ?: 0)
            timeView.text = publishTimeText
            bindPrivateIcon(binding, item)
        } else {
            timeView.visibility = View.INVISIBLE
        }
    }

    fun bindTimeOrTips(
        binding: FeedLikeAndCommentItemBinding,
        feed: Feed?,
        now: Long,
        bindFollowingGuide: Boolean,
    ) {
        val timeView = binding.publishTime
        // Tips win only when the flag is set and tips are non-empty. For example, with the flag
        // false the time elapsed from publishTime (0 if absent) up to now is shown even when tips
        // exist.
        if (feed?.feedInfo != null) {
            timeView.visibility = View.VISIBLE
            val feedInfo = feed.feedInfo
            // 需要时优先显示 tips
            val text = if (bindFollowingGuide && ((feedInfo?.tips?.isNotEmpty()) == true)) {
                feedInfo.tips
            } else {
                // 发布时间
                TimeFormatter.formatElapsedSince(
                    timeView.resources,
                    feedInfo?.publishTime?.time ?: 0,
                    now
                )
            }
            timeView.text = text
            bindPrivateIcon(binding, feed)
        } else {
            timeView.visibility = View.INVISIBLE
        }
    }

    fun bindPrivateIcon(
        binding: FeedLikeAndCommentItemBinding,
        item: Feed?
    ) {
        val timeView = binding.publishTime
        // Does nothing without feedInfo. The else branch clears the drawable so that a reused view
        // which showed a private feed loses the lock; padding is only set when the lock shows.
        item?.feedInfo?.let {
            if (it.isPrivate) {
                timeView.compoundDrawablePadding = DensityUtils.dpToPx(timeView, 4)
                timeView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_feed_info_private, 0, 0, 0
                )
            } else {
                timeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
