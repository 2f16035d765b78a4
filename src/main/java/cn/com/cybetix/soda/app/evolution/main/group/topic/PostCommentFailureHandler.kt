/*
 * Handles a failed comment-to-user post, always closing the loading dialog first. An ApiException
 * brings up a send-warning dialog whose click action resends the same request. Any other error
 * goes to NetworkErrorHandler.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.group.entity.request.GroupTopicCommentToUser
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import cn.com.cybetix.soda.framework.network.ApiException
import app.group.topic.GroupTopicRepository
import app.ui.status.showSendWarningDialog

internal class PostCommentFailureHandler(
    private val activity: GroupTopicDetailActivity,
    private val user: GroupTopicCommentToUser,
    private val comment: Comment
) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onPostFailed(error)
    }

    fun onPostFailed(error: Throwable) {
        // 隐藏loading框
        DialogUtils.dismissCustomDialog(activity)
        // Only ApiException offers a resend. Network or other failures are just reported.
        if (error is ApiException) {
            showSendWarningDialog(
                activity
            ) { dialog, which ->
                // 再次发送
                DialogUtils.showDialog(activity)
                // The resend subscribes inside this add call, tying it to activity.disposables.
                // Success inserts the reply via AddUserReplyCallback. A second failure goes to
                // PostErrorCallback, which reports it without offering another resend.
                activity.disposables?.add(
                    GroupTopicRepository
                        .submitCommentToUser(user, true)
                        .subscribe(AddUserReplyCallback(comment, activity), PostErrorCallback(activity))
                )
                // Records the dialog click for analytics after the resend has started.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        } else {
            NetworkErrorHandler.handleError(activity, error)
        }
    }
}
