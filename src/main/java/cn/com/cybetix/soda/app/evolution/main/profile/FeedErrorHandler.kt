/*
 * Handles a failed feed request for the profile list: it reports the error through the fragment's
 * context and then closes the custom dialog.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal class FeedErrorHandler(
    private val callback: ProfileFeedListFragment.ProfileFeedCallback
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val fragment = callback.profileFragment
        fragment.run {
            NetworkErrorHandler.handleError(requireContext(), e)
            // The dialog is dismissed after the error is reported, so it does not stay open once
            // the request has failed.
            DialogUtils.dismissCustomDialog(requireContext())
        }
    }
}
