/*
 * Aggregation page cover parsed by Gson, with a cover colour and a style description.
 */
package cn.com.cybetix.soda.app.entity.feed

import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 聚合页封面实体
 */
@Parcelize
class FeedAggregationCoverBean(
    @SerializedName("cover") private val rawCover: String?,
    @SerializedName("cover_color") val coverColor: SDColor?,
    val styleDesc: FeedThemeStyleDesc?
) : Entity {

    /**
     * Returns an empty string when the cover is null.
     */
    val cover: String
        get() = rawCover ?: ""
}
