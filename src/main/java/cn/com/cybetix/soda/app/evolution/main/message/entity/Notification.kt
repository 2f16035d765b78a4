/*
 * Describes one message-center notification as Gson maps it from JSON. The integer action_type in
 * `type` is compared with the companion constants to decide which of the nullable payload fields,
 * such as feedInfo, topic, storyInfo, question, answer or comment, carry data for that entry. A
 * notification whose JSON omits a section leaves that property null. Properties with an alternate
 * key accept either the camelCase or the snake_case name, so both spellings map to the same field.
 */
package cn.com.cybetix.soda.app.evolution.main.message.entity

import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.entity.StoryInfo
import cn.com.cybetix.soda.app.entity.story.StoryCommentBean
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

/**
 * With no instance creator registered, Gson builds this class without calling its constructor,
 * because no parameter has a default. Kotlin's non-null declarations are therefore not enforced. A
 * JSON object missing action_type yields type 0, which equals NOTIFICATION_FELLOW, and a missing
 * notification_id yields id 0. The nullable Boolean flags such as isDeleted stay null rather than
 * false when absent, so callers need to handle null apart from false.
 */
data class Notification(

    @SerializedName("notification_id")
    val id: Long,
    @SerializedName("action_type")
    val type: Int,
    @SerializedName("action_time")
    val time: Time?,

    val author: UserInfo?,

    @SerializedName("feed")
    val feedInfo: FeedInfo?,
    @SerializedName("user_info")
    val userInfo: UserInfo?,
    @SerializedName("reply_to")
    val replyToUser: UserInfo?,
    val comment: Comment?,

    @SerializedName("content_deleted")
    val isDeleted: Boolean?,
    @SerializedName("reply_deleted")
    val isReplyDeleted: Boolean?,

    /**
     * 关系推荐卡片展示次数
     */
    @SerializedName("showed")
    val showCount: Int?,

    /**
     * 关系推荐 来源
     */
    @SerializedName("vote")
    val vote: String?,

    val topic: TopicDetailsResponse?,

    @SerializedName(value = "storyInfo", alternate = ["story_info"])
    val storyInfo: StoryInfo?,

    @SerializedName(value = "commentStory", alternate = ["comment_story"])
    val storyComment: StoryCommentBean?,

    /**
     * 问题信息
     */
    @SerializedName(value = "questionInfo", alternate = ["question_info"])
    val question: Question?,
    /**
     * 答案信息
     */
    @SerializedName(value = "answerInfo", alternate = ["answer_info"])
    val answer: Answer?,
    /**
     * 评论信息
     */
    @SerializedName(value = "mainComment", alternate = ["main_comment"])
    val mainComment: Comment?,
    @SerializedName(value = "mainCommentDeleted", alternate = ["main_comment_deleted"])
    val isMainCommentDelete: Boolean?

) : RawEntity {
    /**
     * These are the possible values of `type`. The codes are not contiguous: they cover 0 to 10,
     * 15 to 19, 51 and 60 to 66. They are also not declared in numeric order, with 51 placed last.
     * A type of 12 or 55, for example, equals none of these constants, so a lookup by them finds
     * no match.
     */
    companion object {
        /**
         * 0 关注了您
         */
        const val NOTIFICATION_FELLOW = 0
        /**
         * 1 回复了您的动态
         */
        const val NOTIFICATION_REPLY_FEED = 1
        /**
         * 2 回复了您关注的动态
         */
        const val NOTIFICATION_REPLY_FEED_COMMENT = 2
        /**
         * 3 回复了您的话题
         */
        const val NOTIFICATION_REPLY_TOPIC = 3
        /**
         * 4 回复了您关注的话题
         */
        const val NOTIFICATION_REPLY_TOPIC_COMMENT = 4

        /**
         * 5 点赞了您的动态
         */
        const val NOTIFICATION_LIKE_FEED = 5
        /**
         * 6 点赞了您关注的话题
         */
        const val NOTIFICATION_LIKE_TOPIC_COMMENT = 6
        /**
         * 7 投票了您关注的话题
         */
        const val NOTIFICATION_VOTE = 7
        /**
         * 8 在您的动态中@了我
         */
        const val NOTIFICATION_UNDER_MY_FEED = 8
        /**
         * 9 在您关注的话题中@了我
         */
        const val NOTIFICATION_UNDER_MY_TOPIC = 9
        /**
         * Code 10 closes the contiguous 0 to 10 block. The next code defined here is 15, so 11 to
         * 14 have no constant.
         */
        const val NOTIFICATION_UNDER_INVITE = 10

        /***
         * 15点赞了您的话题
         */
        const val NOTIFICATION_LIKE_TOPIC = 15
        /**
         * 16 特别关系互相关注
         */
        const val NOTIFICATION_SPECIAL_RELATION = 16
        /**
         * 17 特别关系互相关注 包含信息：双方是否互关，双方的头像
         */
        const val NOTIFICATION_SPECIAL_RELATION_EACH = 17
        /**
         * 18 特别关系互相关注 包含信息：动态
         */
        const val NOTIFICATION_SPECIAL_RELATION_FEED = 18
        /**
         * 19 特别关系互相关注 包含信息：story
         */
        const val NOTIFICATION_SPECIAL_RELATION_STORY = 19
        /**
         * 60 提问后，邀请您回答
         */
        const val NOTIFICATION_QUESTION_INVITE  = 60

        /**
         * 61 问题提交修改，需要您的处理，同意修改或驳回修改
         */
        const val NOTIFICATION_SPECIAL_SUBMIT_QUESTION = 61

        /**
         * 62 回复了您邀请的问题
         */
        const val NOTIFICATION_REPLY_QUESTION  = 62

        /**
         * 63 点赞了您的回答
         */
        const val NOTIFICATION_LIKE_ANSWER  = 63

        /**
         * 64 回复了您的回答
         */
        const val NOTIFICATION_REPLY_ANSWER  = 64

        /**
         * 65 回复了您的评论
         */
        const val NOTIFICATION_REPLY_COMMENT  = 65

        /**
         * 66 赞了您的评论
         */
        const val NOTIFICATION_LIKE_COMMENT  = 66

        /**
         * 51 Story状态回复
         */
        const val NOTIFICATION_STORY_STATUS_REPLY  = 51
    }


}
