package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

/**
 * Vote request failures go to the shared NetworkErrorHandler. Nothing else changes.
 */
internal class ShowVoteErrorHandler(private val activity: GroupTopicDetailActivity) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        NetworkErrorHandler.handleError(activity, error)
    }

}
