/*
 * Binds a feed item made of a profile, summary, tag bar, action bar and three photos, handing each
 * part to its own holder and routing taps to a FeedItemListener. Click handlers are set once in
 * init and read the feed field when tapped, and bind and update keep that field current. bind
 * draws every part, while update redraws only like state and the privacy icon when they changed
 * and otherwise passes the new feed to the child holders. unbind releases the profile and photo
 * holders.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeedPhoto3ItemBinding
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.photo.ThreePhotoViewHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseViewHolder

/**
 * Feed item holder with a three-photo layout.
 */
class FeedItemHolder2(
    private val binding: FeedPhoto3ItemBinding,
    private val listener: FeedItemListener?
) : BaseViewHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup, listener: FeedItemListener?): FeedItemHolder2 {
            val inflater = LayoutInflater.from(parent.context)
            val itemBinding = FeedPhoto3ItemBinding.inflate(inflater, parent, false)
            return FeedItemHolder2(itemBinding, listener)
        }
    }

    private var feed: Feed? = null
    private val profileHolder = ProfileHolder(binding.profileLayout, listener)
    private val summaryHolder = SummaryHolder(binding.summaryItem, listener)
    private val tagBarHolder = TagBarHolder(binding.feedTagBar, listener)
    private val photoHolder = ThreePhotoViewHolder(binding.photoLayout)

    init {
        // A lambda is passed instead of the value so the action bar sees whichever feed is bound
        // when a tap happens.
        FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }
        binding.root.setOnClickListener { view ->
            listener?.onItemClick(layoutPosition, feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        val photos = listOf(
            binding.photoLayout.ivPhoto1,
            binding.photoLayout.ivPhoto2,
            binding.photoLayout.ivPhoto3
        )
        // Each photo reports its index, 0 to 2 in the order listed above.
        photos.forEachIndexed { index, view ->
            view.setOnClickListener { clickView ->
                feed?.let { listener?.onPhotoClick(it, index) }
                SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
            }
        }
    }

    fun unbind() {
        profileHolder.recycle()
        photoHolder.recycle()
    }

    override fun bind(feed: Feed, nowMs: Long, showTips: Boolean) {
        profileHolder.bind(feed)
        summaryHolder.bind(feed)
        tagBarHolder.bind(feed)
        FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
        FeedTimeHelper.bindTimeOrTips(binding.feedLikeAndComment, feed, nowMs, showTips)
        photoHolder.bind(feed.feedInfo?.show?.photos)
        // Stored after drawing; update later compares against this feed.
        this.feed = feed
    }

    override fun update(feed: Feed) {
        val old = this.feed
        // Without earlier info there is nothing to compare, so like state and privacy icon stay as
        // drawn and only the child holders get the new feed.
        if (old?.feedInfo != null) {
            if (old.feedInfo!!.likeOrHeartChanged(feed.feedInfo)) {
                FeedActions.refreshLikeState(binding.feedLikeAndComment, feed)
            }
            if (old.feedInfo!!.scopeChanged(feed.feedInfo)) {
                FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, feed)
            }
        }
        // The profile and tag bar only receive the new reference, while the summary is fully
        // redrawn.
        profileHolder.setFeed(feed)
        summaryHolder.bind(feed)
        tagBarHolder.setFeed(feed)
        this.feed = feed
    }
}
