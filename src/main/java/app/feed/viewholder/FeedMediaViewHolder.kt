/*
 * Renders one media feed entry by handing the profile, media info and summary sections to child
 * holders and wiring the like/comment/time bar through FeedActions and FeedTimeHelper. bind()
 * stores the feed and fills every section. update() compares the stored feed with the incoming
 * one, refreshes the like state and private icon only when those fields differ, passes the new
 * feed to the child holders and then replaces the stored feed. The click handlers set in init read
 * the stored feed when a click happens, so they use the latest feed and not the one present at
 * construction.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder
import app.binding.FeedMediaListItemBinding
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedMediaViewHolder(
    private val binding: FeedMediaListItemBinding,
    requestManager: RequestManager?,
    listener: FeedItemListener
) : BaseViewHolder(binding.root) {
    private val profileHolder: ProfileHolder = ProfileHolder(binding.profileLayout, listener)
    private val mediaInfoHolder: ShowViewHolder3 =
        ShowViewHolder3(binding.mediaInfoLayoutItem, requestManager, listener)
    private val summaryHolder: SummaryHolder = SummaryHolder(binding.summaryItem, listener)
    /**
     * Null until bind() runs; the click handlers read it at click time, so a click before any bind
     * passes null to onItemClick.
     */
    private var feed: Feed? = null

    companion object {
        fun create(
            parent: ViewGroup,
            requestManager: RequestManager?,
            listener: FeedItemListener
        ): FeedMediaViewHolder {
            return FeedMediaViewHolder(
                FeedMediaListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), requestManager, listener
            )
        }
    }

    init {
        // The lambda is read lazily, so the like/comment buttons act on whatever feed is stored
        // when they are tapped.
        FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }
        this.itemView.setOnClickListener { view: View ->
            listener.onItemClick(layoutPosition, feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun recycle() {
        profileHolder.recycle()
        mediaInfoHolder.recycle()
    }

    override fun bind(feed: Feed, joinTime: Long, showTipsView: Boolean) {
        this.feed = feed
        profileHolder.bind(feed)
        summaryHolder.bind(feed)
        mediaInfoHolder.bind(feed)
        FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
        FeedTimeHelper.bindTimeOrTips(binding.feedLikeAndComment, feed, joinTime, showTipsView)
    }

    override fun update(feed: Feed) {
        // this.feed must still hold the previous feed here; assigning the new one before these
        // checks would compare the feed with itself and skip both refreshes.
        if (this.feed?.feedInfo != null && this.feed?.feedInfo!!.likeOrHeartChanged(
                feed.feedInfo
            )
        ) {
            FeedActions.refreshLikeState(binding.feedLikeAndComment, feed)
        }
        if (this.feed?.feedInfo != null && this.feed?.feedInfo!!.scopeChanged(
                feed.feedInfo
            )
        ) {
            FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, feed)
        }
        // Profile and media holders only receive the new feed through setFeed, while the summary
        // is rebound in full.
        profileHolder.setFeed(feed)
        summaryHolder.bind(feed)
        mediaInfoHolder.setFeed(feed)
        this.feed = feed
    }
}
