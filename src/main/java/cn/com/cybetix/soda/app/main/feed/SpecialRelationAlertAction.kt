/*
 * Action passed to the special-relation dialog: it sends a special-follow request for the captured
 * user, keeps the subscription in the activity's disposables, and routes success and failure to
 * their handlers.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository

internal class SpecialRelationAlertAction(
    private val activity: FeedDetailActivity,
    private val info: UserInfo
) : Function0<Unit> {
    override fun invoke() {
        FeedDetailActivity.getDisposable(activity).add(
            ProfileRepository.specialFollow2(info.id).subscribe(
                SpecialFollowSuccessHandler(activity),
                SpecialFollowErrorHandler(activity)
            )
        )
    }
}
