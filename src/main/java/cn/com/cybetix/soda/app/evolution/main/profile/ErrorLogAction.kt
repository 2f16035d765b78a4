/*
 * A singleton throwable callback that reports through NetworkErrorHandler using the application
 * context instead of a fragment or activity.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal object ErrorLogAction : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        NetworkErrorHandler.handleErrorWithAppContext(it)
    }
}
