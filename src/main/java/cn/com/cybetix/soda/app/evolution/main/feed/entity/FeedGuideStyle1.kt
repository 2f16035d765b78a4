/*
 * Holds one feed guide card as parsed by Gson: a background picture, a title and subtitle with
 * their colors, a named action with its color, an avatar with its background color, and optional
 * user details.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import cn.com.cybetix.soda.app.evolution.entity.GotoAction
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys come from the SerializedName values, and unannotated fields such as action and
 * avatar use their own names. Every field except id is nullable, so missing keys are tolerated.
 */
data class FeedGuideStyle1(
    val action: GotoAction?,
    @SerializedName("action_color")
    val color: SDColor?,
    @SerializedName("action_name")
    val actionName: String?,
    @SerializedName("bg_pic")
    val image: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("title_color")
    val titleColor: SDColor?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("subtitle_color")
    val subtitleColor: SDColor?,

    @SerializedName("media_type")
    val mediaType: String?,
    @SerializedName("id")
    val id: Long,

    @SerializedName("dis_type")
    val type: Int?,
    val avatar: String?,
    @SerializedName("bg_color")
    val avatarBgColor: SDColor?,

    @SerializedName("user_detail")
    val userInfo: UserInfo?,
) : RawEntity
