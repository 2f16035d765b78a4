/*
 * Binds one feed row from several parts: a profile header, summary text, tag bar, like and comment
 * bar, a time or tip line, and a four-slot photo grid. Each part is handled by its own sub-holder
 * or helper. bind fills every part. update is for a row already on screen: it redraws the like
 * state and the private icon only when they differ from the held feed, then refreshes the profile,
 * summary and tag bar. Taps on the row and on each photo go to the shared FeedItemListener along
 * with the held feed.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FeedPhoto4ItemBinding2
import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import app.feed.photo.FourPhotoViewHolder
import base.BaseViewHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedItemViewHolder(private val binding: FeedPhoto4ItemBinding2, private val listener: FeedItemListener?) :
    BaseViewHolder(binding.root) {

    /**
     * The click handlers and the like/comment lambda read this when a tap happens, so they act on
     * whatever feed was last stored by bind or update.
     */
    private var feed: Feed? = null
    private val photoHolder: FourPhotoViewHolder = FourPhotoViewHolder(binding.photoLayout)
    private val profileHolder = ProfileHolder(
        binding.profileLayout,
        listener
    )
    private val summaryHolder: SummaryHolder = SummaryHolder(
        binding.summaryItem,
        listener
    )
    private val tagBarHolder: TagBarHolder = TagBarHolder(binding.tagBarLayout, listener)

    init {
        // The lambda reads feed only when a click happens, because no feed is bound yet while the
        // holder is being built.
        FeedActions.setClickListeners(binding.likeCommentLayout, listener) { feed }
        itemView.setOnClickListener { view -> onFeedClicked(view) }
        // Indexes follow the list order, so a tap on ivPhoto3 reports index 2.
        listOf(
            binding.photoLayout.ivPhoto1,
            binding.photoLayout.ivPhoto2,
            binding.photoLayout.ivPhoto3,
            binding.photoLayout.ivPhoto4
        )
            .forEachIndexed { i, photoView -> photoView.setOnClickListener { v: View -> onPhotoClicked(i, v) } }
    }

    private fun onFeedClicked(view: View) {
        if (listener != null) {
            // feed is passed on as is, so it is null if the row was never bound.
            listener.onItemClick(layoutPosition, feed)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPhotoClicked(index: Int, v: View) {
        val current = feed
        if (current != null) {
            listener?.onPhotoClick(current, index)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    override fun recycle() {
        profileHolder.recycle()
        photoHolder.recycle()
    }

    override fun bind(feed: Feed?, time: Long, showTips: Boolean) {
        profileHolder.bind(feed)
        summaryHolder.bind(feed)
        tagBarHolder.bind(feed)
        FeedActions.bindLikeAndComment(binding.likeCommentLayout, feed)
        FeedTimeHelper.bindTimeOrTips(binding.likeCommentLayout, feed, time, showTips)
        val images = feed?.feedInfo?.show?.photos
        photoHolder.bind(images)
        this.feed = feed
    }

    override fun update(feed: Feed?) {
        // Both checks compare the held feed with the incoming one, so this.feed must be replaced
        // only at the end. If there was no old info, neither refresh runs.
        val oldInfo = this.feed?.feedInfo
        if (oldInfo != null && oldInfo.likeOrHeartChanged(feed?.feedInfo
            )
        ) {
            FeedActions.refreshLikeState(binding.likeCommentLayout, feed)
        }
        val currentInfo = this.feed?.feedInfo
        if (currentInfo != null && currentInfo.scopeChanged(feed?.feedInfo
            )
        ) {
            FeedTimeHelper.bindPrivateIcon(binding.likeCommentLayout, feed)
        }
        // The photos and the time line are not rebound here; only bind sets them.
        profileHolder.setFeed(feed)
        summaryHolder.bind(feed)
        tagBarHolder.setFeed(feed)
        this.feed = feed
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: FeedItemListener?): FeedItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // parent is used only for context and layout params; the view is not attached to it
            // here.
            val binding = FeedPhoto4ItemBinding2.inflate(inflater, parent, false)
            return FeedItemViewHolder(binding, listener)
        }
    }

}
