/*
 * Launches the publish screen for the given Int. A null intent from createPublishIntent skips both
 * tracking and launch; otherwise route data "root" is tracked and attached to the intent before
 * starting.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import app.feed.util.createPublishIntent
import app.analytics.TrackEvents

internal class IntentLaunchAction(
    private val profileFragment: ProfileFeedListFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        val ctx = profileFragment.requireContext()
        createPublishIntent(ctx, it)?.apply {
            val routeData = TrackEvents.createRouteData("root")
            TrackEvents.trackStartPostFeed(routeData)
            routeData.putIntoIntent(this)
            profileFragment.startActivity(this)
        }
    }

}
