/*
 * The failure path of the special-follow request. It republishes the relation held by the UserInfo
 * captured at construction, then shows the error through NetworkErrorHandler.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import app.relation.RelationRecord

/**
 * Lambda类 - 特殊关注失败处理
 */
internal class SpecialFollowFailureHandler(val fragment: OtherProfileFragment, val userInfo: UserInfo) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

        fragment.relationEvents.value = RelationRecord(
            0,
            userInfo.id,
            userInfo.relationShip
        )

        NetworkErrorHandler.handleError(fragment.context, throwable)
    }
}
