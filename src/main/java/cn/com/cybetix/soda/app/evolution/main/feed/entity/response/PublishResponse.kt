/*
 * Gson maps the publish reply: the JSON key feed_id fills id, while the feed and shareInfoList
 * fields are nullable and may be missing from the reply.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity.response

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.ShareInfo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

data class PublishResponse(
    @SerializedName("feed_id") val id: Long,
    @SerializedName("feed") val feedInfo: FeedInfo? = null,
    @SerializedName("shareInfoList") val shareList: List<ShareInfo>? = null
) : RawEntity {
}
