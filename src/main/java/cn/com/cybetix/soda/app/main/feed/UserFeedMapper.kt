/*
 * Puts the loaded user into the shared payload, builds the activity's profile wrapper from that
 * user, refreshes the follow view, and returns the same payload.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedCommentPayload
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedDetailProfileWrapper
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.Utils

import app.account.AccountPrefs

class UserFeedMapper(private val payload: FeedCommentPayload,
                     private val activity: FeedDetailActivity) : (UserInfo) -> FeedCommentPayload {
    override fun invoke(userInfo: UserInfo): FeedCommentPayload {
        payload.user = userInfo
        // true only for another user whose relationShip is neither 1 nor 3
        activity.profileWrapper = FeedDetailProfileWrapper(
                AccountPrefs.getUserId(Utils.getApp()) != userInfo.id
                        && userInfo.relationShip != 1
                        && userInfo.relationShip != 3,
                false, userInfo
        )
        activity.refreshFollowOf()
        return payload
    }

}
