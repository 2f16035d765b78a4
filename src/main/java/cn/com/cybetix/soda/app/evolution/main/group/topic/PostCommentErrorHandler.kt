/*
 * Handles a failed comment post and always dismisses the progress dialog first. An ApiException
 * brings up a warning dialog whose action shows the progress dialog again and resubmits the same
 * comment with the flag set to true. A successful resubmit goes to RetryAddCommentHandler and a
 * failed one goes to ReportPostErrorHandler. Any other error goes straight to NetworkErrorHandler.
 */
package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.evolution.main.group.entity.request.GroupTopicComment
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.status.showSendWarningDialog
import cn.com.cybetix.soda.framework.network.ApiException
import app.group.topic.GroupTopicRepository

internal class PostCommentErrorHandler(
    private val activity: GroupTopicDetailActivity,
    private val comment: GroupTopicComment
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        DialogUtils.dismissCustomDialog(activity)
        if (throwable is ApiException) {
            showSendWarningDialog(
                activity
            ) { dialog, which ->
                DialogUtils.showDialog(activity)
                // The retry runs only when the activity has a disposables container to hold its
                // subscription.
                val disposables = activity.disposables
                if (disposables != null) {
                    val request = GroupTopicRepository.submitComment(comment, true)
                    val addHandler = RetryAddCommentHandler(activity)
                    // The original ApiException is handed over, so a failed retry reports that
                    // first error.
                    val errorHandler = ReportPostErrorHandler(activity, throwable)
                    disposables.add(request.subscribe({ addHandler(it) }, { errorHandler(it) }))
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        } else {
            NetworkErrorHandler.handleError(activity, throwable)
        }

    }
}
