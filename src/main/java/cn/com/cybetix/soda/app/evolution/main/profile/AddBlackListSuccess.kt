/*
 * Success handler for the block request. It stores the user returned by the server on the fragment
 * and shows the blacklist toast. It replays the restore animation only when the previous relation
 * was not 0.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import com.blankj.utilcode.util.ToastUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

class AddBlackListSuccess(private val fragment: OtherProfileFragment) : (UserInfo) -> Unit {
    fun onSuccess(response: UserInfo) {
//      之前关系不为 0 时重新执行恢复动画
        val needDisplayFollowAnim = fragment.userInfo?.relationShip != 0
        fragment.userInfo = response
        if (needDisplayFollowAnim) fragment.startRestoreAnimator()
        ToastUtils.showShort(R.string.profile_alert_black_list_toast)
    }

    override fun invoke(response: UserInfo) {
        onSuccess(response)
    }
}
