/*
 * Toggles the like state of a feed shown in the profile list.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.main.feed.FeedIntentStore
import app.analytics.TrackEvents
import app.analytics.TrackEvents.RouteData

/**
 * 点赞回调
 * @param profileFragment ProfileFeedListFragment
 */
internal class LikeToggleAction(
    private val profileFragment: ProfileFeedListFragment
) : (FeedInfo) -> Unit {
    /**
     * Old like false with heartCount 10 gives newLike true and 11; old like true with 10 gives
     * false and 9.
     */
    override fun invoke(it: FeedInfo) {
        val oldLike = it.like
        val newLike = !oldLike
        with(profileFragment) {
            // Tracking receives the FeedInfo as it was before the toggle.
            TrackEvents.trackLikeFeedFromFragment(
                this,
                RouteData.fromIntent(activity?.intent),
                it
            )
            // The adapter is updated locally by feed id, and the same id, state and count are then
            // sent to other listeners through callNotifyFeedOptions.
            feedAdapter.updateFeedInteraction(
                it.id,
                newLike,
                if (newLike) {
                    it.heartCount + 1
                } else {
                    it.heartCount - 1
                }
            )
            callCheckSpecialRelation(it)
            val options = ArrayList<Any>()
            options.add(
                FeedIntentStore.Option(it.id)
                    .like(newLike, if (newLike) it.heartCount + 1 else it.heartCount - 1)
            )
            callNotifyFeedOptions(options)
        }
    }
}
