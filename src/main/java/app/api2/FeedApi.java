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

import he.c_2;
import he.e_2;
import he.f_2;
import he.o_2;
import he.s_2;
import he.t_2;

import hb.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints for feeds, comments, themes, media, recommendations and meetup activities. Wire keys
 * are case-sensitive and differ between endpoints (feedID, feedId, feed_id), so copy each key from
 * its annotation, not from the Java parameter name.
 */
public interface FeedApi {

    @e_2
    @o_2("v1/musicPlay/create")
    i_2<Object> createMusicPlay(@c_2("musicId") long musicId);

    @e_2
    @o_2("v1/feeds/generate/logo")
    i_2<CreateTagBarResponse> generateLogo(@c_2("tagBar") String tagBar);

    @e_2
    @o_2("v1/feeds/change/theme")
    i_2<Theme> changeTheme(@c_2("themeID") long themeID, @c_2("themeName") String themeName, @c_2("themeDesc") String themeDesc);

    /**
     * The whole post goes as one prebuilt string under the single key feedPost.
     */
    @e_2
    @o_2("v1/feeds/post")
    i_2<PublishResponse> postFeed(@c_2("feedPost") String feedPostInfo);

    @e_2
    @o_2("v1/feeds/comment")
    i_2<Comment> comment(@c_2("comment") String comment);

    @e_2
    @o_2("v1/feeds/delete/comment")
    i_2<ValueResponse<Integer>> deleteComment(@c_2("commentID") long id);

    @f_2("v1/media/detail")
    i_2<MediaDetailResponse> getMediaDetail(@t_2("mediaID") long mediaId, @t_2("media") String media);

    @f_2("v1/feeds/feed_emoji")
    i_2<List<Emoji>> getFeedEmoji(@t_2("page") int page);

    @e_2
    @o_2("v1/feeds/likefeed")
    i_2<LikeResponse> likeFeed(@c_2("feedID") long feedID);

    /**
     * The boxed parameters (recommendFeedID, extra_id, extra_type, tagId, reqCount) may be passed
     * as null. page and isDefault are primitives and always carry a value. topFeeds holds several
     * ids under one key.
     */
    @f_2("v1/feeds/recommend")
    i_2<AllResponse<List<FeedRecommendResponse>>> getRecommendFeeds(@t_2("page") int page, @t_2("topFeeds") List<Long> topFeeds, @t_2("feedType") String feedType, @t_2("recommendFeedID") Long recommendFeedID, @t_2("extra_id") Integer extra_id, @t_2("extra_type") Integer extra_type, @t_2("tagId") Long tagId, @t_2("isDefault") int isDefault, @t_2("req_count") Long reqCount);

    @f_2("v1/feeds/following")
    i_2<AllResponse<List<FeedRecommendResponse>>> getFollowingFeeds(@t_2("feedID") long feedID, @t_2("start") int start);

    /**
     * notRecommendFeedID is the only boxed argument and may be null. The other four always carry a
     * value.
     */
    @e_2
    @o_2("v1/recommend/not/recommend/record")
    i_2<ValueResponse<Boolean>> recordNotRecommend(@c_2("notRecommendUserID") long notRecommendUserID, @c_2("recommendType") int recommendType,
                                                   @c_2("feedType") String feedType, @c_2("position") int position, @c_2("notRecommendFeedID") Long notRecommendFeedID);

    /**
     * Any of the three comment ids may be null because they are boxed. feedID is a primitive and
     * always set.
     */
    @f_2("v1/feeds/comments/locate")
    i_2<BaseResponse<ArrayList<Comment>, CommentExtraInfo>> locateComments(@t_2("feed_id") long feedID, @t_2("start_comment_id") Long startCommentId,
                                                                           @t_2("comment_id") Long commentId, @t_2("end_comment_id") Long endCommentId);

    @e_2
    @o_2("v1/feeds/uninterestfeed")
    i_2<ValueResponse<Boolean>> uninterested(@c_2("feedID") long feedId, @c_2("dataType") String dataType);

    @e_2
    @o_2("v1/feeds/delete/feed")
    i_2<ValueResponse<Integer>> deleteFeed(@c_2("feedID") long id);

    @f_2("v1/gener/sts/image")
    i_2<STSToken> getStsToken(@t_2("target") int target);

    @f_2("v1/media/board")
    i_2<BaseResponse<List<Feed>, FeedThemeExtroInfoBean>> getMediaBoard(@t_2("friendID") long uid, @t_2("type") String type, @t_2("offset") int offset);

    /**
     * The {user_id} and {theme_id} placeholders take the keys on userId and themeId. Rename both
     * sides together.
     */
    @f_2("v1/feeds/theme/{user_id}/{theme_id}")
    i_2<BaseResponse<List<Feed>, FeedThemeExtroInfoBean>> getMediaDetailFeeds(@s_2("user_id") long userId, @s_2("theme_id") long themeId, @t_2("start") int start);


    /**
     * The argument named poiType is bound to the key city, not poiType.
     */
    @f_2("v1/feeds/recommendUsers")
    i_2<AllResponse<List<RecommendUserResponse>>> getRecommendUsers(@t_2("showUids") String showUids,
                                                                    @t_2("tagId") long tagId,
                                                                    @t_2("recommendCase") int recommendCase,
                                                                    @t_2("mediaType") String mediaType,
                                                                    @t_2("resourceId") long resourceId,
                                                                    @t_2("city") String poiType, @t_2("start") int start);

    /**
     * Java names and wire keys differ here: type goes as resourceType, brandName as city and
     * privateType as poiType. privateType is boxed and may be null.
     */
    @f_2("v1/aggregation/feeds")
    i_2<BaseResponse<List<Feed>, FeedBrandTitleBean>> getAggregationFeeds(@t_2("resourceId") long resourceId, @t_2("offset") int offset, @t_2("resourceType") String type, @t_2("city") String brandName, @t_2("poiType") Integer privateType);

    @f_2("v1/aggregation/resource")
    i_2<List<FeedDetailSpecialTopicBean>> getAggregationResourceFeed(@t_2("feedId") long feedId, @t_2("from") String from);

    @f_2("v1/gener/getVideoPlayAuth")
    i_2<AllResponse<VideoAuthBean>> getVideoPlayAuth(@t_2("videoId") String videoId);

    @f_2("v1/recommendTag/list")
    i_2<List<RecommendTagBean>> getRecommendTags();

    @f_2("v1/feeds/aggregation")
    i_2<BaseResponse<ArrayList<Feed>, FeedAggregationReponse>> getFeedAggregation(@t_2("id") long aggregationId, @t_2("offset") int offset);

    /**
     * themeID is boxed here, unlike in changeTheme, so it may be null. themeName and themeDesc are
     * passed either way.
     */
    @e_2
    @o_2("v1/feeds/moveto/theme")
    i_2<Theme> moveFeedToTheme(@c_2("feedID") long feedID, @c_2("themeID") Long themeID, @c_2("themeName") String themeName, @c_2("themeDesc") String themeDesc);

    @f_2("v1/feeds/theme/post/list")
    i_2<List<ThemeResponse>> getThemePostList(@t_2("feedType") String feedType);

    /**
     * All request parameters travel as one prebuilt string under the single key params.
     */
    @e_2
    @o_2("v1/feeds/detail")
    i_2<Feed> getFeedDetail(@c_2("params") String paramsJson);

    @e_2
    @o_2("v1/feeds/scope")
    i_2<Object> setFeedScope(@c_2("feedId") long feedId, @c_2("feedScope") int feedScope);

    @e_2
    @o_2("v1/recommend/not/publishguid/record")
    i_2<ValueResponse<Boolean>> recordPublishGuid(@c_2("publishGuidID") long id, @c_2("publishGuidStatus") String status);

    @f_2("v1/feeds/theme/info")
    i_2<ThemeInfoResponse> getThemeInfo(@t_2("userId") long id, @t_2("themeId") long themeId);

    @e_2
    @o_2("v1/feeds/delete/comment/blacklist")
    i_2<ValueResponse<Integer>> deleteBlackList(@c_2("commentID") long id);

    /**
     * The argument named requestStr goes out under the key reveals.
     */
    @e_2
    @o_2("v1/user/reveal")
    i_2<ValueResponse<Integer>> reveal(@c_2("reveals") String requestStr);


    /**
     * Sends the same two keys as MeetupAcceptApi.accept, but the result is read as Integer here.
     */
    @e_2
    @o_2("v1/meetup/activity/accept")
    i_2<Integer> acceptActivity(@c_2("activityId") long activityId, @c_2("acceptUserId") long aid);


    /**
     * The {feedID} placeholder takes the key on feedID. start pages through the voter list.
     */
    @f_2("v1/feeds/likes/{feedID}")
    i_2<List<UserInfo>> getFeedUpVoters(@s_2("feedID") long feedID, @t_2("start") int start);


    @f_2("v1/feeds/getFeedResponse")
    i_2<Feed> getFeedWithFeedId(@t_2("feedId") long feedId, @t_2("authorId") long authorId);

    /**
     * The argument named nick is sent under the key text.
     */
    @e_2
    @o_2("v1/meetup/activity/join")
    i_2<Integer> joinActivity(@c_2("activityId") long activityId, @c_2("text") String nick);

    /**
     * authorId is a String here, while getFeedWithFeedId takes it as a long.
     */
    @f_2("v1/media/feed")
    i_2<Feed> getFeedFromAllFeedActivity(@t_2("mediaId") long mediaId,@t_2("mediaType") String mediaType,@t_2("authorId") String authorId);

    @f_2("v1/media/aggregation")
    i_2<AllResponse<List<Feed>>> getMediaDetailFeedsAll(@t_2("mediaID") long mediaId, @t_2("friendID") long friendId, @t_2("type") String type, @t_2("offset") int offset);

    /**
     * Paged by pageNum and pageSize, not by the start or offset used by the other list calls.
     */
    @f_2("v1/meetup/activity/list")
    i_2<AllResponse<List<FeedRecommendResponse>>> getMeetupActivities(@t_2("localType") int localType,
                                                                      @t_2("pageNum") int pageNum,
                                                                      @t_2("pageSize") int pageSize);

    /**
     * The age and interest filters are boxed and may each be null. recommendType and start always
     * carry a value.
     */
    @f_2("v1/friend/recommend")
    i_2<BaseResponse<List<RecommendNewUserResponse>, ToastResponse>> getRecommendFriends(@t_2("recommendType") int recommendType,
                                                                                         @t_2("ageMin") Integer ageMin,
                                                                                         @t_2("ageMax") Integer ageMax,
                                                                                         @t_2("interestTagFilterType") Integer interestFilterType,
                                                                                         @t_2("interestTagId") Long interestId,
                                                                                         @t_2("start") int start);

    @e_2
    @o_2("v1/friend/reveal")
    i_2<Object> reveals(@c_2("userIds") String userIds);

    @f_2("v1/friend/recommendUsers")
    i_2<AllResponse<List<RecommendNewUserResponse>>> getRecommendUsersForQuiz(@t_2("showUserIds") String showUserIds,
                                                                              @t_2("recommendCase") Integer recommendCase,
                                                                              @t_2("mediaType") String mediaType,
                                                                              @t_2("resourceId") Long resourceId,
                                                                              @t_2("city") String city,
                                                                              @t_2("start") int start);

    @f_2("v1/friend/recommendFeed")
    i_2<AllResponse<List<Feed>>> getRecommendFeedsForQuiz(@t_2("showUserIds") String showUserIds,
                                                           @t_2("recommendCase") Integer recommendCase,
                                                           @t_2("mediaType") String mediaType,
                                                           @t_2("resourceId") Long resourceId,
                                                           @t_2("city") String city,
                                                           @t_2("start") int start);

    @f_2("v1/interestTag/list")
    i_2<List<FriendHobby>> getFriendHobbyTag();

    /**
     * media and the search text fill the two path placeholders. Only start is passed by key.
     */
    @f_2("v1/search/media/{media}/{key}")
    i_2<List<SearchMediaInfo>> searchMediaInfoList(@s_2("media") String media,
                                                   @s_2("key") String key,
                                                   @t_2("start") int start
    );

    @f_2("v1/search/brand/{key}")
    i_2<List<BrandInfo>> searchBrandInfoList(@s_2("key") String key);

    @e_2
    @o_2("v1/gener/poi/update")
    i_2<String> updatePoi(@c_2("poi") String poi);

    /**
     * brandId, themeId and mediaId are boxed and may each be null. feedType and city are plain
     * strings.
     */
    @f_2("v1/friend/postRecommend")
    i_2<RecommendUserAfterPublishFeedResponse> getRecommendUsersAfterPublishFeed(@t_2("feedType") String feedType,
                                                                                  @t_2("city") String city,
                                                                                  @t_2("brandId") Long brandId,
                                                                                  @t_2("themeId") Long themeId,
                                                                                  @t_2("mediaId") Long mediaId);

    @f_2("v1/search/recommend/{media}")
    i_2<MediaRecommendResponse> getRecommendMediaInfo(@s_2("media") String media);

}
