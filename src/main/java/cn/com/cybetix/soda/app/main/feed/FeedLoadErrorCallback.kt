/*
 * Reports a failed feed load through NetworkErrorHandler, then dismisses the activity's custom
 * dialog so it does not stay open.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

class FeedLoadErrorCallback(private val activity: FeedDetailActivity): (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        NetworkErrorHandler.handleError(activity, e)
        DialogUtils.dismissCustomDialog(activity)
    }
}
