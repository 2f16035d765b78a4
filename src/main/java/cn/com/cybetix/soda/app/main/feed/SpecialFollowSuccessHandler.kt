/*
 * On a successful relation response, shows a confirmation toast and then the special-relation
 * notification; the response fields are not read.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import com.blankj.utilcode.util.ToastUtils
import app.profile.share.showSpecialRelationNotification

internal class SpecialFollowSuccessHandler(
    private val activity: FeedDetailActivity
) : Function1<RelationResponse, Unit> {
    override fun invoke(it: RelationResponse) {
        ToastUtils.showShort("已将对方设为特别关注")
        activity.showSpecialRelationNotification()
    }
}
