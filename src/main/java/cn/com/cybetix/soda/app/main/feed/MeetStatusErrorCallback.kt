/*
 * Reports an error through NetworkErrorHandler, then closes the activity's custom dialog; the
 * feed, lists and intent store are left untouched.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

class MeetStatusErrorCallback(private val activity: FeedDetailActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        NetworkErrorHandler.handleError(activity, e)
        DialogUtils.dismissCustomDialog(activity)
    }
}
