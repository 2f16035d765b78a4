/*
 * Static gateway to FeedApi and StoryApi: most methods build a new API client per call and return
 * its Observable untouched, leaving subscription to the caller. Some reshape the reply in map,
 * such as pairing themes, linking sub-comments to parents, filling missing user info or keeping
 * only a tag-bar URL. The recommend path chains two requests, adding a story row to the page when
 * stories come back. addressCached is process-wide state shared by every submitMeetAddress call.
 */
package app.braderex;

import android.util.Pair;

import cn.com.cybetix.soda.app.entity.AttentionUserStoryListBean;
import cn.com.cybetix.soda.app.entity.Comment;
import cn.com.cybetix.soda.app.entity.FeedDetailSpecialTopicBean;
import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData;
import cn.com.cybetix.soda.app.entity.request.CommentRequest;
import cn.com.cybetix.soda.app.entity.request.TagBarRequest;
import cn.com.cybetix.soda.app.entity.response.CreateTagBarResponse;
import cn.com.cybetix.soda.app.entity.response.FeedRecommendResponse;
import cn.com.cybetix.soda.app.entity.response.MediaRecommendResponse;
import cn.com.cybetix.soda.app.entity.response.ThemeResponse;
import cn.com.cybetix.soda.app.evolution.entity.Time;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.entity.response.FeedAggregationReponse;
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.evolution.main.meetup.location.MeetAddress;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.gson.GsonProvider;
import cn.com.cybetix.soda.app.main.search.entity.SearchMediaInfo;
import cn.com.cybetix.soda.framework.network.ApiClient;

import com.google.gson.Gson;

import app.api2.FeedApi;
import app.api2.StoryApi;
import app.paging.PageResponse2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import cn.com.cybetix.soda.app.entity.RecommendTagBean;

public abstract class FeedRequests {
    private static final ArrayList<Long> feedCache = new ArrayList<>();
    // 地址上传成功后不再重复上传
    public static boolean addressCached = false;

    /**
     * Sends the keyword as the media argument of getRecommendMediaInfo, the same request
     * getRecommendMedia makes.
     */
    public static Observable fetchKeywordFeeds(String keyword) {
        return ApiClient.createApi(FeedApi.class).getRecommendMediaInfo(keyword);
    }

    public static Observable<List<RecommendTagBean>> fetchDefaultFeeds() {
        return ApiClient.createApi(FeedApi.class).getRecommendTags();
    }

    public static Observable fetchThemePairs(String keyword) {
        // The reply is cast to a theme list and turned into a Pair by splitThemePair before it
        // reaches subscribers.
        return ApiClient.createApi(FeedApi.class).getThemePostList(keyword).map(data -> splitThemePair((List<ThemeResponse>) data));
    }

    public static Observable<BaseResponse<List<Feed>, cn.com.cybetix.soda.app.entity.feed.FeedThemeExtroInfoBean>> fetchFeedsByRange(long themeId, long feedId, int type) {
        return ApiClient.createApi(FeedApi.class).getMediaDetailFeeds(themeId, feedId, type);
    }

    public static Observable<BaseResponse<ArrayList<Feed>, FeedAggregationReponse>> fetchFeedPage(long feedId, int timestamp) {
        return ApiClient.createApi(FeedApi.class).getFeedAggregation(feedId, timestamp);
    }

    public static Observable fetchFeedsByName(String name) {
        return ApiClient.createApi(FeedApi.class).getVideoPlayAuth(name);
    }

    public static Observable fetchBanners(long timestamp) {
        // fetchFeedAll calls the same endpoint with a null type instead of "banner".
        return ApiClient.createApi(FeedApi.class).uninterested(timestamp, "banner");
    }

    /**
     * Replaces a failed story request with a response built from zeros and nulls, so the recommend
     * page is still emitted.
     */
    private static AllResponse emptyAllResponse(Throwable ignored) {
        return new AllResponse<>(0, 0, null, null);
    }

    /**
     * Mutates and returns the same page: one AttentionUserStoryListBean goes to index 0 only when
     * the story data is a non-empty list, so getList() must accept add.
     */
    private static PageResponse2 appendStoryItems(PageResponse2 result, AllResponse storyResponse) {
        if (storyResponse != null && storyResponse.getData() != null && ((List) storyResponse.getData()).size() > 0) {
            result.getList().add(0, new AttentionUserStoryListBean(1, storyResponse));
        }
        return result;
    }
    /**
     * onErrorReturn sits before map, so a failed story call still reaches appendStoryItems and the
     * page is emitted instead of the error.
     */
    private static ObservableSource loadStoriesWithFallback(PageResponse2 result) {
        return
                ApiClient.createApi(StoryApi.class).getLocalStory(0)
                        .onErrorReturn(error -> emptyAllResponse((Throwable) error))
                        .map(response -> appendStoryItems(result, (AllResponse) response));
    }

    /**
     * Two or more themes give (first, second) and the rest are dropped; one gives (null, first);
     * none gives (null, null). E.g. [A, B, C] yields (A, B) and [A] yields (null, A).
     */
    private static Pair<ThemeResponse,ThemeResponse> splitThemePair(List<ThemeResponse> data) {
        return (data.size() > 1 ) ? new Pair<>(data.get(0), data.get(1)) : new Pair<>(null, data.isEmpty() ? null : data.get(0));
    }

    public static Observable fetchPagedItems(long themeId,Long feedId,String themeName,String uuid) {
        return ApiClient.createApi(FeedApi.class).moveFeedToTheme(themeId,feedId,themeName, uuid);
    }

    public static Disposable sendValueRequest(long timestamp, String format) {
        // Subscribes at once with empty handlers, so the reply is ignored and an error is consumed
        // here; the caller only gets the Disposable to cancel it.
        return ApiClient.createApi(FeedApi.class).recordPublishGuid(timestamp,format).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object resp) {

            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object e) {

            }
        });
    }

    public static Disposable sendCreateRequest(long timestamp, int type, String replyGuid, int replyType, Long uuid) {
        // Same fire-and-forget pattern as sendValueRequest, passing the five arguments to
        // recordNotRecommend in order.
        return ApiClient.createApi(FeedApi.class).recordNotRecommend(
                timestamp,
                type,
                replyGuid,
                replyType,
                uuid
        ).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object resp) {

            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object e) {

            }
        });
    }

    public static Observable fetchSpecialTopicDetail(long themeId, String themeName) {
        // Each non-null bean with an action bean gets its resource type copied into the action's
        // request type; the same list is returned, changed in place.
        return ApiClient.createApi(FeedApi.class).getAggregationResourceFeed(themeId, themeName).map(result -> {
            List<FeedDetailSpecialTopicBean> feedDetailSpecialTopicBeans = (List<FeedDetailSpecialTopicBean>) result;
            if (feedDetailSpecialTopicBeans != null) {
                for (FeedDetailSpecialTopicBean bean: feedDetailSpecialTopicBeans) {
                    if(bean != null && bean.getActionBean() != null) bean.getActionBean().setRequestType(bean.getResourceType());
                }
            }

            return feedDetailSpecialTopicBeans;
        });
    }

    /**
     * Recommended media of one type (music, movie, book, tv, game) for the media picker.
     */
    public static Observable<MediaRecommendResponse> getRecommendMedia(String media) {
        return ApiClient.createApi(FeedApi.class).getRecommendMediaInfo(media);
    }

    /**
     * One page of media of the given type matching the keyword, from start on.
     */
    public static Observable<List<SearchMediaInfo>> searchMedia(String media, String keyword, int start) {
        return ApiClient.createApi(FeedApi.class).searchMediaInfoList(media, keyword, start);
    }

    public static Observable fetchByTag(String parseInt) {
        return ApiClient.createApi(FeedApi.class).searchBrandInfoList(parseInt);
    }

    public static Observable fetchFeedsByPair(String id, String location, int pagination) {
        // Same searchMediaInfoList request as searchMedia, with id, location and pagination in its
        // media, keyword and start slots.
        return ApiClient.createApi(FeedApi.class).searchMediaInfoList(id, location, pagination);
    }

    /**
     * addressCached is read when the Observable is built, not on subscribe; once it is set, calls
     * return just(TRUE) with no network request.
     */
    public static Observable submitMeetAddress(MeetAddress meetAddress) {
        if (addressCached) {
            return Observable.just(Boolean.TRUE);
        }
        return  ApiClient.createApi(FeedApi.class).updatePoi(new Gson().toJson(meetAddress))
                .map(response -> {
                    // Set only after updatePoi emits, so a failed upload leaves it false and the
                    // next call tries again.
                    addressCached = true;
                    return Boolean.TRUE;
                });
    }

    public static Observable fetchRelatedFeeds(Long postId, Long previousPostId) {
        return ApiClient.createApi(FeedApi.class).acceptActivity(postId, previousPostId);
    }

    public static CommentRequest.Builder newCommentBuilder(long feedId) {
        return new CommentRequest.Builder().setFeedID(feedId);
    }

    /**
     * A belongCommentId of 0 makes commentAt's own id the belong-to id, otherwise its
     * belongCommentId is kept; the reply target is always commentAt. E.g. comment 42 under 7 gives
     * belongTo 7, reply 42; comment 7 with belongCommentId 0 gives belongTo 7, reply 7. commentAt
     * and its user info must be non-null.
     */
    public static CommentRequest.Builder buildReplyRequest(Comment commentAt) {
        return new CommentRequest.Builder()
                .setFeedID(commentAt.getFeedId())
                .setBelongToCommentID(commentAt.getBelongCommentId() == 0
                        ? commentAt.getId() : commentAt.getBelongCommentId())
                .setReplyCommentID(commentAt.getId())
                .setReplyToUserID(commentAt.getUserInfo().getId());
    }

    public static Observable fetchFeedById(long id) {
        return ApiClient.createApi(FeedApi.class).createMusicPlay(id);
    }

    public static Observable createSelfBrandTagBar(String text) {
        // Emits only the url field of the CreateTagBarResponse built for the self-brand text.
        return ApiClient.createApi(FeedApi.class).generateLogo(GsonProvider.getPrettyGson().toJson(TagBarRequest.createSelfBrand(text)))
                .map(response -> ((CreateTagBarResponse) response).url);
    }

    public static Observable fetchFeedDetail(long friendId) {
        // Forwards friendId unchanged to deleteComment; the next two methods do the same with
        // deleteBlackList and deleteFeed.
        return ApiClient.createApi(FeedApi.class).deleteComment(friendId);
    }

    public static Observable fetchFeedStatus(long friendId) {
        return ApiClient.createApi(FeedApi.class).deleteBlackList(friendId);
    }

    public static Observable fetchFeedCounter(long friendId) {
        return ApiClient.createApi(FeedApi.class).deleteFeed(friendId);
    }


    public static Observable fetchFeedAll(long postId) {
        return ApiClient.createApi(FeedApi.class).uninterested(postId, null);
    }

    public static Observable fetchFeedByPair(long anchorFeedId, String paginationText, String feedIdsJson) {
        return ApiClient.createApi(FeedApi.class).changeTheme(anchorFeedId, paginationText, feedIdsJson);
    }

    public static Observable fetchAttentionFeeds(long type, int timestamp) {
        // The fixed key "attention" takes the place of the pagination string that
        // fetchRecommendList passes to resolveRecommendAllList.
        return FeedRecommendResponse.resolveRecommendAllList(
                ApiClient.createApi(FeedApi.class).getFollowingFeeds(type, timestamp),
                "attention"
        );
    }

    public static Observable fetchFeedsWithFilter(long i, int j, String layerCode, String layerData, Integer extra) {
        return ApiClient.createApi(FeedApi.class).getAggregationFeeds(i, j, layerCode, layerData, extra);
    }

    public static Observable fetchDateTagPair(Time time) {
        // zip waits for one item from each request and emits (emoji reply, tag-bar url); if either
        // fails, no pair is emitted and the error goes downstream.
        return Observable.zip(
                ApiClient.createApi(FeedApi.class).getFeedEmoji(0),
                ApiClient.createApi(FeedApi.class).generateLogo(GsonProvider.getPrettyGson().toJson(TagBarRequest.createDate(time))),
                (themeResponse, createTagBarResponse) -> new Pair<>(themeResponse, ((CreateTagBarResponse) createTagBarResponse).url)
        );
    }

    public static Observable fetchCommentThread(long feedId, long feedCommentId, Long type, Long limit) {
        // Walks each comment and then its sub-comments, linking every non-null sub-comment to its
        // parent and picking the one whose id equals type; the last match visited wins and a null
        // type gives a null target. E.g. type 5 with comment 3 holding sub-comment 5 gives target
        // 5, whose parent is 3.
        return ApiClient.createApi(FeedApi.class).locateComments(feedId, feedCommentId, type, limit).map(result -> {
            BaseResponse baseResponse = (BaseResponse) result;
            Comment replyIdTarget = null;
            List<Comment> data = (List<Comment>) baseResponse.getData();
            if (data != null) {
                for (Comment c : data) {
                    if (type != null && (c != null && c.getId() == type)) {
                        replyIdTarget = c;
                    }

                    if (c != null && c.getSubComment() != null) {
                        List<Comment> subComments = c.getSubComment();
                        for (Comment subComment: subComments) {
                            if(subComment == null) continue;

                            if (type != null && subComment.getId() == type) {
                                replyIdTarget = subComment;
                            }
                            subComment.setParentComment(c);
                        }
                    }

                }
            }
            return new NormalCommentWrapperData(baseResponse, replyIdTarget);
        });
    }

    public static Observable<Feed> fetchUserFeeds(long uid, String feedId, String type) {
        return ApiClient.createApi(FeedApi.class).getFeedFromAllFeedActivity(uid, feedId, type);
    }

    public static Observable fetchFeedPageByUser(long uid, int timestamp) {
        return ApiClient.createApi(FeedApi.class).getFeedUpVoters(uid, timestamp);
    }

    public static Observable fetchFeedExtra(long uid, String feedId) {
        return ApiClient.createApi(FeedApi.class).getMediaDetail(uid, feedId);
    }

    public static Observable fetchFeedsWithUserInfo(Feed feed, int orderCode) {
        // feed, its user info, feed info and show must be non-null, since they are read before the
        // request is made.
        return ApiClient.createApi(FeedApi.class).getMediaBoard(feed.getUserInfo().getId(), feed.getFeedInfo().getShow().getType(), orderCode)
                .map(result -> {
                    BaseResponse feedBaseResponse = (BaseResponse) result;
                    List<Feed> dataList = (List<Feed>) feedBaseResponse.getData();
                    if (dataList != null && !dataList.isEmpty()) {
                        UserInfo defaultUserInfo = dataList.get(0).getUserInfo();
                        defaultUserInfo = (defaultUserInfo != null) ? defaultUserInfo : feed.getUserInfo();
                        for (Feed item: dataList) {
                            if (item != null && (item.getFeedInfo() != null && item.getUserInfo() == null)) {
                                Feed copied = item.copy(item.getFeedInfo(), defaultUserInfo, item.getSensorFrom());
                                // indexOf matches by equals, so the copy lands at the first
                                // element equal to item.
                                dataList.set(dataList.indexOf(item), copied);
                            }
                        }
                    }
                    return feedBaseResponse;
                });
    }

    public static Observable<AllResponse<List<Feed>>> fetchLinkedFeeds(long feedId, long userId, String type, int timestamp) {
        return ApiClient.createApi(FeedApi.class).getMediaDetailFeedsAll(feedId, userId, type, timestamp);
    }

    public static Observable fetchRecommendFeeds(int timestamp, List typeList,String pagination, Long tag, Integer refreshFlag, Integer cursor, Long feedId, int filterCode, Long version) {
        // flatMap holds the page until the story call finishes; each item from fetchRecommendList
        // must be a PageResponse2.
        return fetchRecommendList(timestamp,typeList,pagination,tag, refreshFlag,cursor,feedId, filterCode, version)
                .flatMap(result -> loadStoriesWithFallback((PageResponse2) result));
    }
    public static Observable fetchRecommendList(int timestamp, List typeList,String pagination, Long tag, Integer refreshFlag, Integer cursor, Long feedId, int filterCode, Long version) {
        // pagination goes both to the API and as the key for resolveRecommendAllList.
        return FeedRecommendResponse.resolveRecommendAllList(
                ApiClient.createApi(FeedApi.class).getRecommendFeeds(timestamp, typeList,pagination,tag,refreshFlag,cursor,feedId, filterCode, version),
                pagination
        );
    }
}
