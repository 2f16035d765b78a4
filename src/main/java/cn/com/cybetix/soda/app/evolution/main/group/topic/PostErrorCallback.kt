/*
 * Closes the loading dialog before reporting the error, so a failed post doesn't leave it showing.
 * PostCommentFailureHandler uses it for the resend.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

internal class PostErrorCallback(private val activity: GroupTopicDetailActivity) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onError(error)
    }

    fun onError(error: Throwable) {
        // 隐藏loading框
        DialogUtils.dismissCustomDialog(activity)
        NetworkErrorHandler.handleError(activity, error)
    }
}
