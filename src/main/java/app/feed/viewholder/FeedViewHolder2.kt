/*
 * Builds one feed list row from three section holders (profile, media and summary) plus a
 * like-and-comment bar driven by FeedActions and FeedTimeHelper. A row is made through create,
 * filled by bind, and patched in place by update. update re-binds the summary, hands the new feed
 * to the profile and media sections, and refreshes the like state or private icon only when they
 * differ from the feed already shown. The current feed lives in one field that every click handler
 * reads at click time, so both bind and update must store it.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedViewHolder2(private val binding: FeedMediaListItemBinding, listener: FeedItemListener?) :
    BaseViewHolder(binding.getRoot()) {
    private val profileSection: ProfileHolder
    private val mediaSection: ShowViewHolder2
    private val summarySection: SummaryHolder
    private var feed: Feed? = null

    init {
        profileSection = ProfileHolder(binding.profileLayout, listener)
        mediaSection = ShowViewHolder2(binding.mediaInfoLayoutItem, listener)
        summarySection = SummaryHolder(binding.summaryItem, listener)

        // The lambda is read only when a button is pressed, so the handlers act on whichever feed
        // bind or update last stored, not the null held during construction.
        FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }

        itemView.setOnClickListener { v: View? ->
            listener?.onItemClick(layoutPosition, feed)

            SensorsDataAutoTrackHelper.trackViewOnClick(
                v
            )
        }
    }

    override fun recycle() {
        profileSection.recycle()
        mediaSection.recycle()
    }

    override fun bind(feed: Feed?, time: Long, showTips: Boolean) {
        this.feed = feed
        profileSection.bind(feed)
        summarySection.bind(feed)
        mediaSection.bind(feed)
        FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
        FeedTimeHelper.bindTimeOrTips(binding.feedLikeAndComment, feed, time, showTips)
    }

    override fun update(feed: Feed) {
        // Compares the feed already shown with the incoming one. When no feed or feedInfo was
        // shown yet, neither the like state nor the private icon is refreshed.
        if (this.feed?.feedInfo != null && this.feed!!.feedInfo!!.likeOrHeartChanged(feed.feedInfo
            )
        ) {
            FeedActions.refreshLikeState(binding.feedLikeAndComment, feed)
        }

        if (this.feed?.feedInfo != null && this.feed!!.feedInfo!!.scopeChanged(feed.feedInfo
            )
        ) {
            FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, feed)
        }

        profileSection.setFeed(feed)
        summarySection.bind(feed)
        mediaSection.setFeed(feed)

        // Stored last so that both comparisons above still see the previous feed.
        this.feed = feed
    }

    companion object {
        fun create(parent: ViewGroup, listener: FeedItemListener?): FeedViewHolder2 {
            val binding = FeedMediaListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent,  /* attachToRoot= */false
            )

            return FeedViewHolder2(binding, listener)
        }
    }
}
