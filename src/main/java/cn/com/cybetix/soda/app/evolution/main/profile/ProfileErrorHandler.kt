/*
 * Shows a thrown error through NetworkErrorHandler using the profile fragment's context, and
 * invoke delegates to showError.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

/**
 * Lambda类 - 处理错误信息
 */
internal class ProfileErrorHandler(val fragment: ProfileFragment) : (Throwable) -> Unit {
    fun showError(throwable: Throwable) {
        // When the fragment has no context, nothing is shown.
        fragment.context?.let { NetworkErrorHandler.handleError(it, throwable) }
    }

    override fun invoke(throwable: Throwable) {
        showError(throwable)
    }

}
