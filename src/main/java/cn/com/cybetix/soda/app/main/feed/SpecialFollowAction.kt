/*
 * Requests a special follow of the given user, routing success to RelationSuccessCallback and
 * errors to SpecialFollowErrorCallback.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository

class SpecialFollowAction(private val activity: FeedDetailActivity,
                          private val userInfo: UserInfo) : () -> Unit {
    override fun invoke() {
        // Adding the subscription to the activity's disposable container ties this request's
        // lifetime to the activity's other subscriptions.
        activity.disposable.add(ProfileRepository.specialFollow2(userInfo.id)
                .subscribe(
                        RelationSuccessCallback(activity),
                        SpecialFollowErrorCallback(activity)
                ))
    }

}
