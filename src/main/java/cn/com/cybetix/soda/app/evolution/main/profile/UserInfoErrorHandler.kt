/*
 * Error handler for user loading: it closes any loading dialog, then hands the failure to
 * NetworkErrorHandler.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

class UserInfoErrorHandler(private val fragment: ProfileFragment) : (Throwable) -> Unit {
    fun onError(t: Throwable) {
        fragment.loadingDialog?.dismiss()
        NetworkErrorHandler.handleError(fragment.context, t)
    }

    override fun invoke(t: Throwable) {
        onError(t)
    }
}
