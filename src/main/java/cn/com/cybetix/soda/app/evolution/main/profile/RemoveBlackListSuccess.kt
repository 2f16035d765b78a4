/*
 * Success handler for the unblock flow. It stores the user returned by the server and shows the
 * removal toast.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import com.blankj.utilcode.util.ToastUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

class RemoveBlackListSuccess(private val fragment: OtherProfileFragment) : (UserInfo) -> Unit {
    fun onSuccess(response: UserInfo) {
        // Unlike AddBlackListSuccess, it does not replay the restore animation here.
        fragment.userInfo = response
        ToastUtils.showShort(R.string.profile_remove_black_list_success)
    }

    override fun invoke(response: UserInfo) {
        onSuccess(response)
    }
}
