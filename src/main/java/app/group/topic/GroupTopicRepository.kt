/*
 * Builds RxJava streams over the group API for reading, composing and publishing group data. List
 * and detail calls return the API observables, sometimes mapped to link sub-comments to their
 * parents or to stamp items. fetchHomeData and fetchTopicDetailWithComments combine several
 * requests with zip and flatMap. Publishing runs in a fixed order: an optional text check, then
 * photo compression and upload when there are pictures, then JSON serialization with Gson, then
 * the post. The only stored state is the shared emptyPhotoList.
 */
package app.group.topic

import cn.com.cybetix.soda.app.entity.response.ValueResponse
import okhttp3.MultipartBody
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo
import app.account.AppPrefs
import app.api.GroupApi
import app.discover.model.DiscoverGroupData
import app.braderex.UploadHelper
import app.util.ImageCompressor
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.NormalCommentWrapperData
import cn.com.cybetix.soda.app.entity.TimeLog
import cn.com.cybetix.soda.app.entity.response.UploadPhotoResponse
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.evolution.main.group.entity.GroupDiscoverBean
import cn.com.cybetix.soda.app.evolution.main.group.entity.GroupTopicCreate
import cn.com.cybetix.soda.app.evolution.main.group.entity.VoteOption
import cn.com.cybetix.soda.app.evolution.main.group.entity.request.GroupPic
import cn.com.cybetix.soda.app.evolution.main.group.entity.request.GroupTopicComment
import cn.com.cybetix.soda.app.evolution.main.group.entity.request.GroupTopicCommentRequest
import cn.com.cybetix.soda.app.evolution.main.group.entity.request.GroupTopicCommentToUser
import cn.com.cybetix.soda.app.evolution.main.group.entity.request.GroupTopicCommentToUserRequest
import cn.com.cybetix.soda.app.evolution.main.group.entity.request.GroupTopicCreatePublish
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailZipBean
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.Single
import android.graphics.BitmapFactory

/**
 * Every method creates the GroupApi through ApiClient.createApi at the moment it is called, not
 * when the stream is subscribed.
 */
object GroupTopicRepository {

    // Puts every discover bean followed by its groups into one flat list
    private fun flattenDiscoverGroups(response: AllResponse<ArrayList<GroupDiscoverBean>>): AllResponse<*> {
        val newList = ArrayList<Any>()
        // Null data leaves the list empty instead of failing. For example, bean A with groups g1
        // and g2 plus bean B with g3 gives [A, g1, g2, B, g3].
        response.data?.forEach { bean ->
            newList.add(bean)
            // addAll copies the group references into newList before clear empties the bean's own
            // list, so the groups stay in the flat list and appear only once. A bean with null
            // groups adds just itself.
            bean.groupsList?.also { newList.addAll(it) }?.clear()
        }
        // Paging fields and status carry over, and only the data is replaced by the mixed list of
        // beans and groups.
        return AllResponse(response.nextPage, response.totalCount, response.status, newList)
    }

    /**
     * Reorders its arguments for the DiscoverGroupData constructor, which takes the third argument
     * before the second.
     */
    private fun combineHomeData(
        headGroupList: ArrayList<TopicGroup>,
        hotTopic: BaseResponse<List<TopicInfo>, *>,
        joinedGroups: BaseResponse<List<TopicGroup>, *>
    ): DiscoverGroupData =
        DiscoverGroupData(headGroupList, joinedGroups, hotTopic)

    /**
     * zip pairs emissions by position. headGroups fills headGroupList, getGroupHotTopicList for
     * page 0 fills hotTopic, and getJoinedGroup for page 0 with sort 1 fills joinedGroups. No
     * result comes out until all three have emitted, and an error from any of them ends the
     * stream.
     */
    fun fetchHomeData(): Observable<DiscoverGroupData> =
        Observable.zip(fetchJoinedGroups(), fetchGroupDetail(0), fetchGroupSubList(0, 1), ::combineHomeData)

    /**
     * Loads listComments for the given id with comment id 0 and page 0.
     * fetchTopicDetailWithComments passes a topic id here and uses the result as its hot comments.
     */
    private fun fetchGroupTopics(groupId: Long): Observable<AllResponse<ArrayList<Comment>>> =
        fetchTopicSummaries(groupId, 0, 0)

    private fun fetchRecommendedTopics(page: Int) =
        ApiClient.createApi(GroupApi::class.java).listParticipatedTopics(page)

    private fun fetchJoinedGroups() =
        ApiClient.createApi(GroupApi::class.java).headGroups()

    private fun fetchSponsoredTopics(page: Int) =
        ApiClient.createApi(GroupApi::class.java).listSponsoredTopics(page)

    fun fetchGroupTopicList(groupId: Long, page: Int) =
        ApiClient.createApi(GroupApi::class.java).listTopics(groupId, page)
            .map {
                // Each item is stamped with the requested group id and a millisecond clock reading
                // taken while the response is mapped. The stamp therefore marks arrival, not
                // sending. Null data passes through unstamped.
                it.data?.forEach { bean ->
                    bean.groupId = groupId
                    bean.requestTime = System.currentTimeMillis()
                }
                it
            }

    fun fetchGroupDetail(page: Int) =
        ApiClient.createApi(GroupApi::class.java).getGroupHotTopicList(page, null)

    /**
     * sort defaults to null when the caller omits it.
     */
    fun fetchGroupSubList(page: Int, sort: Int? = null) =
        ApiClient.createApi(GroupApi::class.java).getJoinedGroup(page, sort, 20)

    /**
     * Returns the API's listGroups call unmapped. fetchTopicPageOf below returns listMembers the
     * same way.
     */
    fun fetchGroupMembers(groupId: Int, page: Int) =
        ApiClient.createApi(GroupApi::class.java).listGroups(groupId, page)

    fun fetchTopicPageOf(groupId: Long, page: Int) =
        ApiClient.createApi(GroupApi::class.java).listMembers(groupId, page)

    /**
     * true selects listSponsoredTopics and false selects listParticipatedTopics, for the same
     * page.
     */
    fun fetchTopicsByFlag(page: Int, flag: Boolean) =
        if (flag) fetchSponsoredTopics(page) else fetchRecommendedTopics(page)

    private fun fetchTopicSummaries(topicId: Long, commentId: Long, page: Int): Observable<AllResponse<ArrayList<Comment>>> =
        ApiClient.createApi(GroupApi::class.java).listComments(topicId, commentId, page)
            .map {
                // Only one level is linked: each sub-comment gets its top-level comment as
                // parentComment.
                it.data?.forEach { comment ->
                    comment.subComment?.forEach { c -> c.parentComment = comment }
                }
                it
            }

    fun fetchCommentPage(
        topicId: Long,
        lastId: Long,
        commentId: Long?,
        parentId: Long?,
        sort: Int? = null
    ): Observable<NormalCommentWrapperData> =
        ApiClient.createApi(GroupApi::class.java).locateComment(topicId, lastId, commentId, parentId, sort)
            .map {
                // Holds the comment the screen should scroll to. It stays null when commentId is
                // null or no id matches.
                var scrollComment: Comment? = null
                it.data?.forEach { comment ->
                    val cmid = comment.id
                    if (commentId != null && cmid == commentId) {
                        scrollComment = comment
                    }
                    // Sub-comments are checked after their parent, and later matches overwrite
                    // earlier ones, so the last match visited wins. For example, with commentId 7
                    // found as a reply under comment 3, the reply is returned.
                    comment.subComment?.forEach { c ->
                        c.parentComment = comment
                        val scmid = c.id
                        if (commentId != null && scmid == commentId) {
                            scrollComment = c
                        }
                    }
                }
                // Keeps the whole response alongside the located comment.
                NormalCommentWrapperData(it, scrollComment)
            }

    private fun fetchHotComments(groupId: Long) =
        ApiClient.createApi(GroupApi::class.java).isJoined(groupId)

    private fun fetchTopicDetails(topicId: Long) =
        ApiClient.createApi(GroupApi::class.java).getTopicDetail(topicId)

    /**
     * Zips two branches. One is the page 0 comment list used as hot comments. The other fetches
     * the detail, patches it with the group's isJoined value, then loads the located comment page.
     * Both branches must emit before a TopicDetailZipBean is built.
     */
    fun fetchTopicDetailWithComments(topicId: Long, commentId: Long?, needSort: Boolean): Observable<TopicDetailZipBean> {
        val topicDetail = fetchTopicDetails(topicId)
            .flatMap {
                // Replaces the third field of the detail with the value loaded for its group
                fetchHotComments(it.getGroupId()).map { integerValueResponse ->
                    it.copy(it.component1(), it.component2(), integerValueResponse.value.toInt())
                }
            }
        // This variable is shared between the flatMap and the zip function. It is assigned before
        // fetchCommentPage is subscribed, and the zip function needs an item from that inner
        // stream, so it is always set when read.
        lateinit var topicDetailResponse: TopicDetailsResponse
        return Observable.zip(
            fetchGroupTopics(topicId),
            topicDetail.flatMap {
                topicDetailResponse = it
                // The group's sort applies only when needSort is true. A null topicInfo or
                // belongGroup also yields null.
                val sort = if (needSort) it.topicInfo?.belongGroup?.sort else null
                // Loads from lastId 0 with no parent id, so the search for commentId starts at the
                // first page.
                fetchCommentPage(topicId, 0, commentId, null, sort)
            }
        ) { hotCommentResponse: AllResponse<ArrayList<Comment>>, normalCommentWrapperData: NormalCommentWrapperData ->
            TopicDetailZipBean(
                topicDetailResponse, hotCommentResponse.data,
                normalCommentWrapperData.baseResponse, normalCommentWrapperData.scrollComment
            )
        }
    }

    /**
     * Passes the like value through as given. The calls below each forward their ids unchanged to
     * the API method they name, with no mapping.
     */
    fun likeTopic(topicId: Long, like: Int) =
        ApiClient.createApi(GroupApi::class.java).likeTopic(topicId, like)

    fun fetchTopicLikes(topicId: Long) =
        ApiClient.createApi(GroupApi::class.java).joinGroup(topicId)

    fun fetchTopicStats(topicId: Long) =
        ApiClient.createApi(GroupApi::class.java).quitGroup(topicId)

    fun fetchGroupMemberRole(topicId: Long, userId: Long) =
        ApiClient.createApi(GroupApi::class.java).deleteComment(topicId, userId)

    fun fetchTopicRecommendations(topicId: Long) =
        ApiClient.createApi(GroupApi::class.java).deleteTopic(topicId)

    fun vote(topicId: Long, index: Int) =
        ApiClient.createApi(GroupApi::class.java).voteTopic(topicId, index)

    fun cancelVote(topicId: Long) =
        ApiClient.createApi(GroupApi::class.java).cancelVote(topicId)

    fun likeComment(commentId: Long) =
        ApiClient.createApi(GroupApi::class.java).likeComment(commentId)

    /**
     * Calls the same getTopicDetail endpoint as fetchTopicDetails, but without the isJoined step.
     */
    fun fetchTopicById(topicId: Long) =
        ApiClient.createApi(GroupApi::class.java).getTopicDetail(topicId)

    fun blockCommentUser(groupId: Long, commentId: Long) =
        ApiClient.createApi(GroupApi::class.java).blacklistComment(groupId, commentId)

    /**
     * Each page of discover beans is flattened before it reaches the caller.
     */
    fun fetchDiscoverGroups() =
        ApiClient.createApi(GroupApi::class.java).discoverGroups().map { flattenDiscoverGroups(it) }

    fun submitTopicDraft(groupTopicCreate: GroupTopicCreate) : Observable<ValueResponse<String>> {
        // String concatenation turns group_id into text. pics is null here because drafts publish
        // no pictures.
        val publish = GroupTopicCreatePublish(
            "" + groupTopicCreate.group_id, groupTopicCreate.topic_type,
            groupTopicCreate.topic_title, groupTopicCreate.topic_content,
            null, ArrayList<VoteOption>(groupTopicCreate.votes.size)
        )
        // Votes are numbered by their position with a third value of 0. For example, ["A", "B"]
        // gives VoteOption(0, "A", 0) and VoteOption(1, "B", 0).
        for (k in 0 until groupTopicCreate.votes.size) {
            publish.votes.add(VoteOption(k, groupTopicCreate.votes[k], 0))
        }
        // Overrides the topic_type copied from the input, whatever it was.
        publish.topic_type = 1
        val json = publish.toJson(GsonProvider.getGson())
        return ApiClient.createApi(GroupApi::class.java).publishTopic(json)
    }

    fun submitTopicCreate(groupTopicCreate: GroupTopicCreate, groupId: Long): Observable<ValueResponse<String>> {
        // With no pictures, the shared emptyPhotoList is emitted. createTopicCreatePublish accepts
        // an empty list only in this case.
        val uploadPhoto = if (groupTopicCreate.pics.isEmpty()) {
            Observable.just<List<UploadPhotoResponse>>(emptyPhotoList)
        } else {
            // The unchecked cast assumes uploadPics emits lists of UploadPhotoResponse. A mismatch
            // would fail only when elements are read.
            UploadHelper.uploadPics(groupTopicCreate.pics, 2, TimeLog()) as Observable<List<UploadPhotoResponse>>
        }
        return uploadPhoto
            .flatMap { photoList ->
                val topic = createTopicCreatePublish(groupTopicCreate, photoList)
                // Publishes only after the upload emits, so the topic JSON carries the server
                // paths of the pictures.
                ApiClient.createApi(GroupApi::class.java).publishTopic(topic.toJson(GsonProvider.getGson()))
            }
    }

    fun submitComment(
        request: GroupTopicComment,
        needNotify: Boolean = false
    ): Observable<Comment> {
        // Text is checked first unless the caller skips it
        val notify =
            if (needNotify) Observable.just(true) else AppPrefs.checkTextFilter(request.text, 1)
        // The emitted value of the check is not inspected. Posting goes ahead once for each item
        // the check emits, and an error or empty completion from the check means nothing is
        // posted.
        return notify.concatMap {
            // Without pictures, the request object itself is serialized. With pictures, it is
            // rebuilt with server photo data in place of local paths.
            if (request.pics.isNullOrEmpty()) {
                Observable.just(request.toJson(GsonProvider.getGson()))
            } else {
                // If no file yields parts, the collected list is empty and createCommentRequest
                // throws. The exception reaches subscribers as an error from map.
                uploadPhotosAndCollect(request.pics, request.topic_id)
                    .map {
                        createCommentRequest(request, it).toJson(GsonProvider.getGson())
                    }.toObservable()
            }
        }.concatMap {
            // concatMap posts strictly one JSON string at a time, in the order they were built.
            ApiClient.createApi(GroupApi::class.java).postComment(it)
        }
    }

    fun submitCommentToUser(
        request: GroupTopicCommentToUser,
        needNotify: Boolean = false
    ): Observable<Comment> {
        // Mirrors submitComment for replies. Only the request types and builder differ, and the
        // same comment endpoint is used.
        val notify =
            if (needNotify) Observable.just(true) else AppPrefs.checkTextFilter(request.text, 1)
        return notify.concatMap {
            if (request.pics.isNullOrEmpty()) {
                Observable.just(request.toJson(GsonProvider.getGson()))
            } else {
                // Pictures are uploaded under the reply's topic_id, just as for top-level
                // comments.
                uploadPhotosAndCollect(request.pics, request.topic_id)
                    .map {
                        createCommentToUserRequest(request, it).toJson(GsonProvider.getGson())
                    }.toObservable()
            }
        }.concatMap {
            ApiClient.createApi(GroupApi::class.java).postComment(it)
        }
    }

    // region private functions

    private val emptyPhotoList = ArrayList<UploadPhotoResponse>()
    /**
     * Gives each collect call a fresh accumulator. Because this shadows the standard emptyList,
     * the upload code below uses the fully qualified name.
     */
    private fun emptyList() = ArrayList<UploadPhotoResponse>()

    private fun createCommentRequest(
        comment: GroupTopicComment,
        serverPathList: List<UploadPhotoResponse>?
    ): GroupTopicCommentRequest {
        // The list capacity follows the local picture count, but the list is filled from the
        // server responses.
        val commentRequest = GroupTopicCommentRequest(
            comment.text, comment.replyedToUserID, comment.commentType,
            comment.topic_id, ArrayList(comment.pics.size)
        )

        // Callers reach this only when the request has pictures, so an empty server list means
        // none of them uploaded.
        if (serverPathList == null || serverPathList.isEmpty()) {
            throw NullPointerException("Photo server path is null or not call set method")
        }

        for (photoResponse in serverPathList) {
            commentRequest.pics.add(Photo.fromUploadResponse(photoResponse))
        }
        return commentRequest
    }

    private fun createCommentToUserRequest(
        commentToUser: GroupTopicCommentToUser,
        serverPathList: List<UploadPhotoResponse>?
    ): GroupTopicCommentToUserRequest {
        val commentType = commentToUser.commentType
        // Carries the reply target ids alongside the text, type and topic.
        val commentToUserRequest = GroupTopicCommentToUserRequest(
            commentToUser.text, commentToUser.replyedCommentID,
            commentToUser.replyedToUserID, commentToUser.belongToCommentID,
            commentType, commentToUser.topic_id, ArrayList(commentToUser.pics.size)
        )

        // Same rule as for top-level comments: pictures were requested, so at least one server
        // photo is required.
        if (serverPathList == null || serverPathList.isEmpty()) {
            throw NullPointerException("Photo server path is null or not call set method")
        }

        for (photoResponse in serverPathList) {
            commentToUserRequest.pics.add(Photo.fromUploadResponse(photoResponse))
        }
        return commentToUserRequest
    }

    private fun createTopicCreatePublish(
        groupTopicCreate: GroupTopicCreate,
        serverPathList: List<UploadPhotoResponse>?
    ): GroupTopicCreatePublish {
        // Capacities only size the initial arrays, and both lists grow as needed.
        val picList = ArrayList<GroupPic>(groupTopicCreate.votes.size)
        val voteList = ArrayList<VoteOption>(groupTopicCreate.votes.size)
        val publish = GroupTopicCreatePublish(
            groupTopicCreate.group_id.toString(),
            groupTopicCreate.topic_type, groupTopicCreate.topic_title,
            groupTopicCreate.topic_content, picList, voteList
        )

        // Publishing with pictures requires at least one uploaded photo; an empty list is rejected
        // only when the topic has pictures.
        if (serverPathList == null || (serverPathList.isEmpty() && groupTopicCreate.pics.isNotEmpty())) {
            throw NullPointerException("Photo server path is null or not call set method")
        }

        // After the check above, serverPathList is non-null. Each response becomes a GroupPic from
        // its content and cover URLs.
        for (photoResponse in serverPathList) {
            publish.pics?.add(GroupPic(photoResponse.content_url, photoResponse.cover_url))
        }

        // Numbered the same way as in submitTopicDraft, by index with a third value of 0.
        for (k in 0 until groupTopicCreate.votes.size) {
            publish.votes.add(VoteOption(k, groupTopicCreate.votes[k], 0))
        }
        // As in submitTopicDraft, the input topic_type is overridden.
        publish.topic_type = 1
        return publish
    }

    private fun uploadPhotosAndCollect(
        pathList: ArrayList<String>,
        topicId: Long
    ): Single<ArrayList<UploadPhotoResponse>> {
        // Switches the work onto the io scheduler, then handles one path at a time with concatMap,
        // so results keep the order of pathList. Files that produce no parts are skipped. For
        // example, three paths where the second fails give two responses, for the first and third.
        return Observable.fromIterable(pathList)
            .observeOn(Schedulers.io())
            .concatMap {
                // Compression and multipart building run on the io thread because of the observeOn
                // above.
                val compressedFile = ImageCompressor.compressImage(it)
                // A null result means the file is not uploaded and contributes an empty list.
                val parts = ImageCompressor.buildParts(compressedFile) as List<MultipartBody.Part>?
                if (parts != null) {
                    // Only the bounds are decoded to read the image size
                    val filBitmapOptions = BitmapFactory.Options()
                    // With bounds-only decoding, decodeFile returns no bitmap but fills outWidth
                    // and outHeight, which are -1 if the file cannot be decoded.
                    filBitmapOptions.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(compressedFile.path, filBitmapOptions)

                    ApiClient.createApi(GroupApi::class.java)
                        .uploadCommentPics(topicId, parts)
                        .map { photoResponseList ->
                            photoResponseList[0].big_width = filBitmapOptions.outWidth
                            // The response must hold at least one element. Only the first element
                            // receives the compressed file's size, and an empty response raises an
                            // error that ends the whole upload.
                            photoResponseList[0].big_height = filBitmapOptions.outHeight

                            photoResponseList
                        }
                } else Observable.just(kotlin.collections.emptyList<UploadPhotoResponse>())
            }.collect(::emptyList) { t1: ArrayList<UploadPhotoResponse>, t2: List<UploadPhotoResponse>? ->
                // Keeps the first response of every uploaded file
                if (t2 != null && !ListUtils.isEmpty(t2)) {
                    // Null or empty responses add nothing, so the result can be shorter than
                    // pathList.
                    t1.add(t2[0])
                }
            }
    }
    // endregion
}
