/*
 * Wraps the search endpoints as RxJava Observables, building a SearchApi through ApiClient on each
 * call. Most searches turn the paged AllResponse envelope into a SearchPage holding the next-page
 * value and the data list. The friend search instead keeps only the user info from each
 * recommendation entry. loadHome chains two requests so that the feed-top call is made only after
 * page 1 of basic info arrives. The section list and media feedback calls hand back the API result
 * unchanged.
 */
package app.search.repository

import app.api2.SearchApi
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendNewUserResponse
import cn.com.cybetix.soda.app.main.search.entity.SearchBasicInfo
import cn.com.cybetix.soda.app.main.search.entity.SearchFeedTop
import cn.com.cybetix.soda.app.main.search.entity.SearchSection
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.Observable
import model.SearchPage

object SearchRepository {

/**
 * Page 1 of basic info is always requested first. The feed-top request is built inside the callback
 * that receives basicInfo, so each result can be paired with that basicInfo.
 */
fun loadHome(): Observable<Pair<SearchBasicInfo, List<SearchFeedTop>>> {
    // Because flatMap is used, an error from the basic-info request ends the stream before the
    // feed-top request is made.
    return ApiClient.createApi(SearchApi::class.java).getSearchBasicInfo(1)
        .flatMap { basicInfo: SearchBasicInfo ->
            // Pair the basic info with the top feeds once they are loaded
            ApiClient.createApi(SearchApi::class.java)
                .searchFeedInfo
                .map { tops: List<SearchFeedTop> ->
                    Pair(
                        basicInfo,
                        tops
                    )
                }
        }
}

fun fetchSearchSectionList(): Observable<List<SearchSection>> {
    return ApiClient.createApi(SearchApi::class.java).getSearchSection()
}

/**
 * The envelope's data is cast to a nullable list, so a null payload stays null inside the
 * SearchPage, and nextPage is copied as is.
 */
fun searchFeeds(input: String, page: Int): Observable<SearchPage> {
    return ApiClient.createApi(SearchApi::class.java)
        .searchFeed(input, page)
        .map { feeds: AllResponse<*> ->
            SearchPage(feeds.nextPage, feeds.data as List<*>?)
        }
}

fun searchBrands(input: String, page: Int): Observable<SearchPage> {
    return ApiClient.createApi(SearchApi::class.java)
        .searchFeedBrands(input, page)
        .map { feeds: AllResponse<*> ->
            SearchPage(feeds.nextPage, feeds.data as List<*>?)
        }
}

fun searchPois(input: String, page: Int): Observable<SearchPage> {
    return ApiClient.createApi(SearchApi::class.java)
        .searchFeedPois(input, page)
        .map { feeds: AllResponse<*> ->
            SearchPage(feeds.nextPage, feeds.data as List<*>?)
        }
}

fun searchFriends(input: String, page: Int): Observable<SearchPage> {
    return ApiClient.createApi(SearchApi::class.java).getSearchFriend(input, page)
        .map { recommendListData: AllResponse<*> -> recommendListData }
        .map { newUserResponseList: AllResponse<*> ->
            // Keep only the responses that carry user info
            val friendsList: MutableList<Any?> = java.util.ArrayList<Any?>()
            // The cast is unchecked, so element types are only checked when getUserInfo is called
            // in the loop.
            val data = newUserResponseList.data as List<RecommendNewUserResponse>?
            if (data != null) {
                for (userResponse in data) {
                    // Entries without user info are dropped, so three responses with one lacking
                    // user info give a page of two users with the same nextPage.
                    if (userResponse.getUserInfo() != null) {
                        friendsList.add(userResponse.getUserInfo())
                    }
                }
            }
            SearchPage(newUserResponseList.nextPage, friendsList)
        }
}

fun searchMedia(media: String, input: String, page: Int): Observable<SearchPage> {
    return ApiClient.createApi(SearchApi::class.java)
        .searchMedia(media, input, page, 1)
        .map { data: AllResponse<*> ->
            SearchPage(data.nextPage, data.data as List<*>?)
        }
}

fun searchMediaFeedback(
    media: String?,
    feedback: String?
): Observable<AllResponse<String>> {
    // Returns the raw envelope, and nothing here inspects its status or data.
    return ApiClient.createApi(SearchApi::class.java)
        .feedback(media, feedback)
}
}
