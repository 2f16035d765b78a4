/*
 * Reports errors through the application-context error handler, so no activity reference is
 * needed.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal object PrivacyErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        NetworkErrorHandler.handleErrorWithAppContext(it)
    }
}
