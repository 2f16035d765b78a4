/*
 * Error handler for the unfollow request. It closes the loading dialog, posts a RelationRecord
 * with code 0 and the relation held before the request so that observers can return to it, then
 * reports the error.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import app.relation.RelationRecord

class OnUnfollowError(private val fragment: OtherProfileFragment, private val userId: Long, private val userInfo: UserInfo)
    : (Throwable) -> Unit {
    fun onError(t: Throwable) {
        fragment.loadingDialog?.dismiss()
        // userInfo was captured when the request started, so this relationShip is the value from
        // before the unfollow attempt.
        fragment.getRelationEvents().value = RelationRecord(0, userId, userInfo.relationShip)
        NetworkErrorHandler.handleError(fragment.context, t)
    }

    override fun invoke(t: Throwable) {
        onError(t)
    }
}
