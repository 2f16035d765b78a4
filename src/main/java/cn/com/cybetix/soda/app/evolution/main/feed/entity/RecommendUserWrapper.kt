/*
 * Pairs an optional user with that user's recommended photos, plus an update flag that defaults to
 * false.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

data class RecommendUserWrapper(
    val userInfo: UserInfo?=null,
    val photos: List<RecommendUserFeedPhoto>?=null,
    val isUpdate: Boolean=false
)
