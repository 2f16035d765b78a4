package cn.com.cybetix.soda.app.evolution.main.group.topic

import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler

/**
 * Error callback for the comment resend started in PostCommentErrorHandler.
 */
internal class ReportPostErrorHandler(
    private val activity: GroupTopicDetailActivity,
    private val error: Throwable
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Reports the error of the first attempt, not the one passed in
        NetworkErrorHandler.handleError(activity, error)
        // Also closes the dialog shown when the resend began.
        DialogUtils.dismissCustomDialog(activity)
    }

}
