/*
 * Adapts an existing feed item holder to the search list: it shares the delegate's itemView and
 * forwards clear, bind and update calls, so a feed entry shows here without its own layout code.
 */
package app.search.holder

import android.view.ViewGroup
import app.feed.viewholder.FeedItemHolder
import app.feed.viewholder.FeedItemListener
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import searchitem.FeedItem

/**
 * 动态 ViewHolder
 *
 * 委托给 FeedItemHolder 处理
 */
class FeedCompactHolder(
    private val delegate: FeedItemHolder
) : BaseViewHolder2(delegate.itemView) {


    fun clearImage() {
        delegate.recycle()
    }

    fun bind(item: FeedItem, currentUserId: Long) {
        // Items whose data is not a Feed return early and leave the view as it was.
        val feed = item.data as? Feed ?: return
        delegate.bind(feed, currentUserId, false)
    }

    fun bindFeed(feed: Feed) {
        delegate.update(feed)
    }

    companion object {
        fun create(parent: ViewGroup, listener: FeedItemListener?): FeedCompactHolder {
            return FeedCompactHolder(FeedItemHolder.create(parent, listener))
        }
    }
}
