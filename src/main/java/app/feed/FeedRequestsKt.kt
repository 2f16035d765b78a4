/*
 * Top-level Rx helpers for the feed screens: each one makes an API proxy with ApiClient.createApi,
 * calls a FeedApi or AccountApi endpoint and maps the response into a page, a pair or an updated
 * entity. The city feed packs two server lists into one page number, where values of 100000 and up
 * select the second list. Several flows chain their requests in a fixed order: the address is
 * submitted before the feed page loads, an optional text check runs before a comment is posted,
 * and photos are uploaded before a feed is published. After a comment, or a like with status 1, a
 * special-relation lookup runs; if it fails, the result falls back to
 * SpecialRelationAlertResponse(0), so the main result still arrives. The only shared state is
 * emptyMediaData, a single empty upload result used for every publish that has no photos.
 */
package app.feed

import app.paging.PageResponse2
import app.account.AccountPrefs
import app.account.AppPrefs

import app.api2.AccountApi
import app.api2.FeedApi

import errors.LocationException

import app.braderex.FeedRequests
import app.braderex.UploadHelper

import app.payload.Payload
import app.payload.PayloadBuilder

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.entity.TimeLog
import cn.com.cybetix.soda.app.entity.request.CommentRequest
import cn.com.cybetix.soda.app.entity.request.PublishFeedRequest
import cn.com.cybetix.soda.app.entity.response.FeedRecommendResponse
import cn.com.cybetix.soda.app.entity.response.LikeResponse
import cn.com.cybetix.soda.app.entity.response.UploadPhotoResponse
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.entity.response.PageResponse
import cn.com.cybetix.soda.app.evolution.entity.response.ToastResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedRecommendFriendFilter
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FriendHobby
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.feed.entity.SpecialRelationAlertResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.PublishResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendNewUserResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendUserAfterPublishFeedResponse
import cn.com.cybetix.soda.app.evolution.main.meetup.MeetCityDivider
import cn.com.cybetix.soda.app.evolution.main.meetup.location.LocationHelper
import cn.com.cybetix.soda.app.evolution.main.meetup.location.MeetAddress
import cn.com.cybetix.soda.app.evolution.main.profile.entity.MeetMemberUser
import cn.com.cybetix.soda.app.evolution.main.profile.entity.MeetMemberUserResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository

import cn.com.cybetix.soda.app.gson.GsonProvider

import cn.com.cybetix.soda.app.utils.Utils

import cn.com.cybetix.soda.framework.network.ApiClient

import com.aliyun.video.common.utils.NetUtils

import io.reactivex.Observable

import java.util.Arrays

/**
 * The photos a feed upload returned; null when the feed had none to upload.
 */
class PhotoUploadResult {
    /**
     * Null for the shared empty instance; otherwise set from the list the upload observable emits.
     */
    var photos: List<UploadPhotoResponse>? = null
}

/**
 * Passed to buildPublishRequestInternal when no photos are uploaded, so its null photos add no
 * photo show.
 */
private val emptyMediaData = PhotoUploadResult()


/**
 * 获取同城推荐页数据
 */
fun getAllFeeds(page: Int): Observable<PageResponse2> {
    // 页码不小于100000时表示异地列表的分页
    val type = if (page < 100000) {
        1
    } else {
        2
    }
    // Strips the list offset, for example page 100003 gives type 2 and pageIndex 3, while page 3
    // gives type 1 and pageIndex 3.
    val pageIndex = page % 100000

    return ApiClient.createApi(FeedApi::class.java).getMeetupActivities(type, pageIndex, 10)
        .flatMap<PageResponse2> {
            // For type 2, the server's nextPage is raised by 100000 so the caller's next request
            // stays on the second list; -1 is kept as the end marker.
            val sameCityBean = FeedRecommendResponse.transferListRecommendResponseToFeedSaveBean(it.data as List<FeedRecommendResponse>?, "all").also { bean ->
                bean.nextPage = if (type == 1 || it.nextPage == -1) it.nextPage else it.nextPage + 100000

            }
            // When the first list reports its end, page 0 of the second list is fetched at once,
            // so the caller sees one continuous list without a separate request.
            if (type == 1 && it.nextPage == -1) {
                ApiClient.createApi(FeedApi::class.java).getMeetupActivities(2, 0, 10).map { diffCity ->
                    val diffCityBean = FeedRecommendResponse.transferListRecommendResponseToFeedSaveBean(diffCity.data as List<FeedRecommendResponse>?, "all").also { bean ->
                        bean.nextPage = diffCity.nextPage
                    }
                    // The divider is added only when the second list has items and something sits
                    // above it, either items in this page or earlier pages (pageIndex > 0).
                    if (diffCityBean.list.size > 0 && (((it.data as List<Feed>?)?.size ?: 0) > 0 || pageIndex > 0)) {
                        diffCityBean.list.add(0, MeetCityDivider())
                    }
                    // The first list's items go in front of the divider, giving first-list items,
                    // divider, then second-list items.
                    diffCityBean.list.addAll(0, sameCityBean.list)
                    // For example a second-list nextPage of 1 becomes 100001; a negative value is
                    // left as the end marker.
                    if (diffCityBean.nextPage >= 0) {
                        diffCityBean.nextPage = 100000 + diffCityBean.nextPage
                    }
                    diffCityBean
                }
            } else {
                Observable.just(sameCityBean)
            }
        }
}

/**
 * 查询兴趣列表
 */
fun getFriendHobby2(): Observable<List<FriendHobby>> {
    return ApiClient.createApi(FeedApi::class.java).getFriendHobbyTag()
}


/**
 * 同城活动加入接口
 */
@Throws(Exception::class)
fun joinMeetUp(text: String, feed: Feed): Observable<Feed> {
    // Throws synchronously, before any request is made, when the feed has no activity id, so
    // callers must catch it rather than handle an Observable error.
    val activityId = feed.feedInfo?.show?.activityInfo?.activityId ?: throw Exception("数据错误")
    val context = Utils.getApp()
    // After the join succeeds, the current user's info is loaded so the returned feed can show
    // that user among the members.
    return ApiClient.createApi(FeedApi::class.java).joinActivity(activityId, text).flatMap { codeStatus ->

        ProfileRepository.getCurrentUserInfo(context).map { selfInfo ->

            val activityInfo = feed.feedInfo!!.show!!.activityInfo
            // With no existing list, a new one is used; it reaches the caller only through the
            // copied activity info.
            val members = activityInfo?.members ?: ArrayList<MeetMemberUserResponse>()
            var selfMember : MeetMemberUserResponse? = null
            // The return@forEach only ends the current lambda call, so the scan runs over every
            // member and keeps the last one whose id matches the stored user id.
            members.forEach {
                val userDetail = it.userDetail
                if (userDetail != null) {
                    val app = Utils.getApp()
                    if (AccountPrefs.getUserId(app) == userDetail.id) {
                        selfMember = it
                        return@forEach
                    }
                }
            }
            // The current user is added only when absent, so a repeated join adds no duplicate
            // member.
            if (selfMember == null) {
                members.add( MeetMemberUserResponse(MeetMemberUser(selfInfo.id, selfInfo)))
            }

            val feedInfo = feed.feedInfo!!
            val show = feedInfo.show
            if (show != null) {
                val meetUpInfo = show.activityInfo
                if (meetUpInfo != null) {
                    // Returns a copied feed whose activity info carries the join response as
                    // showStatus, the member list and joinStatus 1; when the list came from the
                    // activity info, it has been changed in place.
                    return@map feed.copy(feedInfo = feedInfo.copy(show = show.copy(activityInfo = meetUpInfo.copy(showStatus = codeStatus, members = members, joinStatus = 1))))
                }
            }
            // Reached only when show or activityInfo is missing, and returns the feed unchanged.
            feed
        }
    }
}

/**
 * 发布提交评论
 */
fun publishComment(request: CommentRequest, userId: Long, skipCheck: Boolean): Observable<Pair<Comment, SpecialRelationAlertResponse>> {
    // With skipCheck set, the text filter is bypassed and a single true value lets the comment go
    // straight out.
    val checkObservable = if (skipCheck) {
        Observable.just<Boolean>(true)
    } else {
        AppPrefs.checkTextFilter(request.text, 0)
    }

    // concatMap posts the comment only after the check emits; if the check fails with an error, no
    // comment is sent.
    val commentObservable = checkObservable.concatMap {
        ApiClient.createApi(FeedApi::class.java).comment(request.toJson(GsonProvider.getPrettyGson()))
    }
    return commentObservable.concatMap { comment ->
        ApiClient.createApi(AccountApi::class.java).getSpecialRelation(userId).onErrorReturn {
            SpecialRelationAlertResponse(0)
        }.map { Pair(comment, it) }
    }
}


fun setFeedScope2(feedId: Long, enabled: Boolean): Observable<Any> {
    // Enabled sends scope 10, disabled sends 0.
    val scope = if (enabled) 10 else 0
    return ApiClient.createApi(FeedApi::class.java).setFeedScope(feedId, scope)
}

private fun queryFeedsByIds(ids: List<Long>): Observable<Any> {
    // Joins the ids with commas and no trailing separator, for example [3, 5, 8] becomes "3,5,8".
    val builder = StringBuilder()
    var index = 0
    for (id in ids) {
        builder.append(id)
        if (index < ids.size - 1) {
            builder.append(",")
        }
        index++
    }
    val result = ApiClient.createApi(FeedApi::class.java).reveals(builder.toString())
    // Errors are turned into a plain Any so the caller's follow-up query still runs.
    return result.onErrorReturn {
        Any()
    }
}

fun searchFeeds(ids: List<Long>?, startId: Long, meetingId: Int, keyword: String?, cursor: Long, lastImage: String?, pageSize: Int): Observable<Pair<Int, Any?>> {
    var idsText: String? = null
    if (ids != null) {
        // Arrays.toString gives "[3, 5]", and the regex removes brackets and whitespace to leave
        // "3,5"; null ids are sent as an empty string.
        idsText = Arrays.toString(ids.toTypedArray()).replace("\\[|\\]|\\s".toRegex(), "")
    }
    // Pairs the server's nextPage with the raw, unconverted data.
    return ApiClient.createApi(FeedApi::class.java).getRecommendUsers(idsText ?: "", startId, meetingId, keyword, cursor, lastImage, pageSize).map { it ->
        Pair(it.nextPage, it.data)
    }
}

/**
 * 提交ids后查询推荐好友页面
 */
fun queryRecommendFriendsForIds(filter: FeedRecommendFriendFilter, page: Int, ids: List<Long>): Observable<PageResponse<Any>> {
    // Non-empty ids are sent first and the friends page is fetched after that call emits; because
    // queryFeedsByIds maps errors, the page is loaded even when that call fails.
    if (!ids.isEmpty()) {
        return queryFeedsByIds(ids).concatMap { queryRecommendFriends(filter, page) }
    } else {
        return queryRecommendFriends(filter, page)
    }
}

/**
 * 查询推荐好友页面
 */
private fun queryRecommendFriends(filter: FeedRecommendFriendFilter, page: Int): Observable<PageResponse<Any>> {
    var type = filter.type
    // Maps the filter type to the request type: 2 becomes 1, 3 becomes 2 and any other value
    // becomes 0.
    if (type == 2) {
        type = 1
    } else if (type == 3) {
        type = 2
    } else {
        type = 0
    }
    val ageMin = filter.ageMin
    var ageMax: Int? = null
    if (filter.ageMax != null) {
        ageMax = filter.ageMax.toInt()
        // An upper age above 40 is sent as 999, for example 45 becomes 999 while 40 stays 40; a
        // null ageMax stays null.
        if (ageMax > 40) {
            ageMax = 999
        }
    }
    return ApiClient.createApi(FeedApi::class.java).getRecommendFriends(type, ageMin, ageMax, filter.isAllHobby, filter.hobbyId, page).map {it ->  buildRecommendUserPage(it) }
}

fun getRecommendPage(request: Payload, page: Int): Observable<PageResponse<Any>> {
    // Keeps only each card's userInfo, in order; null data gives an empty page, and no toast is
    // passed.
    return ApiClient.createApi(FeedApi::class.java)
        .getRecommendUsersForQuiz(request.title, request.count, request.subtitle, request.id, request.url, page)
        .map { response ->

            val extraData = ArrayList<Any>()
            (response.data as List<RecommendNewUserResponse>?)?.forEach { card: RecommendNewUserResponse ->
                val userInfo = card.userInfo
                if (userInfo != null) {
                    extraData.add(userInfo)
                }
            }

            PageResponse(extraData, response.nextPage, null)
        }
}

/**
 * 点赞并查询特别关系
 */
fun checkSpecialRelation(feedInfo: FeedInfo): Observable<Pair<LikeResponse, SpecialRelationAlertResponse>> {

    return ApiClient.createApi(FeedApi::class.java).likeFeed(feedInfo.id)
        .concatMap { lr ->
            if (lr.status == 1) {
                ApiClient.createApi(AccountApi::class.java).getSpecialRelation(feedInfo.userId)
                    .onErrorReturn {
                        SpecialRelationAlertResponse(0)
                    }
                    .map { Pair(lr, it) }
            } else {
                Observable.just(Pair(lr, SpecialRelationAlertResponse(0)))
            }
        }
}

fun getRecommendUserAfterPublish(request: PayloadBuilder): Observable<RecommendUserAfterPublishFeedResponse> {
    return ApiClient.createApi(FeedApi::class.java).getRecommendUsersAfterPublishFeed(request.type, request.label, request.startId, request.endId, request.lastId)
}


fun getFeedsPage(page: Int): Observable<PageResponse2> {
    // When no address is cached, a location fix is requested and submitted; a non-zero errorCode
    // throws LocationException inside flatMap, which ends the stream with that error.
    val locationObservable = Observable.just(FeedRequests.addressCached).flatMap<Boolean>({ isSuccess ->
        if (!isSuccess) {
            LocationHelper.startLocation(false).flatMap<Boolean>({ location -> if (location.errorCode == 0) FeedRequests.submitMeetAddress(MeetAddress.fromAMapLocation(location)) as Observable<Boolean> else throw LocationException() })
        } else {
            Observable.just(isSuccess)
        }
    })
    // The feed page is requested only after the location step emits, so a location error means no
    // page is loaded.
    return locationObservable.flatMap({ getAllFeeds(page) })
}

/**
 * 查询评论，找出目标评论并为子评论设置父评论
 */
fun getCommentWrapper(feedId: Long, userId: Long, commentId: Long?, replyId: Long?): Observable<NormalCommentWrapperData> {
    // Sub comments are scanned as well as top-level ones; the target is the last comment whose id
    // equals commentId, and it stays null when commentId is null.
    return ApiClient.createApi(FeedApi::class.java).locateComments(feedId, userId, commentId, replyId).map {
        val commentList: ArrayList<Comment?>? = it.data as ArrayList<Comment?>?
        var targetComment: Comment? = null
        if (commentList != null) {
            for (comment in commentList) {
                if (commentId != null && comment != null && comment.id == commentId) {
                    targetComment = comment
                }
                if (comment != null) {
                    val subComment = comment.subComment
                    if (subComment != null) {
                        for (child in subComment) {
                            if (commentId != null && child.id == commentId) {
                                targetComment = child
                            }
                            // Each child is linked to its top-level comment in place, so the
                            // returned wrapper's objects carry that back reference.
                            child.parentComment = comment
                        }
                    }
                }
            }
        }
        NormalCommentWrapperData(it, targetComment)
    }

}


/**
 * 获取点赞列表接口
 */
fun getLikeUserList2(feedId: Long, page: Int): Observable<MutableList<UserInfo>> {
    return ApiClient.createApi(FeedApi::class.java).getFeedUpVoters(feedId, page)
}

private fun buildRecommendUserPage(response: BaseResponse<*, *>): PageResponse<Any> {
    val extraData = ArrayList<Any>()

    // Each card adds up to four items in a fixed order (userInfo, guideStyle1,
    // singleMediaCardList, recommendWordCard), and null parts are skipped.
    response.data.let {
        (it as List<RecommendNewUserResponse>?)?.forEach { card: RecommendNewUserResponse ->
            val userInfo = card.userInfo
            if (userInfo != null) {
                extraData.add(userInfo)
            }
            val guideStyle = card.guideStyle1
            if (guideStyle != null) {
                extraData.add(guideStyle)
            }
            val singleMedia = card.singleMediaCardList
            if (singleMedia != null) {
                extraData.add(singleMedia)
            }
            val recommendWord = card.recommendWordCard
            if (recommendWord != null) {
                extraData.add(recommendWord)
            }
        }
    }

    // The toast comes from extraInfo and is null when extraInfo is absent.
    val extra = (response.extraInfo as ToastResponse?)

    return PageResponse(extraData, response.nextPage, extra?.toast)
}

fun publishFeed(publishFeedData: PublishFeedData): Observable<PublishResponse> {

    val timeLog = TimeLog()
    timeLog.type = "new"
    val context = Utils.getContext()!!
    val netWorkType = NetUtils.getAPNType(context)
    // APN codes 1 to 4 map to a network label; any other code leaves timeLog.network unset.
    when (netWorkType) {
        1 -> timeLog.network = "wifi"
        2 -> timeLog.network = "2G"
        3 -> timeLog.network = "3G"
        4 -> timeLog.network = "4G"
    }
    // A null or empty photo list skips uploading and emits the shared empty result.
    val uploadObservable: Observable<PhotoUploadResult> = if (publishFeedData.photos == null || publishFeedData.photos.isEmpty()) {

        Observable.just(emptyMediaData)
    } else {
        (UploadHelper.uploadPics(publishFeedData.photos, 1, timeLog) as Observable<Any>).map { photos ->
            val result = PhotoUploadResult()
            @Suppress("UNCHECKED_CAST")
            result.photos = photos as List<UploadPhotoResponse>

            result
        }
    }


    // The publish request is built only after the upload emits, so a failed upload means no feed
    // is posted.
    return uploadObservable.flatMap<PublishResponse>({ uploadResult ->
        val json = buildPublishRequestInternal(publishFeedData, uploadResult).toJson(GsonProvider.getPrettyGson())
        ApiClient.createApi(FeedApi::class.java).postFeed(json)

    })
}


private fun buildPublishRequestInternal(data: PublishFeedData, uploadResult: PhotoUploadResult): PublishFeedRequest {
    val builder = PublishFeedRequest.Builder()
    // The branches are tried in order: theme with tagBar, then theme with summary, then a
    // non-empty mediaType, then activityInfo with textBackground; when none match, only summary
    // and extra params are set.
    if (data.theme != null && data.tagBar != null) {
        val photos = uploadResult.photos
        if (photos != null && !photos.isEmpty()) {
            builder.setShow(Show.createPhotoShow(photos.map {
                Photo.fromUploadResponse(it)
            }))
        }
        builder.setTheme(data.theme).setTagBar(data.tagBar)
    } else {

        if (data.theme != null && data.summary != null) {


            // A missing textBackground falls back to a default FeedTextStyle.
            builder.setTheme(data.theme).setShow(Show.createTextShow(data.textBackground ?: FeedTextStyle()))

        } else if (data.mediaType != null && data.mediaType!!.length > 0) {

            val photos = uploadResult.photos
            val photoList: ArrayList<Photo>?
            if (photos != null && !photos.isEmpty()) {
                photoList = photos.mapTo(ArrayList<Photo>(photos.size)) {
                    Photo.fromUploadResponse(it)
                }
            } else {
                photoList = null
            }
            // The media show gets the uploaded photos, or null when none were uploaded.
            builder.setShow(Show.createMediaShow(data.mediaId!!, data.mediaType, data.rate, photoList))
        } else if (data.activityInfo != null && data.textBackground != null) {
            builder.setShow(Show.createMeetShow(data.textBackground, data.activityInfo)).setTheme(data.theme).build()
        }
    }

    // Summary, from and aggregationId are set whichever branch ran.
    builder.setSummary(data.summary).setExtraParams(data.from, data.aggregationId)
    return builder.build()
}

fun getFeedDetail2(feedId: Long, userId: Long): Observable<Feed> {
    return ApiClient.createApi(FeedApi::class.java).getFeedWithFeedId(feedId, userId)
}

fun getNearbyPage(request: Payload, page: Int): Observable<PageResponse<Any>> {
    return ApiClient.createApi(FeedApi::class.java)
        .getRecommendFeedsForQuiz(request.title, request.count, request.subtitle, request.id, request.url, page)
        .map {
            val data = it.data

            val items: List<Any>
            if (data != null) {
                // Feeds whose feedInfo is media are wrapped in MusicPlayerInfoWrapper; all other
                // feeds pass through as they are, and null data gives an empty page.
                items = (data as List<Feed>).map { feed ->
                    if (feed.feedInfo?.isMedia == true) {
                        MusicPlayerInfoWrapper(feed)
                    } else {
                        feed
                    }
                }
            } else {
                items = emptyList()
            }
            PageResponse(items, it.nextPage, null)

        }
}
