/*
 * Runs after a follow or unfollow request succeeds: it shows a toast, rebuilds the user with the
 * relation from the pair's second element, and stores the new feed and relation wrapper on the
 * activity before refreshing its follow views.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedDetailProfileWrapper
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import com.blankj.utilcode.util.ToastUtils

internal class FollowToggleHandler(
    private val isFollowing: Boolean,
    private val userInfo: UserInfo,
    private val activity: FeedDetailActivity
) : Function1<Pair<Any, Any>, Unit> {
    override fun invoke(it: Pair<Any, Any>) {
        // isFollowing is the state before the request, so true means the user has just unfollowed.
        val message = if (isFollowing) "已取关" else "关注成功"
        ToastUtils.showShort(message)

        // The cast throws ClassCastException if the second element is not a RelationResponse.
        val updatedUserInfo = userInfo.updateRelationShip((it.second as RelationResponse).relation)
        // The new Feed keeps the old feed info, which is null when the activity has no feed, and
        // passes null as its third argument.
        val feed1 = activity.feed.let { Feed(it?.feedInfo, updatedUserInfo, null) }
        activity.feed = feed1
        // The current show-follow flag is kept, defaulting to false when no relation is stored yet.
        FeedDetailActivity.setUserRelation(
            activity,
            FeedDetailProfileWrapper(
                FeedDetailActivity.getUserRelation(activity)?.isShowFollow ?: false,
                false,
                updatedUserInfo
            )
        )
        FeedDetailActivity.refreshFollowOf(activity)
    }
}
