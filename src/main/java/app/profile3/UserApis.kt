package app.profile3

import cn.com.cybetix.soda.framework.network.ApiClient
import hb.i_2

/**
 * Each helper gets ShareApi from ApiClient.createApi and passes its arguments on unchanged. No
 * check is made on userId here.
 */
internal fun fetchProfile(userId: Long): i_2<*> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).shareAggregation(userId)
}

internal fun fetchFollowers(userId: Long): i_2<*> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).shareAnswer(userId)
}

internal fun fetchFollowing(userId: Long): i_2<*> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).shareGroupPost(userId)
}

internal fun fetchVisitors(userId: Long): i_2<*> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).shareGroup(userId)
}

/**
 * listType is passed through as given, so shareMediaBoard decides which values it accepts.
 */
internal fun fetchList(listType: String, userId: Long): i_2<*> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).shareMediaBoard(listType, userId)
}

internal fun fetchBlockList(userId: Long): i_2<*> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).shareProfile(userId)
}

internal fun fetchRecommend(userId: Long): i_2<*> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).shareQuestionInvite(userId)
}

internal fun fetchFeedStatus(userId: Long): i_2<*> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).shareQuestion(userId)
}

internal fun fetchSettings(userId: Long): i_2<*> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).shareFeedList(userId)
}

/**
 * Order matters: userId goes first and targetId second.
 */
internal fun fetchRelation(userId: Long, targetId: Long): i_2<*> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).shareTheme(userId, targetId)
}
