/*
 * Holds the remote counters and switches that Gson maps from snake_case keys: feed, story, visitor
 * and notification counts; share flags stored as ints; selected tab indexes; a download link; and
 * nested settings. The nested objects may be absent, so they are nullable. recommendBackTime
 * flattens the feed value into a plain int.
 */
package cn.com.cybetix.soda.app.evolution.entity.response

import cn.com.cybetix.soda.app.evolution.entity.NotificationRemote
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

// load remote response
class RemoteResponse(
    @SerializedName("follow_new_feed_count")
    val newFeedCount: Int,
    @SerializedName("count_of_brand")
    val brandCount: Int,
    @SerializedName("im_page")
    val imParam: IMParam?,
    @SerializedName("feed")
    val feedRemote: FeedRemote?,
    @SerializedName("app_download_url")
    val downloadUrl: String?,
    @SerializedName("share_feed_flag")
    val shareFeed: Int,
    @SerializedName("share_theme_flag")
    val shareTheme: Int,
    @SerializedName("share_aggregation_flag")
    val shareAggregation: Int,
    @SerializedName("share_group_flag")
    val shareGroup: Int,
    @SerializedName("share_group_topic_flag")
    val shareGroupTopic: Int,

    /* 群聊页面 的唯一索引 */
    @SerializedName(value = "group_tab_selected")
    val groupSelectedTab: Int,

    @SerializedName("follow_new_story_count")
    val storyCount: Int,

    @SerializedName("new_story_viewed_count")
    val storyViewedCount: Int,

    /* 首页的唯一索引 */
    @SerializedName("home_selected")
    val homeSelected: Int,

    /* 新的访客数量 */
    @SerializedName("new_visitor_count")
    val visitorCount: Int,

    /* 访客红点数量 */
    @SerializedName("new_visitor_red_point_count")
    val visitorBadgeCount: Int,

    /* 是否显示兴趣引导 */
    @SerializedName("show_black_user_guid")
    private val isShowHobbyGuide: Int,

    /* 未读的消息通知 */
    @SerializedName("unread_notification_count")
    val unreadNotificationCount: Int,

    /* 最新的消息通知 */
    @SerializedName("last_notification")
    val notification: NotificationRemote?,

    /* 活动性配置 */
    @SerializedName("activitySetting")
    val activitySetting: ActivitySetting?,
) : RawEntity {
    /**
     * Returns the raw int from show_black_user_guid; which values mean the guide should show is
     * left to callers.
     */
    fun isShowHobbyGuide() = isShowHobbyGuide

    /**
     * Has no SerializedName annotations, so Gson matches keys to these camelCase names as written,
     * unless its instance sets a naming policy.
     */
    data class ActivitySetting(
        val showMeetup: Boolean,
        val canPublishActivity: Boolean,
        val publishToast: String?,
    ) : RawEntity

    /**
     * The private constructor stops other code from building IMParam directly, while Gson can
     * still create it when parsing.
     */
    class IMParam private constructor(
        // 邀请入口开关
        @SerializedName("invite_entry")
        val inviteEntry: Boolean,
    ) : RawEntity

    class FeedRemote(
        /* 推荐回推时间 */
        @SerializedName("recommend_back_time")
        val recommendBackTime: Int
    ) : RawEntity


    /**
     * A reply with no feed object yields 0 here instead of null.
     */
    val recommendBackTime: Int
        get() = feedRemote?.recommendBackTime ?: 0
}
