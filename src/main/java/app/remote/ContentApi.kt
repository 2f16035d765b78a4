/*
 * Wraps ContentService endpoints as top-level functions that return RxJava Observables, and each
 * call builds the service through ApiClient.createApi. Several functions reshape the response:
 * they link sub-comments to their parents, filter recommendation feeds, or flatten mixed
 * recommendation rows. Posting and publishing functions first run a gate observable, either a
 * text-filter check or a photo upload, and issue the request only after it emits. fetchAnswerPage
 * zips three requests into one CommentPageData, so it emits only after all three have emitted, and
 * an error in any one fails the whole page.
 */
package app.remote

import api.ContentService
import app.account.AppPrefs
import app.braderex.UploadHelper
import app.util.StringUtils
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData
import cn.com.cybetix.soda.app.entity.TimeLog
import cn.com.cybetix.soda.app.entity.response.FeedRecommendResponse
import cn.com.cybetix.soda.app.entity.response.UploadPhotoResponse
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse2
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerCommentRequestBean
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.entity.AnswerCreate
import cn.com.cybetix.soda.app.evolution.main.question.entity.QuestionAnswerPic
import cn.com.cybetix.soda.app.evolution.main.question.entity.QuestionCreate
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.evolution.main.question.entity.response.AnswerDetailResponse
import cn.com.cybetix.soda.app.evolution.main.question.entity.response.QuestionRecommendListResponse
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.Observable
import app.comment.data.CommentPageData

/**
 * Sets each sub-comment's parentComment to the top-level comment holding it, mutating the fetched
 * list in place and emitting that same list; comments whose subComment is null are skipped.
 */
fun fetchCommentsWithParents(answerId: Long): Observable<ArrayList<Comment>> =
        ApiClient.createApi(ContentService::class.java).getCommentsWithParents(answerId).map {
            for (comment in it) {
                comment.subComment?.forEach { sub ->
                    sub.parentComment = comment
                }
            }
            it
        }

fun fetchAnswerList(id: Long, lastId: Long?, size: Int): Observable<AllResponse<List<Answer>>> =
        ApiClient.createApi(ContentService::class.java).getAnswerList(id, lastId, size)

fun fetchFeedsByType(type: Int, s: String? = null): Observable<AllResponse<List<UserInfo>>> = ApiClient.createApi(ContentService::class.java).getFeedsByType(type, s)

fun fetchFriendPage(page: Int): Observable<AllResponse<List<UserInfo>>> =
        ApiClient.createApi(ContentService::class.java).getInviteFriends(page)

fun fetchRecommendList(id: Long?): Observable<AllResponse<Any>> =
        ApiClient.createApi(ContentService::class.java).getRecommendList(id)

fun fetchPagedAnswers(
    type: Int,
    id: Long?
): Observable<AllResponse<Any>> {
	// Every page emitted is appended to this list, so each response carries all items loaded so far
	val list = ArrayList<Any>()
	// Type 0 pages the recommend list, type 1 the filtered top answers, and any other value the
	// question detail. In every branch a null data page adds nothing but still emits the
	// accumulated list with that page's nextPage, totalCount and status.
	return when (type) {
		0 -> fetchRecommendList(id).map {
			val data = it.data as ArrayList<Any>?
			if (data != null) {
				list.addAll(data)
			}
			// The same list instance is handed out in every emission, so earlier AllResponse
			// objects see items added by later pages.
			AllResponse(it.nextPage, it.totalCount, it.status, list)
		}
		1 -> fetchTopAnswers(id).map {
			val data = it.data as ArrayList<Any>?
			if (data != null) {
				list.addAll(data)
			}
			AllResponse(it.nextPage, it.totalCount, it.status, list)
		}
		else -> fetchQuestionDetail(id).map {
			val data = it.data as ArrayList<Any>?
			if (data != null) {
				list.addAll(data)
			}
			AllResponse(it.nextPage, it.totalCount, it.status, list)
		}
	}
}

fun fetchTopAnswers(id: Long?): Observable<AllResponse<Any>> =
        ApiClient.createApi(ContentService::class.java).getTopAnswers(id).map {
            // The second argument passed to the conversion is an empty string, and only Feed
            // instances survive the filterIsInstance step.
            val result = ArrayList<Any>()
            // Only question and answer feeds are kept
            FeedRecommendResponse.transferListRecommendResponseToFeedSaveBean(it.data as List<FeedRecommendResponse>?, "")
                .list
                ?.filterIsInstance<Feed>()
                ?.filter { store ->
                    val type = store.feedInfo?.show?.type
                    // If feedInfo or show is null the type is null, which matches none of the
                    // three strings, so the item is dropped.
                    type == "answer_question" || type == "ask_question" || type == "answer_repost"
                }
                ?.forEach { result.add(it) }
            // Paging fields are copied from the server response, so totalCount counts the
            // unfiltered items rather than result.size.
            AllResponse(it.nextPage, it.totalCount, it.status, result)
        }

fun fetchQuestionDetail(id: Long?): Observable<AllResponse<Any>> =
        ApiClient.createApi(ContentService::class.java).getQuestionDetail(id)

fun fetchAnswerDetail(id: Long): Observable<AnswerDetailResponse> =
        ApiClient.createApi(ContentService::class.java).getAnswerDetail(id)

fun fetchByIdAndType(id: String, type: Int): Observable<AllResponse<List<Question>>> =
        ApiClient.createApi(ContentService::class.java).getByIdAndType(id, type)

/**
 * A null map is sent as an empty map. A row is kept only if answer, topQuestion or questionStyle
 * is non-null, and it is then replaced by the first non-null in the order topQuestion,
 * questionStyle, answer. For example, a row with both answer and questionStyle set yields its
 * questionStyle.
 */
fun fetchRecommendMap(map: Map<String, Any>? = null): Observable<AllResponse2<List<Any>>> =
        ApiClient.createApi(ContentService::class.java).getRecommendMap(map ?: emptyMap()).map { response ->
            val data = (response.data as List<QuestionRecommendListResponse>?)
                ?.asSequence()
                ?.filter { it.answer != null || it.topQuestion != null || it.questionStyle != null }
                ?.map { it.topQuestion ?: it.questionStyle ?: it.answer }
                ?.toList()
            // Null data becomes an empty list, which is passed as copy's first argument while the
            // other response fields keep their values.
            response.copy(data.orEmpty() as List<Any>)
        }

fun fetchUserAnswers(userId: Long, cursor: Long): Observable<Any> =
        ApiClient.createApi(ContentService::class.java).getUserAnswers(userId, cursor)

fun fetchCommentsByType(answerId: Long, type: Int): Observable<Any> =
        ApiClient.createApi(ContentService::class.java).getCommentsByType(answerId, type)

fun fetchAnswerFeeds(userId: Long, type: Int): Observable<Any> =
        ApiClient.createApi(ContentService::class.java).getAnswerFeeds(userId, type)

fun postAnswerComment(
        request: AnswerCommentRequestBean,
        skipCheck: Boolean = false,
        anonymous: Boolean = false
): Observable<BaseResponse<Comment, Answer.CountInfo>> {
    // Unless skipCheck is set, the content goes through AppPrefs.checkTextFilter with 3 first.
    val prepare: Observable<Boolean> = if (skipCheck) {
        Observable.just(true)
    } else {
        AppPrefs.checkTextFilter(request.commentContent, 3)
    }
    // concatMap ignores the emitted Boolean, so the reply is posted for each emission whether it
    // is true or false. If the check errors, nothing is posted.
    return prepare.concatMap {
        ApiClient.createApi(ContentService::class.java).postCommentReply(
            request.answerId,
            request.commentContent,
            request.beRepliedCommentId,
            anonymous
        )
    }
}

fun likeAnswerComment(commentId: Long, like: Int): Observable<Comment> =
        ApiClient.createApi(ContentService::class.java).likeComment(commentId, like)

fun deleteAnswerComment(commentId: Long): Observable<BaseResponse<Any, Answer.CountInfo>> =
        ApiClient.createApi(ContentService::class.java).deleteComment(commentId)

fun deleteAnswerCommentAndBlock(commentId: Long, blacklist: Boolean): Observable<BaseResponse<Any, Answer.CountInfo>> =
        ApiClient.createApi(ContentService::class.java).deleteCommentAndBlock(commentId, blacklist)

fun postCommentWithCheck(
        request: AnswerCommentRequestBean,
        anonymous: Boolean = false,
        skipCheck: Boolean = false
): Observable<Boolean> {
    // The filter runs only when skipCheck is false, anonymous is true and the trimmed content is
    // non-empty. Note that anonymous comes before skipCheck here, the reverse of
    // postAnswerComment, which matters for positional calls.
    val prepare: Observable<Boolean> = if (skipCheck || !anonymous || StringUtils.isEmpty(request.commentContent.trim())) {
        Observable.just(true)
    } else {
        AppPrefs.checkTextFilter(request.commentContent, 3)
    }
    return prepare.concatMap {
        ApiClient.createApi(ContentService::class.java).postComment(
            request.answerId,
            request.commentContent,
            anonymous
        )
    }
}

fun publishAnswer(
        answerCreate: AnswerCreate,
        photos: List<String>
): Observable<AllResponse<Answer>> {
    // With no photos the upload step is replaced by an empty result, so the answer is published
    // without pictures. Otherwise the photos are uploaded with 6.
    val upload: Observable<ArrayList<UploadPhotoResponse>> = if (photos.isEmpty()) {
        Observable.just(ArrayList<UploadPhotoResponse>())
    } else {
        UploadHelper.uploadPics(photos, 6, TimeLog()) as Observable<ArrayList<UploadPhotoResponse>>
    }
    return upload.flatMap { result ->
        for (it in result) {
            // Pictures are appended to the caller's answerCreate, so subscribing twice appends the
            // uploaded pictures a second time.
            answerCreate.answerPics.add(
                QuestionAnswerPic("", it.cover_url, it.big_height, it.big_width)
            )
        }
        // Serialization happens only after every uploaded picture has been added, which is why it
        // sits inside flatMap.
        ApiClient.createApi(ContentService::class.java).publishAnswer(answerCreate.toJson(GsonProvider.getGson()))
    }
}

fun publishQuestion(
        questionName: String,
        questionDesc: String,
        flag: Boolean,
        photos: List<String>
): Observable<Any> {
    val upload: Observable<ArrayList<UploadPhotoResponse>> = if (photos.isEmpty()) {
        Observable.just(ArrayList<UploadPhotoResponse>())
    } else {
        UploadHelper.uploadPics(photos, 5, TimeLog()) as Observable<ArrayList<UploadPhotoResponse>>
    }
    // flag becomes 1 or 0. The object is built once outside flatMap, so a resubscription adds the
    // pictures to the same questionPics list again.
    val questionCreate = QuestionCreate(questionName, questionDesc, if (flag) 1 else 0, ArrayList())
    return upload.flatMap { result ->
        for (it in result) {
            questionCreate.questionPics.add(
                QuestionAnswerPic("", it.cover_url, it.big_height, it.big_width)
            )
        }
        ApiClient.createApi(ContentService::class.java).publishQuestion(questionCreate.toJson(GsonProvider.getGson()))
    }
}

/**
 * The same id is passed as both arguments of getAnswerSummary.
 */
fun fetchAnswerMeta(id: Long): Observable<Any> =
        ApiClient.createApi(ContentService::class.java).getAnswerSummary(id, id)

fun fetchAnswerWithCache(id: Long): Observable<Any> =
        ApiClient.createApi(ContentService::class.java).getAnswerWithCache(id)

fun fetchFollowState(id: Long, follow: Boolean): Observable<Any> =
        ApiClient.createApi(ContentService::class.java).getFollowState(id, follow)

fun fetchCommentPage(
    id: Long,
    type: Int,
    scrollCommentId: Long? = null,
    lastId: Long? = null,
    extraId: Long? = null
): Observable<NormalCommentWrapperData> =
        ApiClient.createApi(ContentService::class.java).getCommentPage(id, type, scrollCommentId, lastId ?: 0L, extraId).map {
            // Links sub-comments to their parents and searches both levels for the comment whose
            // id equals scrollCommentId. If several match, the last one visited wins.
            var scrollComment: Comment? = null
            val data = it.data as ArrayList<Comment>?
            if (data != null) {
                for (comment in data) {
                    if (scrollCommentId != null && comment.id == scrollCommentId) {
                        scrollComment = comment
                    }
                    comment.subComment?.forEach { sub ->
                        sub.parentComment = comment
                        if (scrollCommentId != null && sub.id == scrollCommentId) {
                            scrollComment = sub
                        }
                    }
                }
            }
            // scrollComment stays null when no scrollCommentId was given, data was null or nothing
            // matched.
            NormalCommentWrapperData(it, scrollComment)
        }

/**
 * The cursor is passed to fetchCommentPage as its third positional argument, scrollCommentId, not
 * as lastId, so the first comment page always starts from 0. fetchCommentsRaw runs with its
 * defaults: type 2, not hot, no sub-comments, no cursor.
 */
fun fetchAnswerPage(
        id: Long,
        type: Int,
        cursor: Long?
): Observable<CommentPageData> =
        Observable.zip(
            fetchCommentsRaw(id),
            fetchCommentsWithParents(id),
            fetchCommentPage(id, type, cursor)
        ) { answerDetail, hotCommentList, normalCommentData ->
            CommentPageData(
                answerDetail.data as AnswerDetailResponse?,
                hotCommentList,
                normalCommentData.baseResponse,
                normalCommentData.scrollComment
            )
        }

/**
 * The defaults here are exactly what fetchAnswerPage relies on to load the answer detail, so
 * changing them changes that page's header data.
 */
fun fetchCommentsRaw(
        id: Long,
        type: Int = 2,
        hot: Boolean = false,
        withSub: Boolean = false,
        cursor: Long? = null
): Observable<AllResponse<AnswerDetailResponse>> =
        ApiClient.createApi(ContentService::class.java).getCommentsRaw(id, type, hot, withSub, cursor)
