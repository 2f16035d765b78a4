/*
 * Wraps a feed detail and its style description, which Gson fills from snake_case JSON keys, as a
 * parcelable feed entity.
 */
package cn.com.cybetix.soda.app.entity.feedrecommend

import cn.com.cybetix.soda.app.entity.FeedOtherTypePosition
import cn.com.cybetix.soda.app.entity.feed.FeedThemeStyleDesc
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

@kotlinx.android.parcel.Parcelize
class FeedRecommendPublishShareGuideBean(
    @SerializedName("feed_detail")
    val feedDetail: FeedInfo?,
    @SerializedName("style_desc")
    val styleDesc: FeedThemeStyleDesc?
): Entity, FeedOtherTypePosition {

    /**
     * Always -1; this value does not depend on the feed data.
     */
    override fun getFeedPosition() = -1

    /**
     * Gives 0L when feedDetail is null, so callers always receive a Long id.
     */
    fun getFeedId() = feedDetail?.id ?: 0L
}
