package app.comment.data

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.CommentExtraInfo
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.question.entity.response.AnswerDetailResponse

/**
 * One load of an answer's comment page: the answer, its root (hot) comments, the paged comment
 * response and the comment to highlight, if any.
 */
class CommentPageData(
    val answerDetail: AnswerDetailResponse?,
    val comments: ArrayList<Comment>?,
    val response: BaseResponse<ArrayList<Comment>, CommentExtraInfo>?,
    val highlightedComment: Comment?,
)
