/*
 * Passes a loaded list, together with the feed captured at construction, on to the fragment's
 * reason menu.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

internal class FeedListLoadedAction(
    private val profileFragment: ProfileFeedListFragment,
    private val feed: Feed
) : (List<*>) -> Unit {
    /**
     * The element type is unchecked here; callShowReasonMenu receives the list as given.
     */
    override fun invoke(list: List<*>) {
        profileFragment.callShowReasonMenu(feed, list)
    }

}
