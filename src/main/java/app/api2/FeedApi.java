/*
 * Declares the Retrofit endpoints behind the feed: publishing, commenting, liking and deleting
 * feeds, and paging recommended, following, theme, aggregation and media feeds. It also covers
 * recommending users and friends, meetup activities, and media or brand search. Each method
 * returns an RxJava Observable that sends its HTTP request only when subscribed, and sends again
 * on each new subscription. FormUrlEncoded POSTs send their Field arguments as a form body, while
 * GETs put Query arguments in the query string and Path arguments into the relative path. Boxed or
 * String arguments left null are omitted by Retrofit; primitive ones are always sent.
 */
package app.api2;

import cn.com.cybetix.soda.app.entity.Comment;
import cn.com.cybetix.soda.app.entity.CommentExtraInfo;
import cn.com.cybetix.soda.app.entity.Emoji;
import cn.com.cybetix.soda.app.entity.FeedDetailSpecialTopicBean;
import cn.com.cybetix.soda.app.entity.RecommendTagBean;
import cn.com.cybetix.soda.app.entity.STSToken;
import cn.com.cybetix.soda.app.entity.Theme;
import cn.com.cybetix.soda.app.entity.feed.FeedThemeExtroInfoBean;
import cn.com.cybetix.soda.app.entity.response.CreateTagBarResponse;
import cn.com.cybetix.soda.app.entity.response.FeedAggregationReponse;
import cn.com.cybetix.soda.app.entity.response.FeedBrandTitleBean;
import cn.com.cybetix.soda.app.entity.response.FeedRecommendResponse;
import cn.com.cybetix.soda.app.entity.response.LikeResponse;
import cn.com.cybetix.soda.app.entity.response.MediaDetailResponse;
import cn.com.cybetix.soda.app.entity.response.MediaRecommendResponse;
import cn.com.cybetix.soda.app.entity.response.ThemeResponse;
import cn.com.cybetix.soda.app.entity.response.ValueResponse;
import cn.com.cybetix.soda.app.entity.story.VideoAuthBean;
import cn.com.cybetix.soda.app.entity.tagbar.BrandInfo;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.ThemeInfoResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.ToastResponse;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FriendHobby;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendUserResponse;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.PublishResponse;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendNewUserResponse;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendUserAfterPublishFeedResponse;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.main.search.entity.SearchMediaInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface FeedApi {

    /**
     * Only the music id is sent. The reply is read as an untyped Object, so callers get no typed
     * result.
     */
    @FormUrlEncoded
    @POST("v1/musicPlay/create")
    Observable<Object> createMusicPlay(@Field("musicId") long musicId);

    /**
     * The whole tag bar goes as one string field, and the reply comes back as a
     * CreateTagBarResponse.
     */
    @FormUrlEncoded
    @POST("v1/feeds/generate/logo")
    Observable<CreateTagBarResponse> generateLogo(@Field("tagBar") String tagBar);

    /**
     * themeID is always sent. A null themeName or themeDesc is left out of the form.
     */
    @FormUrlEncoded
    @POST("v1/feeds/change/theme")
    Observable<Theme> changeTheme(@Field("themeID") long themeID, @Field("themeName") String themeName, @Field("themeDesc") String themeDesc);

    /**
     * The feed content travels as a single string in the feedPost field, not as separate form
     * fields.
     */
    @FormUrlEncoded
    @POST("v1/feeds/post")
    Observable<PublishResponse> postFeed(@Field("feedPost") String feedPostInfo);

    @FormUrlEncoded
    @POST("v1/feeds/comment")
    Observable<Comment> comment(@Field("comment") String comment);

    /**
     * The reply wraps an Integer in ValueResponse rather than returning the deleted comment.
     */
    @FormUrlEncoded
    @POST("v1/feeds/delete/comment")
    Observable<ValueResponse<Integer>> deleteComment(@Field("commentID") long id);

    /**
     * mediaID is always sent. media is a String, so passing null drops that query parameter.
     */
    @GET("v1/media/detail")
    Observable<MediaDetailResponse> getMediaDetail(@Query("mediaID") long mediaId, @Query("media") String media);

    @GET("v1/feeds/feed_emoji")
    Observable<List<Emoji>> getFeedEmoji(@Query("page") int page);

    @FormUrlEncoded
    @POST("v1/feeds/likefeed")
    Observable<LikeResponse> likeFeed(@Field("feedID") long feedID);

    /**
     * topFeeds is a List, so Retrofit adds one topFeeds parameter per element; for example, [5, 9]
     * becomes topFeeds=5&topFeeds=9. A null list, or a null recommendFeedID, extra_id, extra_type,
     * tagId or req_count, is left out. page and isDefault are always present.
     */
    @GET("v1/feeds/recommend")
    Observable<AllResponse<List<FeedRecommendResponse>>> getRecommendFeeds(@Query("page") int page, @Query("topFeeds") List<Long> topFeeds, @Query("feedType") String feedType, @Query("recommendFeedID") Long recommendFeedID, @Query("extra_id") Integer extra_id, @Query("extra_type") Integer extra_type, @Query("tagId") Long tagId, @Query("isDefault") int isDefault, @Query("req_count") Long reqCount);

    /**
     * Pages the following feed by the feedID and start pair. Both are primitives and are always
     * sent.
     */
    @GET("v1/feeds/following")
    Observable<AllResponse<List<FeedRecommendResponse>>> getFollowingFeeds(@Query("feedID") long feedID, @Query("start") int start);

    /**
     * notRecommendFeedID is boxed, so a null drops it and the request carries only the other four
     * fields, which are always sent.
     */
    @FormUrlEncoded
    @POST("v1/recommend/not/recommend/record")
    Observable<ValueResponse<Boolean>> recordNotRecommend(@Field("notRecommendUserID") long notRecommendUserID, @Field("recommendType") int recommendType,
                                                   @Field("feedType") String feedType, @Field("position") int position, @Field("notRecommendFeedID") Long notRecommendFeedID);

    /**
     * Three boxed comment ids bound the located window, and any passed as null is left out. When
     * all three are null, only feed_id remains. The reply pairs the comment list with a
     * CommentExtraInfo.
     */
    @GET("v1/feeds/comments/locate")
    Observable<BaseResponse<ArrayList<Comment>, CommentExtraInfo>> locateComments(@Query("feed_id") long feedID, @Query("start_comment_id") Long startCommentId,
                                                                           @Query("comment_id") Long commentId, @Query("end_comment_id") Long endCommentId);

    @FormUrlEncoded
    @POST("v1/feeds/uninterestfeed")
    Observable<ValueResponse<Boolean>> uninterested(@Field("feedID") long feedId, @Field("dataType") String dataType);

    @FormUrlEncoded
    @POST("v1/feeds/delete/feed")
    Observable<ValueResponse<Integer>> deleteFeed(@Field("feedID") long id);

    @GET("v1/gener/sts/image")
    Observable<STSToken> getStsToken(@Query("target") int target);

    /**
     * The offset pages the board. The reply pairs the feed list with a FeedThemeExtroInfoBean.
     */
    @GET("v1/media/board")
    Observable<BaseResponse<List<Feed>, FeedThemeExtroInfoBean>> getMediaBoard(@Query("friendID") long uid, @Query("type") String type, @Query("offset") int offset);

    /**
     * user_id and theme_id are placed into the path itself, with start as a query parameter. For
     * example, userId 7 and themeId 3 with start 0 request v1/feeds/theme/7/3?start=0.
     */
    @GET("v1/feeds/theme/{user_id}/{theme_id}")
    Observable<BaseResponse<List<Feed>, FeedThemeExtroInfoBean>> getMediaDetailFeeds(@Path("user_id") long userId, @Path("theme_id") long themeId, @Query("start") int start);


    /**
     * The argument named poiType is sent under the city query key. showUids is passed as one
     * string, not as a list.
     */
    @GET("v1/feeds/recommendUsers")
    Observable<AllResponse<List<RecommendUserResponse>>> getRecommendUsers(@Query("showUids") String showUids,
                                                                    @Query("tagId") long tagId,
                                                                    @Query("recommendCase") int recommendCase,
                                                                    @Query("mediaType") String mediaType,
                                                                    @Query("resourceId") long resourceId,
                                                                    @Query("city") String poiType, @Query("start") int start);

    /**
     * The brandName argument goes out as city and privateType as poiType. privateType is a boxed
     * Integer, so null omits poiType.
     */
    @GET("v1/aggregation/feeds")
    Observable<BaseResponse<List<Feed>, FeedBrandTitleBean>> getAggregationFeeds(@Query("resourceId") long resourceId, @Query("offset") int offset, @Query("resourceType") String type, @Query("city") String brandName, @Query("poiType") Integer privateType);

    @GET("v1/aggregation/resource")
    Observable<List<FeedDetailSpecialTopicBean>> getAggregationResourceFeed(@Query("feedId") long feedId, @Query("from") String from);

    @GET("v1/gener/getVideoPlayAuth")
    Observable<AllResponse<VideoAuthBean>> getVideoPlayAuth(@Query("videoId") String videoId);

    @GET("v1/recommendTag/list")
    Observable<List<RecommendTagBean>> getRecommendTags();

    /**
     * The aggregation id is sent under the query key id. The body carries the feed list plus a
     * FeedAggregationReponse.
     */
    @GET("v1/feeds/aggregation")
    Observable<BaseResponse<ArrayList<Feed>, FeedAggregationReponse>> getFeedAggregation(@Query("id") long aggregationId, @Query("offset") int offset);

    /**
     * themeID is boxed, so passing null leaves it out and the form carries feedID with only the
     * name and description fields.
     */
    @FormUrlEncoded
    @POST("v1/feeds/moveto/theme")
    Observable<Theme> moveFeedToTheme(@Field("feedID") long feedID, @Field("themeID") Long themeID, @Field("themeName") String themeName, @Field("themeDesc") String themeDesc);

    @GET("v1/feeds/theme/post/list")
    Observable<List<ThemeResponse>> getThemePostList(@Query("feedType") String feedType);

    /**
     * Unlike the other lookups, this is a POST whose parameters travel as one string in the params
     * field.
     */
    @FormUrlEncoded
    @POST("v1/feeds/detail")
    Observable<Feed> getFeedDetail(@Field("params") String paramsJson);

    /**
     * The reply is read as an untyped Object.
     */
    @FormUrlEncoded
    @POST("v1/feeds/scope")
    Observable<Object> setFeedScope(@Field("feedId") long feedId, @Field("feedScope") int feedScope);

    @FormUrlEncoded
    @POST("v1/recommend/not/publishguid/record")
    Observable<ValueResponse<Boolean>> recordPublishGuid(@Field("publishGuidID") long id, @Field("publishGuidStatus") String status);

    @GET("v1/feeds/theme/info")
    Observable<ThemeInfoResponse> getThemeInfo(@Query("userId") long id, @Query("themeId") long themeId);

    /**
     * Sends the same commentID key as deleteComment but to a different path.
     */
    @FormUrlEncoded
    @POST("v1/feeds/delete/comment/blacklist")
    Observable<ValueResponse<Integer>> deleteBlackList(@Field("commentID") long id);

    /**
     * All reveals go as one string in the reveals field. FeedApi.reveals instead posts userIds to
     * v1/friend/reveal.
     */
    @FormUrlEncoded
    @POST("v1/user/reveal")
    Observable<ValueResponse<Integer>> reveal(@Field("reveals") String requestStr);


    /**
     * Posts the same path and fields as MeetupAcceptApi.accept but reads the body as Integer
     * instead of Boolean.
     */
    @FormUrlEncoded
    @POST("v1/meetup/activity/accept")
    Observable<Integer> acceptActivity(@Field("activityId") long activityId, @Field("acceptUserId") long aid);


    /**
     * feedID becomes part of the path. For example, feed 42 with start 0 requests
     * v1/feeds/likes/42?start=0.
     */
    @GET("v1/feeds/likes/{feedID}")
    Observable<List<UserInfo>> getFeedUpVoters(@Path("feedID") long feedID, @Query("start") int start);


    @GET("v1/feeds/getFeedResponse")
    Observable<Feed> getFeedWithFeedId(@Query("feedId") long feedId, @Query("authorId") long authorId);

    /**
     * The argument named nick is sent as the text field.
     */
    @FormUrlEncoded
    @POST("v1/meetup/activity/join")
    Observable<Integer> joinActivity(@Field("activityId") long activityId, @Field("text") String nick);

    /**
     * authorId is a String here, while getFeedWithFeedId takes it as a long.
     */
    @GET("v1/media/feed")
    Observable<Feed> getFeedFromAllFeedActivity(@Query("mediaId") long mediaId,@Query("mediaType") String mediaType,@Query("authorId") String authorId);

    @GET("v1/media/aggregation")
    Observable<AllResponse<List<Feed>>> getMediaDetailFeedsAll(@Query("mediaID") long mediaId, @Query("friendID") long friendId, @Query("type") String type, @Query("offset") int offset);

    /**
     * Pages by pageNum and pageSize rather than by a start or offset value.
     */
    @GET("v1/meetup/activity/list")
    Observable<AllResponse<List<FeedRecommendResponse>>> getMeetupActivities(@Query("localType") int localType,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("pageSize") int pageSize);

    /**
     * Only recommendType and start are always sent. The age bounds and interest filters are boxed
     * and left out when null, so an unfiltered call passes null for all four.
     */
    @GET("v1/friend/recommend")
    Observable<BaseResponse<List<RecommendNewUserResponse>, ToastResponse>> getRecommendFriends(@Query("recommendType") int recommendType,
                                                                                         @Query("ageMin") Integer ageMin,
                                                                                         @Query("ageMax") Integer ageMax,
                                                                                         @Query("interestTagFilterType") Integer interestFilterType,
                                                                                         @Query("interestTagId") Long interestId,
                                                                                         @Query("start") int start);

    /**
     * The user ids go as one string, and the reply is an untyped Object.
     */
    @FormUrlEncoded
    @POST("v1/friend/reveal")
    Observable<Object> reveals(@Field("userIds") String userIds);

    /**
     * Only start is primitive. Every other value is boxed or a String and drops out of the query
     * when null.
     */
    @GET("v1/friend/recommendUsers")
    Observable<AllResponse<List<RecommendNewUserResponse>>> getRecommendUsersForQuiz(@Query("showUserIds") String showUserIds,
                                                                              @Query("recommendCase") Integer recommendCase,
                                                                              @Query("mediaType") String mediaType,
                                                                              @Query("resourceId") Long resourceId,
                                                                              @Query("city") String city,
                                                                              @Query("start") int start);

    /**
     * Takes the same six query keys as getRecommendUsersForQuiz but requests
     * v1/friend/recommendFeed and returns feeds.
     */
    @GET("v1/friend/recommendFeed")
    Observable<AllResponse<List<Feed>>> getRecommendFeedsForQuiz(@Query("showUserIds") String showUserIds,
                                                           @Query("recommendCase") Integer recommendCase,
                                                           @Query("mediaType") String mediaType,
                                                           @Query("resourceId") Long resourceId,
                                                           @Query("city") String city,
                                                           @Query("start") int start);

    @GET("v1/interestTag/list")
    Observable<List<FriendHobby>> getFriendHobbyTag();

    /**
     * media and key are URL-encoded into the path. A null for either path part makes Retrofit
     * throw instead of sending.
     */
    @GET("v1/search/media/{media}/{key}")
    Observable<List<SearchMediaInfo>> searchMediaInfoList(@Path("media") String media,
                                                   @Path("key") String key,
                                                   @Query("start") int start
    );

    @GET("v1/search/brand/{key}")
    Observable<List<BrandInfo>> searchBrandInfoList(@Path("key") String key);

    /**
     * The reply is read as a plain String.
     */
    @FormUrlEncoded
    @POST("v1/gener/poi/update")
    Observable<String> updatePoi(@Field("poi") String poi);

    /**
     * brandId, themeId and mediaId are boxed and are omitted when null. feedType and city drop out
     * the same way.
     */
    @GET("v1/friend/postRecommend")
    Observable<RecommendUserAfterPublishFeedResponse> getRecommendUsersAfterPublishFeed(@Query("feedType") String feedType,
                                                                                  @Query("city") String city,
                                                                                  @Query("brandId") Long brandId,
                                                                                  @Query("themeId") Long themeId,
                                                                                  @Query("mediaId") Long mediaId);

    /**
     * media fills the path segment, so it must not be null.
     */
    @GET("v1/search/recommend/{media}")
    Observable<MediaRecommendResponse> getRecommendMediaInfo(@Path("media") String media);

}
