/*
 * Passes topic request failures to NetworkErrorHandler with the activity as context. No screen
 * state is changed.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal class TopicErrorCallback(private val activity: GroupTopicDetailActivity) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onError(error)
    }

    fun onError(error: Throwable) {
        NetworkErrorHandler.handleError(activity, error)
    }
}
