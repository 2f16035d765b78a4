/*
 * Binds and wires the like, comment and more controls shared by feed rows. The bind methods read
 * the feed's FeedInfo and set icons, counts and colours. Both the first bind and a later refresh
 * go through bindLikeState, with animation only on refresh. setClickListeners is called once per
 * holder and asks a provider lambda for the current feed at click time, so rebinding a row needs
 * no new listeners.
 */
package app.feed.holder2

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.binding.FeedLikeAndCommentItemBinding

object FeedActions {

    /**
     * With a null feed or feedInfo, the bar keeps whatever it showed before. Meet feeds show a
     * join icon in place of the comment count; other feeds get the comment icon back, as a recycled
     * row may still show a meet icon. Like state is set without animation here.
     */
    fun bindLikeAndComment(binding: FeedLikeAndCommentItemBinding, feed: Feed?) {
        val feedInfo = feed?.feedInfo ?: return
        if (feedInfo.isMeet) {
            binding.bindMeetState(feedInfo)
        } else {
            binding.icComment.setImageResource(R.drawable.ic_comment)
            bindCommentCount(binding, feedInfo)
        }
        binding.bindLikeState(feedInfo, false)
    }


    /**
     * Every listener calls feedProvider when the click happens, not when it is set. If the
     * provider returns null, the listener call is skipped, but the click is still reported to
     * SensorsDataAutoTrackHelper.
     */
    fun setClickListeners(
        binding: FeedLikeAndCommentItemBinding,
        listener: FeedActionListener?,
        feedProvider: () -> Feed?
    ) {
        // The like icon and the like count both call onFeedLike.
        binding.icLike.setOnClickListener { view ->
            feedProvider()?.let { feed ->
                listener?.onFeedLike(feed)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.tvLikeCount.setOnClickListener { view ->
            feedProvider()?.let { feed ->
                listener?.onFeedLike(feed)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The comment icon and the comment count share one branch. Meet feeds call onFeedComment
        // with an empty string. Other feeds, including those with a null feedInfo, call
        // onFeedDetail.
        binding.icComment.setOnClickListener { view ->
            feedProvider()?.let { feed ->
                if (feed.feedInfo?.isMeet == true) {
                    listener?.onFeedComment(feed, "")
                } else {
                    listener?.onFeedDetail(feed)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.tvCommentCount.setOnClickListener { view ->
            feedProvider()?.let { feed ->
                if (feed.feedInfo?.isMeet == true) {
                    listener?.onFeedComment(feed, "")
                } else {
                    listener?.onFeedDetail(feed)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The more icon calls onFeedShare.
        binding.icMore.setOnClickListener { view ->
            feedProvider()?.let { feed ->
                listener?.onFeedShare(feed)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Only a count above zero is shown: a count of 3 shows "3". A count of 0 hides the view as
     * invisible, so it keeps its space and its old text. Meet feeds use gone instead.
     */
    fun bindCommentCount(binding: FeedLikeAndCommentItemBinding, feedInfo: FeedInfo) {
        if (feedInfo.commentCount > 0) {
            binding.tvCommentCount.text = feedInfo.commentCount.toString()
            binding.tvCommentCount.isVisible = true
        } else {
            binding.tvCommentCount.isInvisible = true
        }
    }

    /**
     * Updates only the like colour, icon and count, with animation. The comment area is left as it
     * is.
     */
    fun refreshLikeState(binding: FeedLikeAndCommentItemBinding, feed: Feed?) {
        val feedInfo = feed?.feedInfo ?: return
        binding.bindLikeState(feedInfo, animate = true)
    }

    /**
     * The like flag picks the text colour and the icon state, while heartCount alone picks the
     * number. A liked feed with heartCount 0 therefore shows a coral-ready but invisible count.
     */
    private fun FeedLikeAndCommentItemBinding.bindLikeState(
        feedInfo: FeedInfo,
        animate: Boolean
    ) {
        if (feedInfo.like) {
            tvLikeCount.setTextColor(ContextCompat.getColor(tvLikeCount.context, R.color.coral))
            icLike.switchState(true, animate)
        } else {
            tvLikeCount.setTextColor(
                ContextCompat.getColor(tvLikeCount.context, R.color.warm_grey)
            )
            icLike.switchState(false, animate)
        }

        if (feedInfo.heartCount > 0) {
            tvLikeCount.text = feedInfo.heartCount.toString()
            tvLikeCount.isVisible = true
        } else {
            tvLikeCount.isInvisible = true
        }
    }

    /**
     * The comment count is removed from the layout. The join icon appears only when
     * activityInfo.isJoin() returns true, so a missing show or activityInfo gives the unjoined
     * icon.
     */
    fun FeedLikeAndCommentItemBinding.bindMeetState(feedInfo: FeedInfo) {
        tvCommentCount.isGone = true
        val join = feedInfo.show?.activityInfo?.isJoin() == true
        icComment.setImageResource(if (join) R.drawable.ic_meet_up_join_icon else R.drawable.ic_meet_up_un_join_icon)
    }
}
