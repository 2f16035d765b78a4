/*
 * Declares the search endpoints: section and basic-info lookups, searches for users, friends,
 * feeds, media, brands and POIs, plus media feedback. Paged searches take a start offset. Friend,
 * feed, media, brand and POI results are wrapped in AllResponse, while section, user, basic-info
 * and feed-aggregation replies come back unwrapped.
 */
package app.api2;

import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendNewUserResponse;
import cn.com.cybetix.soda.app.main.search.entity.SearchBasicInfo;
import cn.com.cybetix.soda.app.main.search.entity.SearchBrand;
import cn.com.cybetix.soda.app.main.search.entity.SearchFeedTop;
import cn.com.cybetix.soda.app.main.search.entity.SearchMedia;
import cn.com.cybetix.soda.app.main.search.entity.SearchPOI;
import cn.com.cybetix.soda.app.main.search.entity.SearchSection;
import cn.com.cybetix.soda.app.main.search.entity.SearchUser;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.List;

public interface SearchApi {

    /**
     * Posts to the media feedback path rather than a search path. The reply is an AllResponse
     * carrying a string.
     */
    @FormUrlEncoded
    @POST("v1/media/feedback")
    Observable<AllResponse<String>> feedback(@Field("type") String type,@Field("content") String content);

    @GET("v1/search/section")
    Observable<List<SearchSection>> getSearchSection();

    /**
     * isDiscover is an int flag sent on every call. searchMedia sends it too.
     */
    @GET("v1/search/user")
    Observable<SearchUser> searchUser(@Query("input") String input,@Query("isDiscover") int isDiscover);


    /**
     * searchText is a String and drops out when null. start is always sent.
     */
    @GET("v1/search/friend")
    Observable<AllResponse<List<RecommendNewUserResponse>>> getSearchFriend(@Query("searchText") String searchText,
                                                                     @Query("start") int start);

    @GET("v1/search/feeds")
    Observable<AllResponse<List<Feed>>> searchFeed(@Query("searchText") String searchText,
                                            @Query("start") int start);

    /**
     * media and input are URL-encoded into the path; for example, media movie and input abc
     * request v1/search/media/movie/abc. A null for either makes Retrofit throw.
     */
    @GET("v1/search/media/{media}/{input}")
    Observable<AllResponse<List<SearchMedia>>> searchMedia(@Path("media") String media,
                                                    @Path("input") String input,
                                                    @Query("start") int start,
                                                    @Query("isDiscover") int isDiscover);

    /**
     * The argument named field is sent as searchText, the same key used by getSearchFriend and
     * searchFeed.
     */
    @GET("v1/search/feed/brand")
    Observable<AllResponse<List<SearchBrand>>> searchFeedBrands(@Query("searchText") String field,
                                                         @Query("start") int start);

    /**
     * Follows searchFeedBrands: field goes out as searchText, paged by start.
     */
    @GET("v1/search/feed/poi")
    Observable<AllResponse<List<SearchPOI>>> searchFeedPois(@Query("searchText") String field, @Query("start") int start);

    @GET("v1/search/basicinfo")
    Observable<SearchBasicInfo> getSearchBasicInfo(@Query("position") int position);

    @GET("v1/search//feed/aggregation")
    Observable<List<SearchFeedTop>> getSearchFeedInfo();
}
