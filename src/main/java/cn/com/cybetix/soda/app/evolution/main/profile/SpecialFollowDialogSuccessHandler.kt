/*
 * The success path of the special-follow request that uses a loading dialog. It closes the dialog,
 * confirms with a toast and stores the returned special relation in the fragment's user info. It
 * then publishes the updated relation, shows a notification and hands the result back to a
 * ProfileActivity host.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.app.Activity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import com.blankj.utilcode.util.ToastUtils
import app.profile.share.showSpecialRelationNotification
import app.relation.RelationRecord

/**
 * Lambda类 - 特殊关注对话框成功处理
 */
internal class SpecialFollowDialogSuccessHandler(val fragment: OtherProfileFragment) : (RelationResponse) -> Unit {
    override fun invoke(response: RelationResponse) {
        // 设置特别关注
        fragment.loadingDialog?.dismiss()

        ToastUtils.showShort("已将对方设为特别关注")
        // This is updated before the block below so that the block reads the new special relation.
        fragment.userInfo = fragment.userInfo?.copy(specialRelationShip = response.specialRelation)
        // If userInfo is null, nothing happens after the toast.
        fragment.userInfo?.let {
            fragment.relationEvents.value = RelationRecord(
                4,
                it.id,
                response.relation
            )

            fragment.activity?.showSpecialRelationNotification()

            // 将结果返回给调用者
            (fragment.activity as? ProfileActivity)?.setResult(
                Activity.RESULT_OK,
                ProfileActivity.intents.buildResult(
                    ProfileActivity.ProfileResult(it.id, response.relation, response.specialRelation)
                )
            )
        }
    }
}
