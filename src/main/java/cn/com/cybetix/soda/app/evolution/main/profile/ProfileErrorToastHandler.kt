/*
 * Forwards any throwable, together with the fragment's current context, to NetworkErrorHandler for
 * display.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

/**
 * Lambda类 - 处理错误提示
 */
internal class ProfileErrorToastHandler(val fragment: ProfileFragment) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        NetworkErrorHandler.handleError(fragment.context, throwable)
    }
}
