/*
 * Declares Retrofit endpoints for groups, their topics, comments, votes, likes and members, each
 * returning an RxJava Observable that makes the HTTP call when subscribed. POST methods marked
 * FormUrlEncoded send their Field values as a form body, GET methods put Query values in the URL,
 * and getTopicDetail puts the id into the path. Paged lists take an offset, and several wrap
 * results with extra data in AllResponse or BaseResponse. DefaultImpls fills in omitted arguments
 * for two paged calls before calling the interface method.
 */
package app.api;

import cn.com.cybetix.soda.app.entity.Comment;
import cn.com.cybetix.soda.app.entity.CommentExtraInfo;
import cn.com.cybetix.soda.app.entity.EmptyObject;
import cn.com.cybetix.soda.app.entity.response.UploadPhotoResponse;
import cn.com.cybetix.soda.app.entity.response.ValueResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse;
import cn.com.cybetix.soda.app.evolution.main.group.entity.GroupDiscoverBean;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.GroupJoinOrQuitBean;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicLikeStatusResponse;
import cn.com.cybetix.soda.framework.evolution.entity.group.GroupMemberBean;
import cn.com.cybetix.soda.framework.evolution.entity.group.JoinedGroupExtraInfo;
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup;
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

abstract public interface GroupApi {

    @GET("v1/group/headList")
    Observable<ArrayList<TopicGroup>> headGroups();

    @POST("v1/group/topic/detail")
    @FormUrlEncoded
    Observable<TopicInfo> getTopicInfo(@Field("params") String params);

    @GET("v1/group/isjoined")
    Observable<ValueResponse<Integer>> isJoined(@Query("groupID") long groupId);

    @GET("v1/group/info")
    Observable<TopicGroup> getGroupInfo(@Query("groupId") long groupId);

    @POST("v1/group/topic/delete")
    @FormUrlEncoded
    Observable<ValueResponse<String>> deleteTopic(@Field("topic_id") long topicId);

    @POST("v1/group/topics/list")
    @FormUrlEncoded
    Observable<AllResponse<ArrayList<TopicInfo>>> listTopics(@Field("group_id") long groupId, @Field("offset") int offset);

    @POST("v1/group/topics/comments")
    @FormUrlEncoded
    Observable<AllResponse<ArrayList<Comment>>> listComments(
            @Field("topic_id") long topicId,
            @Field("type") long type,
            @Field("offset") int offset
    );

    @GET("v1/group/topics/comments/locate")
    Observable<BaseResponse<ArrayList<Comment>, CommentExtraInfo>> locateComment(
            @Query("topic_id") long topicId,
            @Query("start_comment_id") long startId,
            @Query("comment_id") Long commentId,
            @Query("end_comment_id") Long endId,
            @Query("sort") Integer sort
            );
    @POST("v1/group/topics/comment")
    @FormUrlEncoded
    Observable<Comment> postComment(@Field("comment") String comment);

    @POST("v1/group/topic/like")
    @FormUrlEncoded
    Observable<TopicLikeStatusResponse> likeTopic(@Field("topicId") long topicId, @Field("like") int like);


    @POST("v1/group/topic/comment/like")
    @FormUrlEncoded
    Observable<TopicLikeStatusResponse> likeComment(@Field("comment_id") long commentId);

    @POST("v1/group/topic/comment/delete")
    @FormUrlEncoded
    Observable<ValueResponse<String>> deleteComment(@Field("group_id") long group_id, @Field("comment_id")  long commentId);

    @POST("v1/group/topic/comment/delete/blacklist")
    @FormUrlEncoded
    Observable<ValueResponse<String>> blacklistComment(@Field("group_id") long group_id,@Field("comment_id")  long commentId);

    @POST("v1/group/topics/vote")
    @FormUrlEncoded
    Observable<int[]> voteTopic(@Field("topic_id") long longlongPair, @Field("index") int voteIndex);

    @POST("v1/group/topics/vote/cancel")
    @FormUrlEncoded
    Observable<int[]> cancelVote(@Field("topicID") long longlongPair);

    @POST("v1/group/topics/publish")
    @FormUrlEncoded
    Observable<ValueResponse<String>> publishTopic(@Field("topic_posted") String postedString);

    @POST("v1/group/topics/sponsor")
    @FormUrlEncoded
    Observable<ArrayList<TopicInfo>> listSponsoredTopics(@Field("offset") int offset);

    @POST("v1/group/topics/participation")
    @FormUrlEncoded
    Observable<ArrayList<TopicInfo>> listParticipatedTopics(@Field("offset") int offset);


    @GET("v1/group/topics/detail/{topic_id}")
    Observable<TopicDetailsResponse> getTopicDetail(@Path("topic_id") long topicId);


    @GET("v1/group/list")
    Observable<AllResponse<ArrayList<TopicGroup>>> listGroups(@Query("type") int type, @Query("offset")  int offset);

    @GET("v1/group/joined")
    Observable<BaseResponse<List<TopicGroup>, JoinedGroupExtraInfo>> getJoinedGroup(
            @Query("offset") int offset,
            @Query("recommend") Integer recommend,
            @Query("limit") Integer limit
    );

    @POST("v1/group/join")
    @FormUrlEncoded
    Observable<GroupJoinOrQuitBean> joinGroup(@Field("group_id") long id);

    @POST("v1/group/quit")
    @FormUrlEncoded
    Observable<GroupJoinOrQuitBean> quitGroup(@Field("group_id") long id);

    @GET("v1/group/discovery")
    Observable<AllResponse<ArrayList<GroupDiscoverBean>>> discoverGroups();

    @GET("v1/group/topic/hotList")
    Observable<BaseResponse<List<TopicInfo>, EmptyObject>> getGroupHotTopicList(
            @Query("offset") int offset,
            @Query("limit") Integer limit
    );

    // Default arguments: a set bit in mask means the caller left that argument out
    abstract class DefaultImpls {
        /**
         * A non-null superCall is rejected with UnsupportedOperationException before any request
         * is built. Bit 2 turns limit into null so the query omits it, and offset is always passed
         * on. Example: mask 2 with limit 50 calls getGroupHotTopicList(offset, null).
         */
        public static Observable getGroupHotTopicList$default(GroupApi api, int offset, Integer limit, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGroupHotTopicList");
            }
            return api.getGroupHotTopicList(offset, (mask & 2) != 0 ? null : limit);
        }

        public static Observable getJoinedGroup$default(GroupApi api, int offset, Integer recommend, Integer limit, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJoinedGroup");
            }
            // Bit 2 drops recommend to null and bit 4 replaces limit with 20. Example: mask 6 with
            // recommend 1 and limit 50 becomes getJoinedGroup(offset, null, 20), while mask 0
            // passes all three unchanged.
            return api.getJoinedGroup(offset, (mask & 2) != 0 ? null : recommend, (mask & 4) != 0 ? Integer.valueOf(20) : limit);
        }
    }

    @Multipart
    @POST("v1/group/topics/comment/upload_pic")
    Observable<List<UploadPhotoResponse>> uploadCommentPics(@Part("topic_id") long topicId, @Part List<MultipartBody.Part> files);

    @GET("v1/group/members")
    Observable<ArrayList<GroupMemberBean>> listMembers(@Query("group_id") long id, @Query("offset") int offset);
}
