/*
 * Provides one-line wrappers over ShareApi. Each function asks ApiClient for a ShareApi instance
 * on every call and returns that call's Observable unchanged, so subscribing, threading and error
 * handling are left to the caller. The wrapper names and the ShareApi methods they call use
 * different wording, so the method called in each body decides which request is made.
 */
package app.profile3

import cn.com.cybetix.soda.framework.network.ApiClient
import cn.com.cybetix.soda.app.evolution.main.feed.entity.ShareInfo
import io.reactivex.Observable

object UserApis {
internal fun fetchProfile(userId: Long): Observable<ShareInfo> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).getShareAggregation(userId)
}

internal fun fetchFollowers(userId: Long): Observable<ShareInfo> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).getMidaNiaUrl(userId)
}

internal fun fetchFollowing(userId: Long): Observable<ShareInfo> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).getShareGroupPost(userId)
}

internal fun fetchVisitors(userId: Long): Observable<ShareInfo> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).getShareGroup(userId)
}

/**
 * listType is passed through as given, ahead of userId, with no checks here.
 */
internal fun fetchList(listType: String, userId: Long): Observable<ShareInfo> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).getShareMediaBoard(listType, userId)
}

internal fun fetchBlockList(userId: Long): Observable<ShareInfo> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).getShareProfile(userId)
}

internal fun fetchRecommend(userId: Long): Observable<ShareInfo> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).getShareQuestionInvite(userId)
}

internal fun fetchFeedStatus(userId: Long): Observable<ShareInfo> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).getShareQuestion(userId)
}

/**
 * This is the only wrapper whose Observable emits a list of ShareInfo instead of a single item.
 */
internal fun fetchSettings(userId: Long): Observable<List<ShareInfo>> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).getFeedShareUrl(userId)
}

/**
 * userId is passed first and targetId second.
 */
internal fun fetchRelation(userId: Long, targetId: Long): Observable<ShareInfo> {
    return ApiClient.createApi<ShareApi>(ShareApi::class.java).getShareTheme(userId, targetId)
}
}
