package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.CommentExtraInfo
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import java.util.ArrayList

/**
 * 话题详情接口合并data
 */
data class TopicDetailZipBean(
        val topicDetailsResponse: TopicDetailsResponse,
        val hotCommentList: ArrayList<Comment>?,
        val normalCommentResponse: BaseResponse<ArrayList<Comment>, CommentExtraInfo>,
        val scrollComment: Comment?
) : RawEntity
