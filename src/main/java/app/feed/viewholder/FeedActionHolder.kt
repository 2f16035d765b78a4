/*
 * Shows the like, comment and more buttons of a feed item with its counts and time, and forwards
 * taps to a FeedActionListener. create inflates the binding without attaching it to the parent, so
 * the RecyclerView can attach it itself. The init block wires every click once, and each handler
 * reads the mutable feed field at tap time, so bind and update retarget taps without rewiring.
 * bind redraws everything through FeedActions and FeedTimeHelper, while update compares old and
 * new feed info and redraws only what changed.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ext.ColorResolver
import app.binding.FeedLikeAndCommentItemBinding
import app.feed.extensions.commentCountChanged
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.holder2.FeedActionListener
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Action bar presenter holder.
 */
class FeedActionHolder(
    private val binding: FeedLikeAndCommentItemBinding,
    private val listener: FeedActionListener?
) : RecyclerView.ViewHolder(binding.root) {
    companion object Creator {
        fun create(parent: ViewGroup, listener: FeedActionListener?): FeedActionHolder {
            val binding = FeedLikeAndCommentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FeedActionHolder(binding, listener)
        }
    }

    private var feed: Feed? = null
    private var moreIcon = binding.icMore
    private var coral = ColorResolver.resolveColor(this, R.color.coral)

    init {
        moreIcon.setImageResource(R.drawable.feed_more)
        // The like icon and like count share one action; before a feed is bound nothing is sent,
        // but the tap is still tracked.
        binding.icLike.setOnClickListener { view ->
            feed?.let { listener?.onFeedLike(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.tvLikeCount.setOnClickListener { view ->
            feed?.let { listener?.onFeedLike(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // A tap on the comment icon or count calls onFeedComment with an empty string for a meet
        // feed, and onFeedDetail otherwise.
        binding.icComment.setOnClickListener { view ->
            feed?.let { currentFeed ->
                if (currentFeed.feedInfo?.isMeet == true) {
                    listener?.onFeedComment(currentFeed, "")
                } else {
                    listener?.onFeedDetail(currentFeed)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.tvCommentCount.setOnClickListener { view ->
            feed?.let { currentFeed ->
                if (currentFeed.feedInfo?.isMeet == true) {
                    listener?.onFeedComment(currentFeed, "")
                } else {
                    listener?.onFeedDetail(currentFeed)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.icMore.setOnClickListener { view ->
            feed?.let { listener?.onFeedShare(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bind(feed: Feed?) {
        this.feed = feed
        FeedActions.bindLikeAndComment(binding, feed)
        FeedTimeHelper.bindTime(binding, feed)
    }

    /**
     * Partial refresh. A new feed without info changes nothing, not even the stored feed; when
     * there is no old info, the new feed is only stored and nothing is redrawn.
     */
    fun update(newFeed: Feed) {
        val newInfo = newFeed.feedInfo ?: return
        val oldInfo = this.feed?.feedInfo ?: run {
            this.feed = newFeed
            return
        }
        if (oldInfo.likeOrHeartChanged(newInfo)) {
            FeedActions.refreshLikeState(binding, newFeed)
        }
        // This branch follows the old info's meet flag: a meet feed always rebinds its meet state,
        // while any other feed redraws the comment count only when it differs.
        if (oldInfo.isMeet) {
            with(FeedActions) { binding.bindMeetState(newInfo) }
        } else if (oldInfo.commentCountChanged(newInfo)) {
            FeedActions.bindCommentCount(binding, newInfo)
        }
        if (oldInfo.scopeChanged(newInfo)) {
            FeedTimeHelper.bindPrivateIcon(binding, newFeed)
        }
        // Stored last so that every comparison above sees the previous info.
        this.feed = newFeed
    }
}
