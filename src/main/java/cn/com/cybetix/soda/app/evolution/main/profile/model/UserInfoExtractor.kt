/*
 * Singleton function object that returns a UserInfoResponse's userInfo, so it can go wherever a
 * (UserInfoResponse) -> UserInfo is expected.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.model

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.UserInfoResponse

internal object UserInfoExtractor : Function1<UserInfoResponse, UserInfo> {
    override fun invoke(response: UserInfoResponse) = response.userInfo
}
