/*
 * Hands each error to NetworkErrorHandler for the activity, with no further cleanup or retry.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

class CommentPostErrorCallback(private val activity: FeedDetailActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        NetworkErrorHandler.handleError(activity, e)
    }
}
