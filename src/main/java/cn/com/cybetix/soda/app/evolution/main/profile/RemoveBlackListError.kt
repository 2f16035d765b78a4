/*
 * Error handler for the unblock flow: it hands the failure and the fragment's context to
 * NetworkErrorHandler.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

class RemoveBlackListError(private val fragment: OtherProfileFragment) : (Throwable) -> Unit {
    fun onError(t: Throwable) {
        NetworkErrorHandler.handleError(fragment.context, t)
    }

    override fun invoke(t: Throwable) {
        onError(t)
    }
}
