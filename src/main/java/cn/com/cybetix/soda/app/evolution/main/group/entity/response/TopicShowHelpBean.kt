/*
 * Holds the state of a topic detail screen and flattens it into one mixed list of row objects for
 * display. setData copies a loaded bundle into the fields, addCenterComment splices a fetched page
 * into the normal comments, and resetSortType clears the comment state. Each of them ends by
 * calling resetShowList, which rebuilds showList from scratch. The nested classes are the marker
 * rows placed in that list, and afterCenterComment, set during the rebuild, records where the
 * load-more marker sits.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.CommentExtraInfo
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo

import app.account.AccountPrefs

class TopicShowHelpBean : RawEntity {

    public var title: String? = ""
    public var topicDetailsResponse: TopicDetailsResponse? = null
    public var hotCommentList: ArrayList<Comment>? = null
    public var normalCommentList: ArrayList<Comment>? = null
    /**
     * Captured in setData and not moved by addCenterComment, so it keeps pointing at the tail of
     * the first loaded page.
     */
    var lastNormalComment: Comment? = null
    public var commentExtraInfo: CommentExtraInfo? = null
    public var topicInfo: TopicInfo? = null
    public var topicContent: TopicContent? = null
    public var isJoined: Boolean = false
    public val showList: ArrayList<Any> = ArrayList()
    /**
     * One marker row reused across rebuilds, so its isLoading flag survives resetShowList.
     */
    public val centerLoadMore = LoadMoreBean(false)
    public val selfCommentList: ArrayList<Comment> = ArrayList()
    public val allCommentBarBean = CommentBarBean()
    public var showTitle = true
    var isShowHighLight = false
    var scrollComment: Comment? = null
    var afterCenterComment: Comment? = null

    /**
     * Rows are added in this order: group, details response, title, content, details bean, hot
     * comments with their replies, comment bar, normal comments with their replies, then an empty
     * hint when there are no normal comments.
     */
    fun resetShowList() {
        // Cleared first so it stays null unless this pass finds the break comment below.
        afterCenterComment = null
        showList.clear()
        topicInfo?.belongGroup?.let {
            if (showTitle) showList.add(it)
        }
        topicDetailsResponse?.let {
            showList.add(it)
        }
        showList.add(TitleBean(title))
        topicContent?.let {
            showList.add(it)
        }
        topicDetailsResponse?.let {
            showList.add(TopicDetailsBean(it))
        }

        hotCommentList?.takeIf { it.isNotEmpty() }?.let { ls ->
            showList.add(HotCommentBarBean())
            ls.forEach {
                showList.add(it)
                it.subComment?.let { s ->
                    showList.addAll(s)
                }
            }
        }
        // Only filled when unset, so a sort picked through resetSortType survives later rebuilds.
        // A group whose sort is 1 starts with sortId 1, and any other group starts with 0.
        if (allCommentBarBean.sortItem == null) {
            allCommentBarBean.sortItem =
                if (topicInfo?.belongGroup?.sort == 1) {
                    SortItemDataBean(sortId = 1, sortName = "从新到旧")
                } else {
                    SortItemDataBean(sortId = 0, sortName = "默认排序")
                }
        }
        showList.add(allCommentBarBean)
        normalCommentList?.takeIf { it.isNotEmpty() }?.let {
            it.forEach {
                // Place the load-more marker before the comment where the list was cut
                commentExtraInfo?.let { ce ->
                    if (ce.hasMore && ce.breakCommentId == it.id) {
                        // When the extra info reports more and names this comment as the break
                        // point, the marker goes just before it, and the comment is kept as the
                        // insertion point for addCenterComment.
                        showList.add(centerLoadMore)
                        afterCenterComment = it
                    }
                }
                showList.add(it)
                it.subComment?.let { s ->
                    showList.addAll(s)
                }
            }
        }
        // The hint carries whether the topic creator's id equals the signed-in account's id, and a
        // missing creator counts as not the creator.
        if (normalCommentList.isNullOrEmpty()) {
            showList.add(
                EmptyHintBean(
                    topicInfo?.creator?.let { it.id == AccountPrefs.getUserId(Utils.getApp()) } ?: false
                )
            )
        }
    }

    val groupId: Long
        get() {
            return topicInfo?.belongGroup?.id ?: 0
        }

    val beforeCenterCommentId: Long
        get() {
            // Id of the comment just before the break point. If afterCenterComment is at index 3,
            // this returns the id at index 2. At index 0, or when it is null or absent (indexOf
            // gives -1), the lookup falls outside the list and 0 is returned.
            return normalCommentList?.getOrNull((normalCommentList?.indexOf(afterCenterComment) ?: 0) - 1)?.id
                ?: 0
        }

    val lastNormalCommentId: Long
        get() {
            // Prefers the captured tail over the current list end, then falls back to 0.
            return lastNormalComment?.id ?: normalCommentList?.lastOrNull()?.id ?: 0
        }


    /**
     * A null bean leaves empty comment lists and null topic fields. scrollComment and the
     * highlight flag are only set when the bean carries a scroll target, so an earlier target is
     * otherwise kept.
     */
    fun setData(bean: TopicDetailZipBean?) {
        hotCommentList = bean?.hotCommentList ?: ArrayList()
        normalCommentList = bean?.normalCommentResponse?.data ?: ArrayList()
        lastNormalComment = normalCommentList?.lastOrNull()
        commentExtraInfo = bean?.normalCommentResponse?.extraInfo
        title = bean?.topicDetailsResponse?.topicInfo?.getTitle()
        topicInfo = bean?.topicDetailsResponse?.topicInfo
        topicContent = bean?.topicDetailsResponse?.topicContent
        isJoined = bean?.topicDetailsResponse?.isJoined == 1
        topicDetailsResponse = bean?.topicDetailsResponse
        if (bean?.scrollComment != null) {
            scrollComment = bean!!.scrollComment
            isShowHighLight = true
        }
        resetShowList()
    }

    fun addCenterComment(response: BaseResponse<java.util.ArrayList<Comment>, CommentExtraInfo>?) {

        // Reset before the data check, so the marker leaves its loading state even when the
        // response carries nothing.
        centerLoadMore.isLoading = false
        response?.data?.let {
            commentExtraInfo = response.extraInfo
            // The fetched page goes in front of afterCenterComment, and a -1 from indexOf becomes
            // 0, putting the page at the top. The new extra info then decides where the marker
            // lands in the rebuild.
            val found = normalCommentList?.indexOf(afterCenterComment) ?: 0
            val index = if (found >= 0) found else 0
            normalCommentList?.addAll(index, it)

            resetShowList()
        }
    }

    /**
     * Drops the loaded normal and own comments, the cursors and the scroll highlight, but keeps
     * the topic fields and hot comments. The rebuilt list then shows an empty hint until comments
     * are loaded again.
     */
    fun resetSortType(sortItemDataBean: SortItemDataBean) {
        allCommentBarBean.sortItem = sortItemDataBean
        normalCommentList = ArrayList()
        selfCommentList.clear()

        commentExtraInfo = null
        afterCenterComment = null
        lastNormalComment = null
        isShowHighLight = false
        scrollComment = null
        resetShowList()
    }

    class SortItemDataBean(val sortId: Int, val sortName: String) {
        override fun toString(): String {
            return sortName
        }
    }

    class TitleBean(val title: String?)

    class CommentBarBean {
        val title: String = "全部评论"
        var sortItem: SortItemDataBean? = null

        /**
         * Falls back to 0, and to the default name below, while no sort has been chosen.
         */
        fun getSortType(): Int {
            return sortItem?.sortId ?: 0
        }

        fun getSortName(): String {
            return sortItem?.sortName ?: "默认排序"
        }
    }

    class EmptyHintBean(val isCreator: Boolean)

    class LoadMoreBean(
        var isLoading: Boolean,
    )

    class HotCommentBarBean {
        val title: String =
            HOT_COMMENT_BAR
    }

    data class TopicDetailsBean(
        val topicDetailsResponse: TopicDetailsResponse,
    ) {
        override fun toString(): String {
            return "TimeBean(topicDetailsResponse=$topicDetailsResponse)"
        }
    }

    class CountBean(
        val count: Int
    )

    companion object {
        const val HOT_COMMENT_BAR = "热门评论"
    }
}
