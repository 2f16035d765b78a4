package cn.com.cybetix.soda.app.evolution.main.setting.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

/**
 * The account's push and privacy switches, as the server sends them and as they are cached (with
 * the user id, so a cached setting is only read back for the same account). Each push value is one
 * of the choices the settings screen offers for it.
 */
data class NotificationSetting(
    val privateMobileFindMe: Int,
    val pushBeFollowed: Int,
    val pushFeedComment: Int,
    val pushFeedLike: Int,
    val pushFriendIn: Int,
    val pushGroupTopicComment: Int,
    val pushGroupTopicLikeComment: Int,
    val pushTopicLike: Int,
    val pushGuessLike: Int,
    val pushIm: Int,
    val pushVote: Int,
    val status: Int?,
    val updatedAt: String?,
    val userId: Long,
    val visitor: Int,
    val pushAnswerComment: Int,
    val pushAnswerLike: Int,
    val pushAnswerCommentLike: Int,
    val pushRecall: Int,
) : RawEntity
