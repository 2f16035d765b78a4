/*
 * Error handler for the block request: it hands the failure and the fragment's current context to
 * NetworkErrorHandler and changes no other state.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

class AddBlackListError(private val fragment: OtherProfileFragment) : (Throwable) -> Unit {
    fun onError(t: Throwable) {
        NetworkErrorHandler.handleError(fragment.context, t)
    }

    override fun invoke(t: Throwable) {
        onError(t)
    }
}
