package app.comment.list

import app.comment.data.CommentPageData
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.CommentExtraInfo
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean
import cn.com.cybetix.soda.app.evolution.main.question.entity.response.AnswerDetailResponse

/**
 * Holds the root comments, the paged comment list, and the flattened visibleItems that the adapter
 * shows. Each mutator ends with rebuildItems so visibleItems stays in sync.
 */
class CommentListStore {
    var sourceType: Int = 0

    val rootComments = ArrayList<Comment>()
    val comments = ArrayList<Comment>()
    /**
     * Maps a comment id to its index in rootComments, so a paged copy with the same id replaces
     * the root entry.
     */
    private val indexById = HashMap<Long, Int>()

    val visibleItems = ArrayList<Any>()
    val sortHeader = TopicShowHelpBean.CommentBarBean()
    private val loadMoreItem = TopicShowHelpBean.LoadMoreBean(false)

    val hiddenComments = ArrayList<Comment>()
    private var anchorComment: Comment? = null
    private var lastComment: Comment? = null

    var extraInfo: CommentExtraInfo? = null
        private set
    var answerDetail: AnswerDetailResponse? = null
        private set

    var focused: Boolean = false
    var highlightedComment: Comment? = null
        private set

    /**
     * Replaces the lists, extraInfo and answerDetail. Null pageData clears them. focused and
     * highlightedComment change only when a highlight is given.
     */
    fun setPageData(pageData: CommentPageData?) {
        rootComments.clear()
        comments.clear()
        indexById.clear()

        pageData?.comments?.let {
            // Indices are taken from the same list that is then appended to the cleared
            // rootComments, so they match its positions.
            it.forEachIndexed { index, comment ->
                indexById[comment.id] = index
            }
            rootComments.addAll(it)
        }

        pageData?.response?.data?.forEach {
            comments.add(it)
            replaceComment(it)
        }

        lastComment = comments.lastOrNull()
        extraInfo = pageData?.response?.extraInfo
        answerDetail = pageData?.answerDetail

        pageData?.highlightedComment?.let {
            highlightedComment = it
            focused = true
        }

        rebuildItems()
    }

    /**
     * A null or empty list changes nothing and skips the rebuild. Hidden comments are removed from
     * the passed list itself, and lastComment becomes null if none are left.
     */
    fun addComments(newComments: ArrayList<Comment>?) {
        if ((newComments?.size ?: 0) > 0) {
            newComments?.let {
                if (hiddenComments.isNotEmpty()) {
                    it.removeAll(hiddenComments)
                }
                lastComment = it.lastOrNull()

                it.forEach { comment ->
                    replaceComment(comment)
                }
                comments.addAll(it)
            }
            rebuildItems()
        }
    }

    /**
     * Returns the id of the comment just before the anchor. It is 0 with no anchor (index -2) or
     * when the anchor is first.
     */
    fun getPreviousId(): Long {
        val index = comments.indexOf(anchorComment) - 1

        return comments.getOrNull(index)?.id ?: 0
    }

    /**
     * lastComment is not moved by insertResponse, so it can differ from the tail of comments.
     */
    fun getLastCommentId(): Long {
        val last = lastComment
        return last?.id ?: (comments.lastOrNull()?.id ?: 0)
    }

    /**
     * The loading flag is cleared even when data is null. The page goes in at the anchor's index,
     * or at 0 when there is no anchor. For example, with the anchor at 5, new items start at 5 and
     * the anchor moves after them.
     */
    fun insertResponse(r: BaseResponse<ArrayList<Comment>, CommentExtraInfo>?) {
        loadMoreItem.isLoading = false
        r?.data?.let { data ->
            extraInfo = r.extraInfo

            val startIndex = comments.indexOf(anchorComment).takeValidIndex()
            data.forEach { comment ->
                replaceComment(comment)
            }
            comments.addAll(startIndex, data)
            rebuildItems()
        }
    }

    fun resetWithSort(sortItemDataBean: TopicShowHelpBean.SortItemDataBean) {
        sortHeader.sortItem = sortItemDataBean
        comments.clear()
        hiddenComments.clear()
        extraInfo = null
        anchorComment = null
        lastComment = null
        focused = false
        highlightedComment = null
        rebuildItems()
    }

    /**
     * Order is: hot bar, then roots with replies, then the sort header, then comments with
     * replies, then the empty hint. anchorComment is reset on every call so only the current break
     * counts.
     */
    fun rebuildItems() {
        anchorComment = null
        visibleItems.clear()
        rootComments.takeIf { it.isNotEmpty() }?.let {
            visibleItems.add(TopicShowHelpBean.HotCommentBarBean())
            it.forEach { root ->
                visibleItems.add(root)
                root.subComment?.let { children ->
                    visibleItems.addAll(children)
                }
            }
        }

        if (sortHeader.sortItem == null) {
            sortHeader.sortItem = when (sortHeader.sortItem?.sortId) {
                1 -> TopicShowHelpBean.SortItemDataBean(1, "从新到旧")
                0 -> TopicShowHelpBean.SortItemDataBean(0,"默认排序")
                else -> TopicShowHelpBean.SortItemDataBean(0,"默认排序")
            }
        }
        visibleItems.add(sortHeader)

        comments.takeIf { it.isNotEmpty() }?.forEach {
            // the load-more entry goes right before the comment where the loaded page breaks
            if (extraInfo?.hasMore == true && extraInfo?.breakCommentId == it.id) {
                visibleItems.add(loadMoreItem)
                anchorComment = it
            }
            visibleItems.add(it)
            it.subComment?.let { children ->
                visibleItems.addAll(children)
            }
        }

        if (comments.isEmpty()) {
            visibleItems.add(TopicShowHelpBean.EmptyHintBean(false))
        }
    }

    private fun Int.takeValidIndex() = if (this < 0) 0 else this

    /**
     * Only rootComments entries are replaced. An id not in the map is ignored.
     */
    private fun replaceComment(comment: Comment) {
        if (indexById.containsKey(comment.id)) {
            val index = indexById[comment.id] ?: -1
            if (index in rootComments.indices) {
                rootComments[index] = comment
            }
        }
    }
}
