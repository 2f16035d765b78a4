/*
 * Wraps a photo feed holder for the search list, reusing its itemView as this holder's root and
 * passing clearing, binding and updating straight through to it.
 */
package app.search.holder

import android.view.ViewGroup
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.FeedPhotoViewHolder
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import searchitem.FeedItem

/**
 * 动态 ViewHolder
 *
 * 委托给 FeedPhotoViewHolder 处理
 */
class FeedDelegateHolder(private val delegate: FeedPhotoViewHolder) :
    BaseViewHolder2(delegate.itemView) {

    fun clearImage() {
        delegate.recycle()
    }

    fun bind(item: FeedItem, currentUserId: Long) {
        // A payload that is not a Feed returns early without touching the view, so the previous
        // content stays on screen.
        val feed = item.data as? Feed ?: return
        delegate.bind(feed, currentUserId, false)
    }

    fun bindFeed(feed: Feed) {
        delegate.update(feed)
    }

    companion object {
        fun create(parent: ViewGroup, listener: FeedItemListener?): FeedDelegateHolder {
            return FeedDelegateHolder(FeedPhotoViewHolder.create(parent, listener))
        }
    }
}
