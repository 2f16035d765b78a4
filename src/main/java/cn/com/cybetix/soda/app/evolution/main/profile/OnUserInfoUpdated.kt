/*
 * Success handler for a user update: it closes the loading dialog, stores the new user and always
 * runs the restore animation.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

class OnUserInfoUpdated(private val fragment: OtherProfileFragment) : (UserInfo) -> Unit {
    fun onSuccess(userInfo: UserInfo) {
        fragment.loadingDialog?.dismiss()
        fragment.userInfo = userInfo
        fragment.startRestoreAnimator()
    }

    override fun invoke(userInfo: UserInfo) {
        onSuccess(userInfo)
    }
}
