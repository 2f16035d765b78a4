/*
 * Holds the state of a feed detail screen and flattens it into allDataList, the ordered rows a
 * list view shows. initSolidList builds the fixed head rows, which are string markers plus photo
 * or video items, from feed. setData fills comments, like users and extra info from a payload or
 * zip bean, and the add methods merge further comment pages. Each of these ends in resetShowList,
 * which rebuilds allDataList from solidDataList and the current comment state, so feed must be set
 * and initSolidList called before the head rows appear.
 */
package cn.com.cybetix.soda.app.main.feed.feeddetail

import app.account.AccountPrefs

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.CommentExtraInfo
import cn.com.cybetix.soda.app.entity.FeedDetailSpecialTopicBean
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedCommentPayload
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.utils.sizeOf
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

class FeedDetailShowHelpBean : RawEntity {

    /** 动态 **/
    var feed: Feed? = null
    /**
     * Paging state from the latest comment response; its hasMore and breakCommentId decide where
     * the center load-more row goes.
     */
    private var commentExtraInfo: CommentExtraInfo? = null
    /** 所有普通评论 **/
    var normalCommentList = ArrayList<Comment>()
    /** 当前向下加载的评论 **/
    private var lastNormalComment: Comment? = null
    /** 可能为 nil */
    private var guideInfo: UserInfo? = null
    /** 超话，可能为 nil */
    var feedDetailExtraInfoList: List<FeedDetailSpecialTopicBean>? = null
    /** 需要滑动到的位置 **/
    var scrollComment: Comment? = null
    /**
     * Set to true together with scrollComment by either setData; nothing in this class sets it
     * back to false.
     */
    var isShowHighLight = false
    /** 点过赞的用户列表，可能为 nil */
    var likeUserList: List<UserInfo>? = null
    /** 中间加载更多部分实体 **/
    val centerLoadMore = TopicShowHelpBean.LoadMoreBean(false)
    /** 不会变化的数据源 **/
    private val solidDataList = ArrayList<Any>()
    /** 最终展示的数据源 **/
    val allDataList = ArrayList<Any>()

    /**
     * The comment that follows the center load-more row, recorded by resetShowList; center pages
     * are inserted before it.
     */
    private var afterCenterComment: Comment? = null

    /**
     * Comments published locally; addNormalComment drops equal entries from fetched pages so they
     * are not listed twice.
     */
    private val selfCommentList = ArrayList<Comment>() //自己发布

    /** 刷新时间 */
    var localeTime = System.currentTimeMillis()

    val feedInfo: FeedInfo?
        get() = feed?.feedInfo

    /**
     * Gives 0 when afterCenterComment is unset, absent or first, because indexOf then yields -1 or
     * 0 and index -2 or -1 has no item.
     */
    fun getBeforeCenterCommentId(): Long {
        val indexOfItem: Int =
            this.normalCommentList.indexOf(afterCenterComment) - 1
        val item: Comment? = this.normalCommentList.getOrNull(indexOfItem)
        return if (item == null) 0L else item.id
    }

    /**
     * Returns null while no comment response has been stored.
     */
    fun getAfterCenterCommentId(): Long? {
        val commentExtraInfo = commentExtraInfo
        return commentExtraInfo?.breakCommentId
    }

    fun getLastCommentId(): Long {
        // Cursor for paging down: the last appended comment, falling back to the list's tail, then
        // to 0 for an empty list.
        val commentId = (lastNormalComment ?: normalCommentList.lastOrNull() ?: return 0L).id
        return commentId
    }

    fun isSelf(): Boolean {
        val userInfo = this.feed?.userInfo ?: return false
        // True only when the signed-in account id equals the feed author's id; false without a
        // feed or author.
        return AccountPrefs.getUserId(Utils.getApp()) == userInfo.id
    }

    /**
     * Merges a middle page; the loading flag is cleared even when the response or its data is
     * null, which leaves the list unchanged.
     */
    fun addCenterComment(response: BaseResponse<ArrayList<Comment>, CommentExtraInfo>?) {
        centerLoadMore.isLoading = false
        val list = response?.data ?: return

        // set commentExtraInfo
        commentExtraInfo = response.extraInfo
        // find insert index
        val indexOfAfter = normalCommentList.indexOf(afterCenterComment)
        // startIndex = max(indexOfAfter, 0)
        val startIndex = if (indexOfAfter >= 0) indexOfAfter else 0

        // Inserting at afterCenterComment's index puts the page before it: with [A, B, C], C at
        // index 2 and page [X, Y], the list becomes [A, B, X, Y, C]; if afterCenterComment is
        // missing, the page goes to the top.
        normalCommentList.addAll(startIndex, list)
        resetShowList()
    }

    /**
     * Appends a comment the user just posted and remembers it so later pages do not repeat it.
     */
    fun addFirstLeavePublishComemnt(comment: Comment) {
        normalCommentList.add(comment)
        selfCommentList.add(comment)//自己发布
        resetShowList()
    }

    fun addNormalComment(response: BaseResponse<ArrayList<Comment>, CommentExtraInfo>?) {
        centerLoadMore.isLoading = false
        val list = response?.data ?: return

        // set commentExtraInfo
        commentExtraInfo = response.extraInfo
        if (selfCommentList.isNotEmpty()) {//自己发布不去除
            // Mutates the response list itself before it is appended.
            list.removeAll(selfCommentList)
        }

        // add list
        normalCommentList.addAll(list)
        // Advances the paging cursor read by getLastCommentId.
        lastNormalComment = normalCommentList.lastOrNull()
        resetShowList()
    }

    /**
     * Rebuilds the head rows, where the strings act as row type markers; feed types outside the
     * listed ones add no content marker.
     */
    fun initSolidList() {
        solidDataList.clear()

        // 头像、txt、点个赞 etc
        solidDataList.add("profile")
        val feed = this.feed
        val info = feed?.feedInfo
        if (info != null) {
            when {
                (info.feedType == "text") -> {
                    solidDataList.add("text")
                }
                (info.feedType == "photo" || info.feedType == "video") -> {
                    solidDataList.add("tag_bar")
                    solidDataList.add("summer")
                }
                (info.feedType == "book" || info.feedType == "game") -> {
                    solidDataList.add("game_and_book")
                    solidDataList.add("summer")
                }
                (info.feedType == "movie" || info.feedType == "tv") -> {
                    solidDataList.add("media")
                    solidDataList.add("summer")
                }
                (info.feedType == "music") -> {
                    solidDataList.add("music")
                    solidDataList.add("summer")
                }
                (info.feedType == "activity") -> {
                    solidDataList.add("meet_content")
                }
            }
        }

        // photo or video
        // 总之就是 photo + video，不排序
        if (feed?.feedInfo?.show?.photos != null &&
            feed?.feedInfo?.show?.videos?.size ?: 0 == 0) { // 有视频时不加图片
            // Photos are added only when the video list is null or empty; videos, if present,
            // follow.
            solidDataList.addAll(feed?.feedInfo?.show?.photos!!)
        }
        if (feed?.feedInfo?.show?.videos != null) {
            solidDataList.addAll(feed?.feedInfo?.show?.videos!!)
        }

        // 点赞、评论
        solidDataList.add("like_and_comment_count_bar")

        // Refreshes allDataList so the new head rows show at once.
        resetShowList()
    }

    fun setData(payload: FeedCommentPayload?) {
        payload?.let {
            // Replaces the comment list, falling back to an empty one when the payload has no
            // comment data.
            normalCommentList = it.commentWrapper?.baseResponse?.data ?: ArrayList()
            commentExtraInfo = it.commentWrapper?.baseResponse?.extraInfo
            lastNormalComment = normalCommentList.lastOrNull()
            @Suppress("UNCHECKED_CAST")
            likeUserList = it.comments as List<UserInfo>?
            // 用户头像
            this.guideInfo = it.user

            // 需要滚动到的位置
            if (it.commentWrapper?.scrollComment != null) {
                // Only a non-null scroll target overwrites the earlier one and turns highlighting
                // on.
                scrollComment = it.commentWrapper?.scrollComment
                this.isShowHighLight = true
            }

            @Suppress("UNCHECKED_CAST")
            this.feedDetailExtraInfoList = it.items as List<FeedDetailSpecialTopicBean>?

            resetShowList()
        }
    }

    /**
     * Works like the payload overload but reads a zip bean and leaves guideInfo untouched; a null
     * bean clears comments, paging info, like users and extra info.
     */
    fun setData(bean: FeedDetailZipBean?) {

        normalCommentList = bean?.commentResponse?.data ?: ArrayList()
        commentExtraInfo = bean?.commentResponse?.extraInfo
        lastNormalComment = normalCommentList.lastOrNull()
        likeUserList = bean?.likeUserList
        this.feedDetailExtraInfoList = bean?.feedDetailExtraInfo

        // 需要滚动到的位置
        if (bean?.scrollComment != null) {
            scrollComment = bean.scrollComment
            this.isShowHighLight = true
        }

        resetShowList()
    }

    /**
     * Stamps localeTime, then rebuilds allDataList in order: head rows, a like bar when
     * likeUserList is non-empty, guideInfo, then activity members or comments.
     */
    fun resetShowList() {
        localeTime = System.currentTimeMillis()

        allDataList.clear()
        allDataList.addAll(solidDataList)

        // 处理点赞
        likeUserList?.takeIf { it.isNotEmpty() }?.run {
            allDataList.add("like_user_bar")
        }

        // 处理右角Bean
        guideInfo?.let { allDataList.add(it) }

        // 处理组局还是评论
        if (this.feed?.feedInfo?.feedType == "activity") {
            // 作者
            val userInfo = this.feed?.userInfo
            // The author sees the meet bar and every member, and the early return skips the
            // comment section.
            if (userInfo != null && AccountPrefs.getUserId(Utils.getApp()) == userInfo.id) {
                allDataList.add("meet_bar")
                this.feed?.feedInfo?.show?.activityInfo?.members?.let {
                    allDataList.addAll(it)
                }
                return
            }

            // 成员
            val userId = AccountPrefs.getUserId(Utils.getApp())
            // Other viewers get only the member entries whose userId matches their own account.
            this.feed?.feedInfo?.show?.activityInfo?.members?.forEach {
                if (it.userId == userId) {
                    allDataList.add(it)
                }
            }
        } else {
            // 处理评论
            allDataList.add("comment_bar")
            // 没评论
            if (normalCommentList.sizeOf() == 0) {
                // With no comments, a single empty marker stands in for the list.
                allDataList.add("empty_comment")
            } else {
                normalCommentList.forEach {
                    // 加载更多评论
                    if (this.commentExtraInfo?.hasMore == true) {
                        // With hasMore set, the load-more row goes right before the comment whose
                        // id is breakCommentId, and that comment becomes afterCenterComment for
                        // the next center load.
                        if (it.id == this.commentExtraInfo?.breakCommentId) {
                            allDataList.add(centerLoadMore)
                            afterCenterComment = it
                        }
                    }
                    allDataList.add(it)
                    if (it.subComment != null) {
                        // Sub-comments follow their parent as separate rows.
                        allDataList.addAll(it.subComment!!) // 子评论
                    }
                }
            }
        }
    }
}
