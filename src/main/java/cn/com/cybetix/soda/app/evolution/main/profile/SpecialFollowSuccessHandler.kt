/*
 * The success path of the request whose toast reports special follow as cancelled. It stores the
 * returned special relation in the fragment's user info, publishes the new relation, and sets a
 * result for a ProfileActivity host.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.app.Activity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import com.blankj.utilcode.util.ToastUtils
import app.relation.RelationRecord

/**
 * Lambda类 - 取消特别关注成功处理
 */
internal class SpecialFollowSuccessHandler(val fragment: OtherProfileFragment) : (RelationResponse) -> Unit {
    override fun invoke(response: RelationResponse) {
        ToastUtils.showShort("已取消特别关注")
        fragment.userInfo = fragment.userInfo?.copy(specialRelationShip = response.specialRelation)

        // This is skipped entirely when userInfo is null; the toast has already been shown by
        // then.
        fragment.userInfo?.let {
            fragment.relationEvents.value = RelationRecord(
                4,
                it.id,
                response.relation
            )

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
