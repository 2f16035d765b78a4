/*
 * Binds one video feed row by handing the feed to profile, summary, tag and video sections and
 * binding the like, comment and time bar. The last bound feed is kept in a field that every click
 * lambda reads at tap time, so taps always use the current row's feed. update compares the old
 * feed's info with the new one and redraws the like state and private icon only when they changed.
 * Instances are built only through create.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.FeedVideo1ListItemBinding
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import app.feed.photo.FeedVideoItem

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.ListUtils

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import base.BaseViewHolder

class VideoFeedItemViewHolder private constructor(
    private val binding: FeedVideo1ListItemBinding,
    private val actions: FeedItemListener?
) : BaseViewHolder(binding.root) {

    private val profileSection = ProfileHolder(binding.profileLayout, actions)
    private val summarySection = SummaryHolder(binding.summaryItem, actions)
    private val tagSection = TagBarHolder(binding.tagBar, actions)
    private val videoSection = FeedVideoItem(binding.videoLayout)
    private var feed: Feed? = null

    init {
        // The lambda is passed instead of the value, so the like and comment bar reads whichever
        // feed is bound when it is tapped.
        FeedActions.setClickListeners(binding.likeAndComment, actions) { feed }
        itemView.setOnClickListener { v ->
            feed?.let { actions?.onItemClick(layoutPosition, it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.videoLayout.container.setOnClickListener { v ->
            feed?.let { actions?.onCommentClick(it, 0) }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.videoLayout.photo.setOnClickListener { v ->
            feed?.let { actions?.onVideoClick(it, 0) }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun onRecycled() {
        profileSection.recycle()
        videoSection.recycle()
    }

    override fun bind(item: Feed, lastGrabEmoteTime: Long, fromFriendPage: Boolean) {
        profileSection.bind(item)
        summarySection.bind(item)
        tagSection.bind(item)
        FeedActions.bindLikeAndComment(binding.likeAndComment, item)
        FeedTimeHelper.bindTimeOrTips(binding.likeAndComment, item, lastGrabEmoteTime, fromFriendPage)
        val videos = item.feedInfo?.show?.videos
        // Only the first video is shown; with no video list, the section is bound with null.
        if (videos != null) {
            videoSection.bindVideo(ListUtils.getItemSafe(videos, 0))
        } else {
            videoSection.bindVideo(null)
        }
        // Set last, so taps during binding still see the previous feed.
        feed = item
    }

    override fun update(item: Feed) {
        val likeInfo = feed?.feedInfo
        // Both checks compare the old feed's info with the new one, so nothing is redrawn for the
        // first feed, before any bind has run.
        if (likeInfo != null && likeInfo.likeOrHeartChanged(item.feedInfo)) {
            FeedActions.refreshLikeState(binding.likeAndComment, item)
        }

        val scopeInfo = feed?.feedInfo
        if (scopeInfo != null && scopeInfo.scopeChanged(item.feedInfo)) {
            FeedTimeHelper.bindPrivateIcon(binding.likeAndComment, item)
        }

        // Profile and tags take the new feed without a full rebind, while the summary is bound
        // again in full.
        profileSection.setFeed(item)
        summarySection.bind(item)
        tagSection.setFeed(item)
        feed = item
    }

    companion object {
        fun create(parent: ViewGroup, listener: FeedItemListener?): VideoFeedItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Inflated without attaching to the parent, so that the RecyclerView can add the row
            // itself.
            val binding = FeedVideo1ListItemBinding.inflate(inflater, parent, false)
            return VideoFeedItemViewHolder(binding, listener)
        }
    }
}
