/*
 * Sends any error to the shared network error handler with the activity as context.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal class SpecialFollowErrorHandler(
    private val activity: FeedDetailActivity
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        NetworkErrorHandler.handleError(activity, it)
    }
}
