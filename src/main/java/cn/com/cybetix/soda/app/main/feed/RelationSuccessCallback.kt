/*
 * On a successful relation response, shows a short toast and then the activity's special-relation
 * notification; the response itself is not read.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse

import com.blankj.utilcode.util.ToastUtils

import app.profile.share.showSpecialRelationNotification

class RelationSuccessCallback(private val activity: FeedDetailActivity) : (RelationResponse) -> Unit {
    override fun invoke(response: RelationResponse) {
        ToastUtils.showShort("已将对方设为特别关注")
        activity.showSpecialRelationNotification()
    }
}
