/*
 * Applies a like result by merging the like state and count into the activity's intent store for
 * this feed, then may offer the special-relation dialog for the feed's user.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.entity.response.LikeResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.SpecialRelationAlertResponse
import cn.com.cybetix.soda.app.evolution.main.message.SpecialRelationDialog
import app.feed.extensions.shouldShowRelationAlert

internal class LikeResultHandler(
    private val activity: FeedDetailActivity,
    private val info: FeedInfo
) : Function1<Pair<*, *>, Unit> {
    override fun invoke(it: Pair<*, *>) {
        val likeResponse = it.first as LikeResponse
        FeedDetailActivity.getIntentStoreOf(activity)
            .merge(FeedIntentStore.Option(info.id).like(likeResponse.status == 1, likeResponse.count))

        // Only status 0 returns here, so any status other than 0 goes on to the alert check.
        if (likeResponse.status == 0) return

        // A null alert ends the call; the dialog also needs a feed user and the extension's check
        // to pass.
        val alert = it.second as SpecialRelationAlertResponse?
        if (alert != null) {
            val userInfo = activity.feed?.userInfo
            if (userInfo != null && alert.shouldShowRelationAlert(userInfo)) {
                SpecialRelationDialog.show(
                    activity.supportFragmentManager,
                    SpecialRelationAlertAction(activity, userInfo)
                )
            }
        }
    }
}
