package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.utils.ErrorHandler

/**
 * Vote request failures go to the shared ErrorHandler. Nothing else changes.
 */
internal class ShowVoteErrorHandler(private val activity: GroupTopicDetailActivity) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorHandler.handleError(activity, error)
    }

}
