/*
 * Opens the publish dialog for the profile fragment and passes it an ActivityLaunchAction, so a
 * choice in the dialog starts the publish screen.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.evolution.main.feed.PublishDialogFragment

internal class ShowOptionsAction(
    private val profileFragment: ProfileFeedListFragment
) : () -> Unit {
    override fun invoke() {
        PublishDialogFragment.show(
            profileFragment.requireActivity(),
            ActivityLaunchAction(profileFragment)
        )
    }
}
