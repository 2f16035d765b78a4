package cn.com.cybetix.soda.app.entity.route

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The payload of a route action: which fields are set depends on the destination (a topic or
 * answer id, a web page, a feed, a search keyword, the recommend list's extra id and type, the feed tab alias, a group, a theme and its user).
 */
@Parcelize
data class RoutePayloadBean(
    val id: Long = 0,
    val type: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val title: String? = null,
    val url: String? = null,
    @SerializedName("back_type") val backType: Int = 0,
    val jsbridge: ArrayList<String>? = null,
    val params: String? = null,
    val feed: Feed? = null,
    val keyword: String? = null,
    val city: String? = null,
    @SerializedName("poi_type") val poiType: Int? = null,
    @SerializedName("answer_id") val answerId: Long? = null,
    @SerializedName("answer_comment_id") val answerCommentId: Long? = null,
    val extra_id: Int? = null,
    val extra_type: Int? = null,
    val tagAlias: String? = null,
    @SerializedName("group_id") val groupId: Long? = null,
    @SerializedName("theme_id") val themeId: Long? = null,
    @SerializedName("user_id") val userId: Long? = null,
) : Entity
