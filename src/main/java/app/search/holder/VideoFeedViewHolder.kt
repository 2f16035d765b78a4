/*
 * Shows a video feed row in the search list by passing each bind and update on to a
 * VideoFeedItemViewHolder and using that holder's item view as its own.
 */
package app.search.holder

import android.view.ViewGroup
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.VideoFeedItemViewHolder
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import searchitem.FeedItem

/**
 * 视频动态 ViewHolder
 *
 * 委托给 VideoFeedItemViewHolder 处理
 */
class VideoFeedViewHolder(
    private val delegate: VideoFeedItemViewHolder
) : BaseViewHolder2(delegate.itemView) {

    fun bind(item: FeedItem, currentUserId: Long) {
        // Non-Feed data returns without binding, like the other feed rows.
        val feed = item.data as? Feed ?: return
        delegate.bind(feed, currentUserId, false)
    }

    fun bindFeed(feed: Feed) {
        delegate.update(feed)
    }

    companion object {
        fun create(parent: ViewGroup, listener: FeedItemListener?): VideoFeedViewHolder {
            // The delegate is built first because the constructor needs its itemView for the base
            // holder.
            return VideoFeedViewHolder(VideoFeedItemViewHolder.create(parent, listener))
        }
    }
}
