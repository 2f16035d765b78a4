/*
 * The failure path of the special-follow request that uses a loading dialog. It closes the dialog,
 * republishes the relation from the UserInfo captured at construction, and then displays the
 * error.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import app.relation.RelationRecord

/**
 * Lambda类 - 特殊关注对话框失败处理
 */
internal class SpecialFollowDialogFailureHandler(val fragment: OtherProfileFragment, val userInfo: UserInfo) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        fragment.loadingDialog?.dismiss()
        fragment.relationEvents.value = RelationRecord(
            0,
            userInfo.id,
            userInfo.relationShip
        )

        NetworkErrorHandler.handleError(fragment.context, throwable)
    }
}
