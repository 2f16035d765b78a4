/*
 * Ends the pull-to-refresh animation, then passes the load failure to the shared network error
 * handling with the activity as context.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout

internal class CommentsLoadErrorHandler(
    private val refreshEvent: RefreshLayout,
    private val activity: FeedDetailActivity
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        refreshEvent.finishRefresh()
        NetworkErrorHandler.handleError(activity, it)
    }
}
