/*
 * Carries the header content of an aggregated feed: texts, background image, background colour and
 * banner background, which Gson reads from JSON. The post_entrance flag arrives as a nullable Int
 * rather than a Boolean, so callers must compare its value themselves.
 */
package cn.com.cybetix.soda.app.entity.response

import cn.com.cybetix.soda.app.entity.FeedOtherTypePosition
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

@kotlinx.android.parcel.Parcelize
class FeedAggregationReponse(
    val title: String?,
    val subtitle: String?,
    val desc: String?,
    val background: String?,
    @SerializedName("bg_color")
    val backgroundColor: SDColor?,
    @SerializedName("post_entrance")
    val isShowPublish: Int?,
    @SerializedName("banner_background")
    val bannerBackground: String?
) :Entity, FeedOtherTypePosition {
    /**
     * Returns a fixed -1 for every instance, whatever the fields hold.
     */
    override fun getFeedPosition() = -1
}
