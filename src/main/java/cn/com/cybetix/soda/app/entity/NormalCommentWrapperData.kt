/*
 * Bundles a comment list response, with its CommentExtraInfo, and an optional comment to scroll
 * to.
 */
package cn.com.cybetix.soda.app.entity

import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

data class NormalCommentWrapperData(
    val baseResponse: BaseResponse<ArrayList<Comment>, CommentExtraInfo>,
    val scrollComment:Comment?
): RawEntity
