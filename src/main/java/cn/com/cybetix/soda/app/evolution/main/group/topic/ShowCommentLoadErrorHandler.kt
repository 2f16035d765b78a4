/*
 * Passes any error it receives to the shared NetworkErrorHandler, with the activity as context,
 * and changes no other state.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal class ShowCommentLoadErrorHandler(private val activity: GroupTopicDetailActivity) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        NetworkErrorHandler.handleError(activity, error)
    }

}
