/*
 * Binds a single-photo feed row through profile, summary, tag bar and photo sub-holders, with
 * like/comment and time helpers on feedLikeAndComment. bind draws everything and stores the feed.
 * update compares the incoming feed with the stored one to redraw the like state and privacy icon
 * only on change, then refreshes the text-level holders. Click handlers read the stored feed at
 * click time, so before bind or update they pass null or send nothing.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeedPhoto1ListItemBinding
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.photo.OnePhotoViewHolder
import base.BaseViewHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedPhotoViewHolder(
    private val binding: FeedPhoto1ListItemBinding,
    private val listener: FeedItemListener?
) : BaseViewHolder(binding.root) {

    private val profileHolder: ProfileHolder
    private val summaryHolder: SummaryHolder
    private val tagBarHolder: TagBarHolder
    private val photoHolder: OnePhotoViewHolder

    private var feed: Feed? = null

    init {
        profileHolder = ProfileHolder(binding.profileLayout, listener)
        summaryHolder = SummaryHolder(binding.summaryItem, listener)
        tagBarHolder = TagBarHolder(binding.tagBarLayout, listener)
        photoHolder = OnePhotoViewHolder(binding.photoLayout)
        FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }
        itemView.setOnClickListener { view ->
            listener?.onItemClick(layoutPosition, feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Photo taps always report index 0; with no stored feed nothing reaches the listener, but
        // the click is still tracked.
        binding.photoLayout.container.setOnClickListener { view ->
            feed?.let { listener?.onPhotoClick(it, 0) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun recycle() {
        profileHolder.recycle()
        photoHolder.recycle()
    }

    override fun bind(feed: Feed, time: Long, showTips: Boolean) {
        profileHolder.bind(feed)
        summaryHolder.bind(feed)
        tagBarHolder.bind(feed)
        FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
        FeedTimeHelper.bindTimeOrTips(binding.feedLikeAndComment, feed, time, showTips)
        // photos is null when feedInfo or show is missing, and it is passed to OnePhotoViewHolder
        // as it is.
        photoHolder.bind(feed.feedInfo?.show?.photos)
        // Stored last, after every sub-holder has been bound with this feed.
        this.feed = feed
    }

    override fun update(feed: Feed) {
        // With no stored feed, both checks are skipped and the like and privacy views keep what
        // bind drew; a null old feedInfo also skips them through the == true test.
        this.feed?.let { old ->
            if (old.feedInfo?.likeOrHeartChanged(feed.feedInfo) == true) {
                FeedActions.refreshLikeState(binding.feedLikeAndComment, feed)
            }
        }
        this.feed?.let { old ->
            if (old.feedInfo?.scopeChanged(feed.feedInfo) == true) {
                FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, feed)
            }
        }
        // The photo block is not rebound here; only profile, summary and tag bar take the new
        // feed.
        profileHolder.setFeed(feed)
        summaryHolder.bind(feed)
        tagBarHolder.setFeed(feed)
        this.feed = feed
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: FeedItemListener?): FeedPhotoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedPhoto1ListItemBinding.inflate(inflater, parent, false)
            return FeedPhotoViewHolder(binding, listener)
        }
    }
}
