/*
 * Dismisses the activity's custom dialog, then reports the throwable through the network error
 * handler using the activity as context.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal class ErrorReporter(
    private val activity: FeedDetailActivity
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        DialogUtils.dismissCustomDialog(activity)
        NetworkErrorHandler.handleError(activity, it)
    }
}
