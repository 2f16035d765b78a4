/*
 * Closes the activity's custom dialog, then passes the failure to the shared network error
 * handling.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal class ErrorHandler(
    private val activity: FeedDetailActivity
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        DialogUtils.dismissCustomDialog(activity)
        NetworkErrorHandler.handleError(activity, it)
    }
}
