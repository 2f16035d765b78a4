/*
 * Decides whether a feed's activity can be joined before showing JoinDialogFragment, and gives the
 * applyJoinAction callback to the dialog's submit button.
 */
package app.meetup.ui

import app.account.AccountPrefs
import androidx.fragment.app.FragmentActivity
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.Utils
import com.blankj.utilcode.util.ToastUtils

fun FragmentActivity.showJoinDialog(feed: Feed, applyJoinAction: () -> Unit) {
    // A feed with no activity info returns silently without any toast.
    val activityInfo = feed.feedInfo?.show?.activityInfo ?: return
    val userInfo = feed.userInfo
    // The author check is skipped when the feed has no user info. In that case the join flow goes
    // on.
    if (userInfo != null && AccountPrefs.getUserId(Utils.getApp()) == userInfo.id) {
        ToastUtils.showShort("不能参加自己发布的活动")
        return
    }

    if (activityInfo.isJoin()) {
        ToastUtils.showShort("您已参加活动")
    } else {
        // The callback runs only if the user confirms in the dialog.
        val fragment = JoinDialogFragment {
            applyJoinAction.invoke()
        }
        fragment.show(
            supportFragmentManager,
            JoinDialogFragment::class.java.simpleName
        )
    }
}
