package app.search.repository

import app.api2.SearchApi
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendNewUserResponse
import cn.com.cybetix.soda.app.main.search.entity.SearchBasicInfo
import cn.com.cybetix.soda.app.main.search.entity.SearchSection
import cn.com.cybetix.soda.framework.network.ApiClient
import hb.i_2
import ic.o_2
import model.SearchPage

/**
 * Page 1 of basic info is always requested first. The section request is built inside the callback
 * that receives basicInfo, so each result can be paired with that basicInfo.
 */
fun fetchFirstSearchPage(): i_2<o_2<SearchBasicInfo, List<SearchSection>>> {
    return ApiClient.createApi(SearchApi::class.java).getSearchBasicInfo(1)
        .G { basicInfo: SearchBasicInfo ->
            // Pair the basic info with the top sections once they are loaded
            ApiClient.createApi(SearchApi::class.java)
                .searchSection
                .R { sections: List<SearchSection> ->
                    o_2(
                        basicInfo,
                        sections
                    )
                }
        }
}

fun fetchSearchSectionList(): i_2<List<SearchSection>> {
    return ApiClient.createApi(SearchApi::class.java).getSearchSection()
}

/**
 * getData() is cast to a nullable list, so a null payload becomes a null list in SearchPage. A
 * payload that is not a List throws ClassCastException.
 */
fun searchPageByInput(input: String, page: Int): i_2<SearchPage> {
    return ApiClient.createApi(SearchApi::class.java)
        .searchFeed(input, page)
        .R { feeds: AllResponse<*> ->
            SearchPage(feeds.getNextPage(), feeds.getData() as List<*>?)
        }
}

fun searchPageByQuery(input: String, page: Int): i_2<SearchPage> {
    return ApiClient.createApi(SearchApi::class.java)
        .searchFeedBrands(input, page)
        .R { feeds: AllResponse<*> ->
            SearchPage(feeds.getNextPage(), feeds.getData() as List<*>?)
        }
}

fun searchPageByKeyword(input: String, page: Int): i_2<SearchPage> {
    return ApiClient.createApi(SearchApi::class.java)
        .searchFeedPois(input, page)
        .R { feeds: AllResponse<*> ->
            SearchPage(feeds.getNextPage(), feeds.getData() as List<*>?)
        }
}

fun searchPageWithUsers(input: String, page: Int): i_2<SearchPage> {
    return ApiClient.createApi(SearchApi::class.java).getSearchFriend(input, page)
        .R { recommendListData: AllResponse<*> -> recommendListData }
        .R { newUserResponseList: AllResponse<*> ->
            // Keep only the responses that carry user info
            val friendsList: MutableList<Any?> = java.util.ArrayList<Any?>()
            // The cast is unchecked, so element types are only checked inside the loop. A wrong
            // element type throws ClassCastException there. Null data gives an empty list, unlike
            // the other searches, which pass null through.
            val data = newUserResponseList.data as List<RecommendNewUserResponse>?
            if (data != null) {
                for (userResponse in data) {
                    if (userResponse.getUserInfo() != null) {
                        friendsList.add(userResponse.getUserInfo())
                    }
                }
            }
            SearchPage(newUserResponseList.nextPage, friendsList)
        }
}

fun searchMediaPage(media: String, input: String, page: Int): i_2<SearchPage> {
    return ApiClient.createApi(SearchApi::class.java)
        .searchMedia(media, input, page, 1)
        .R { data: AllResponse<*> ->
            SearchPage(data.getNextPage(), data.getData() as List<*>?)
        }
}

fun searchMediaFeedback(
    media: String?,
    feedback: String?
): i_2<AllResponse<String>> {
    // Both arguments go to the API unchanged, including null.
    return ApiClient.createApi(SearchApi::class.java)
        .feedback(media, feedback)
}
