/*
 * Groups the comment response, like users, extra info and scroll target fetched for a feed detail,
 * so FeedDetailShowHelpBean.setData can apply them in one call.
 */
package cn.com.cybetix.soda.app.main.feed.feeddetail

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.CommentExtraInfo
import cn.com.cybetix.soda.app.entity.FeedDetailSpecialTopicBean
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

/**
 * Every field may be null, and setData treats each null as absent.
 */
data class FeedDetailZipBean(
    val commentResponse: BaseResponse<ArrayList<Comment>, CommentExtraInfo>?,
    val likeUserList: List<UserInfo>?,
    val feedDetailExtraInfo: List<FeedDetailSpecialTopicBean>?,
    val scrollComment: Comment?
) : RawEntity
