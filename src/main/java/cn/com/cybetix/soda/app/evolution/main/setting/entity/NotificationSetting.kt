package cn.com.cybetix.soda.app.evolution.main.setting.entity

/**
 * The account's push and privacy settings as the server keeps them (api.NotificationApi), cached as
 * JSON under "notification_setting" (app/account/AccountPrefsKt.kt). The per-event push values are
 * 0 = everyone, 1 = people I follow (or smart push), 2 = off; see SettingNotificationActivity.
 * visitor 0 hides the visitor list (ProfileVisitorActivity). The constructor order is the one
 * SettingNotificationActivity.withItemValue passes.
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
        val createTime: Long?,
        val updateTime: Long?,
        val userId: Long,
        val visitor: Int,
        val pushAnswerComment: Int = 0,
        val pushAnswerLike: Int = 0,
        val pushAnswerCommentLike: Int = 0,
        val pushRecall: Int = 0
)
