/*
 * Lets the search list show a feed entry through a feed item view holder: the delegate is created
 * first, its itemView becomes this holder's root, and each call here maps one to one onto a
 * delegate call.
 */
package app.search.holder

import android.view.ViewGroup
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.FeedItemViewHolder
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import searchitem.FeedItem

/**
 * 动态 ViewHolder
 *
 * 委托给 FeedItemViewHolder 处理
 */
class FeedImageHolder(private val delegate: FeedItemViewHolder) : BaseViewHolder2(delegate.itemView) {

    /**
     * Forwards to the delegate's recycle, since both share the same itemView.
     */
    fun clearImage() {
        delegate.recycle()
    }

    fun bind(item: FeedItem, currentUserId: Long) {
        // Returns without binding when the payload is not a Feed, so the view keeps whatever it
        // showed before.
        val feed = item.data as? Feed ?: return
        delegate.bind(feed, currentUserId, false)
    }

    fun bindFeed(feed: Feed) {
        // Takes the Feed directly and calls the delegate's update instead of a full bind.
        delegate.update(feed)
    }

    companion object {
        fun create(parent: ViewGroup, listener: FeedItemListener?): FeedImageHolder {
            return FeedImageHolder(FeedItemViewHolder.create(parent, listener))
        }
    }
}
