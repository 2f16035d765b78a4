/*
 * Forwards every error it is given to the shared NetworkErrorHandler, using the activity as
 * context, and does nothing else.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal class ShowTopicLoadErrorHandler(private val activity: GroupTopicDetailActivity) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        NetworkErrorHandler.handleError(activity, error)
    }

}
