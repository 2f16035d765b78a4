/*
 * A singleton error callback that hands any throwable to NetworkErrorHandler with the application
 * context, so it needs no fragment.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal object DefaultErrorLogAction : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        NetworkErrorHandler.handleErrorWithAppContext(it)
    }
}
