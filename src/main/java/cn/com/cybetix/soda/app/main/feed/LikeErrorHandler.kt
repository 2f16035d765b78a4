/*
 * Forwards any error to the shared network error handler, using the activity as context.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal class LikeErrorHandler(
    private val activity: FeedDetailActivity
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        NetworkErrorHandler.handleError(activity, it)
    }
}
