/*
 * Declares Retrofit GET endpoints that fetch share data for profiles, media boards, aggregations,
 * questions, feeds, answers, themes and groups. Each call returns an RxJava Observable, so the
 * request is made only when it is subscribed. The profile list and feed endpoints return lists,
 * and the others return a single ShareInfo.
 */
package app.profile3;

import cn.com.cybetix.soda.app.evolution.main.feed.entity.ShareInfo;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileShareInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface ShareApi {
  /**
   * Query names differ in style between endpoints, such as share_user_id here and shareUserId for
   * the media board and theme endpoints. Each name is sent exactly as written, so it must match
   * what the server expects.
   */
  @GET("v1/share/profile/single")
  Observable<ShareInfo> getShareProfile(@Query("share_user_id") long shareUserId);

  @GET("v1/share/profile")
  Observable<List<ProfileShareInfo>> getShareProfileList(@Query("share_user_id") long shareUserId);

  @GET("v1/share/mediaBoard")
  Observable<ShareInfo> getShareMediaBoard(@Query("mediaType") String mediaType,
                                           @Query("shareUserId") long shareUserId);

  @GET("v1/share/aggregation")
  Observable<ShareInfo> getShareAggregation(@Query("aggregationId") long aggregationId);

  @GET("v1/share/question")
  Observable<ShareInfo> getShareQuestion(@Query("questionId") long questionId);

  @GET("v1/share/questionInvite")
  Observable<ShareInfo> getShareQuestionInvite(@Query("questionId") long questionId);

  @GET("v1/share/feed")
  Observable<List<ShareInfo>> getFeedShareUrl(@Query("feed_id") long feedId);

  @GET("v1/share/answer")
  Observable<ShareInfo> getMidaNiaUrl(@Query("answerId") long answerId);

  @GET("v1/share/theme")
  Observable<ShareInfo> getShareTheme(@Query("themeId") long themeId,
                                      @Query("shareUserId") long shareUserId);

  /**
   * The id is substituted into the URL path, so a groupId of 42 requests v1/share/group/42.
   */
  @GET("v1/share/group/{groupId}")
  Observable<ShareInfo> getShareGroup(@Path("groupId") long groupId);

  @GET("v1/share/group/post/{id}")
  Observable<ShareInfo> getShareGroupPost(@Path("id") long postId);

}
