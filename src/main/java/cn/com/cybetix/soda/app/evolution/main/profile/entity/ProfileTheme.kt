/*
 * Gson model of a profile theme that maps snake_case keys to properties, with nested feed,
 * creation-time and icon entities.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity

import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

data class ProfileTheme(
    val id: Long,
    val name: String?,
    val desc: String?,
    val offset: Int,
    val start: Int,
    @SerializedName("theme_type")
    val type: Int,
    @SerializedName("media_type")
    val mediaType: String?,
    @SerializedName("create_time")
    val createTime: Time?,
    @SerializedName("feeds")
    val feedList: List<FeedInfo>?,
    @SerializedName("feeds_count")
    val feedCount: Int,
    @SerializedName("icon_id")
    val icon: FeedThemeIcon?,
    @SerializedName("icon_url")
    val iconUrl: String?
) : RawEntity
