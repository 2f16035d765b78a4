/*
 * Holds a nullable user profile alongside two boolean display flags.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

data class FeedDetailProfileWrapper(
    val isShowFollow: Boolean,
    val isUpdating: Boolean,
    val userInfo: UserInfo?
)
