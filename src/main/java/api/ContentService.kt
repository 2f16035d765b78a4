/*
 * Declares the Retrofit endpoints for questions, answers and their comments. Each method returns
 * an RxJava Observable, and the request is sent only when something subscribes. GET methods send
 * their arguments as query parameters. POST methods send them as form fields, and a whole question
 * or answer goes as one JSON string in a single field. Replies come in several envelopes:
 * AllResponse, AllResponse2, BaseResponse (which pairs data with extra info), or a bare type.
 */
package api

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.CommentExtraInfo
import cn.com.cybetix.soda.app.entity.response.FeedRecommendResponse
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse2
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.evolution.main.question.entity.response.AnswerDetailResponse
import cn.com.cybetix.soda.app.evolution.main.question.entity.response.QuestionRecommendListResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Questions and answers (app/remote/ContentApi.kt): recommended questions, question and answer details, answer
 * comments and replies, publishing questions and answers.
 */
interface ContentService {

    @GET("v1/qa/recommend")
    fun getRecommendMap(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<AllResponse2<List<QuestionRecommendListResponse>>>

    /**
     * If id is null, Retrofit leaves question_id out of the URL.
     */
    @GET("v1/qa/recommend/list")
    fun getRecommendList(@Query("question_id") id: Long?): Observable<AllResponse<Any>>

    @GET("v1/qa/answers/top")
    fun getTopAnswers(@Query("question_id") id: Long?): Observable<AllResponse<List<FeedRecommendResponse>>>

    @GET("v1/qa/question/detail")
    fun getQuestionDetail(@Query("question_id") id: Long?): Observable<AllResponse<Any>>

    /**
     * A null lastId is left out of the query, while size is always sent.
     */
    @GET("v1/qa/question/answers")
    fun getAnswerList(@Query("question_id") id: Long, @Query("last_id") lastId: Long?, @Query("size") size: Int): Observable<AllResponse<List<Answer>>>

    /**
     * If s is null, no q parameter is sent.
     */
    @GET("v1/qa/feeds")
    fun getFeedsByType(@Query("type") type: Int, @Query("q") s: String?): Observable<AllResponse<List<UserInfo>>>

    @GET("v1/qa/invite/friends")
    fun getInviteFriends(@Query("page") page: Int): Observable<AllResponse<List<UserInfo>>>

    @GET("v1/qa/answer/detail")
    fun getAnswerDetail(@Query("answer_id") id: Long): Observable<AnswerDetailResponse>

    @GET("v1/qa/answer/summary")
    fun getAnswerSummary(@Query("answer_id") id: Long, @Query("question_id") questionId: Long): Observable<Any>

    @GET("v1/qa/answer/cache")
    fun getAnswerWithCache(@Query("answer_id") id: Long): Observable<Any>

    @GET("v1/qa/item")
    fun getByIdAndType(@Query("id") id: String, @Query("type") type: Int): Observable<AllResponse<List<Question>>>

    /** Its one caller (QuestionFriendListActivity.inviteFriend) invites a friend to answer a question. */
    @FormUrlEncoded
    @POST("v1/qa/question/invite")
    fun getUserAnswers(@Field("question_id") questionId: Long, @Field("user_id") friendId: Long): Observable<Any>

    @GET("v1/qa/user/answer/feeds")
    fun getAnswerFeeds(@Query("user_id") userId: Long, @Query("type") type: Int): Observable<Any>

    /**
     * Posts the follow flag for the question, with the Boolean written as true or false.
     */
    @FormUrlEncoded
    @POST("v1/qa/question/follow")
    fun getFollowState(@Field("question_id") id: Long, @Field("follow") follow: Boolean): Observable<Any>

    @GET("v1/qa/answer/comments/hot")
    fun getCommentsWithParents(@Query("answer_id") answerId: Long): Observable<ArrayList<Comment>>

    @GET("v1/qa/answer/comments/type")
    fun getCommentsByType(@Query("answer_id") answerId: Long, @Query("type") type: Int): Observable<Any>

    /**
     * answer_id, type and last_id are always sent. A null scrollCommentId or extraId is dropped
     * from the query. The BaseResponse pairs the page of comments with a CommentExtraInfo.
     */
    @GET("v1/qa/answer/comments")
    fun getCommentPage(
        @Query("answer_id") id: Long,
        @Query("type") type: Int,
        @Query("scroll_comment_id") scrollCommentId: Long?,
        @Query("last_id") lastId: Long,
        @Query("extra_id") extraId: Long?,
    ): Observable<BaseResponse<ArrayList<Comment>, CommentExtraInfo>>

    /**
     * The two Booleans go as true or false, and a null cursor is left out of the query.
     */
    @GET("v1/qa/answer/comments/raw")
    fun getCommentsRaw(
        @Query("answer_id") id: Long,
        @Query("type") type: Int,
        @Query("hot") hot: Boolean,
        @Query("with_sub") withSub: Boolean,
        @Query("cursor") cursor: Long?,
    ): Observable<AllResponse<AnswerDetailResponse>>

    @FormUrlEncoded
    @POST("v1/qa/answer/comment")
    fun postComment(
        @Field("answer_id") answerId: Long,
        @Field("content") content: String,
        @Field("anonymous") anonymous: Boolean,
    ): Observable<Boolean>

    /**
     * The response pairs a Comment with the answer's Answer.CountInfo.
     */
    @FormUrlEncoded
    @POST("v1/qa/answer/comment/reply")
    fun postCommentReply(
        @Field("answer_id") answerId: Long,
        @Field("content") content: String,
        @Field("replied_comment_id") beRepliedCommentId: Long,
        @Field("anonymous") anonymous: Boolean,
    ): Observable<BaseResponse<Comment, Answer.CountInfo>>

    /**
     * like is sent as an Int, not as a Boolean.
     */
    @FormUrlEncoded
    @POST("v1/qa/answer/comment/like")
    fun likeComment(@Field("comment_id") commentId: Long, @Field("like") like: Int): Observable<Comment>

    /**
     * The second part of the BaseResponse carries the answer's Answer.CountInfo after the
     * deletion.
     */
    @FormUrlEncoded
    @POST("v1/qa/answer/comment/delete")
    fun deleteComment(@Field("comment_id") commentId: Long): Observable<BaseResponse<Any, Answer.CountInfo>>

    /**
     * Deletes the comment in the same way as deleteComment, and also sends the blacklist flag.
     */
    @FormUrlEncoded
    @POST("v1/qa/answer/comment/delete/blacklist")
    fun deleteCommentAndBlock(
        @Field("comment_id") commentId: Long,
        @Field("blacklist") blacklist: Boolean,
    ): Observable<BaseResponse<Any, Answer.CountInfo>>

    /**
     * The caller serialises the answer to JSON first, and it is sent as the single answer field.
     */
    @FormUrlEncoded
    @POST("v1/qa/answer/publish")
    fun publishAnswer(@Field("answer") json: String): Observable<AllResponse<Answer>>

    @FormUrlEncoded
    @POST("v1/qa/question/publish")
    fun publishQuestion(@Field("question") json: String): Observable<Any>
}
