/*
 * Shows the activity's reason menu for the feed given at construction, not for a comment, treating
 * the list as Reason items.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.entity.Reason
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

class ListLoadCallback(private val activity: FeedDetailActivity,
                       private val feed: Feed) : (List<Any?>) -> Unit {
    override fun invoke(list: List<Any?>) {
        FeedDetailActivity.showFeedReasonMenuOf(activity, feed, list as List<Reason>?)
    }
}
