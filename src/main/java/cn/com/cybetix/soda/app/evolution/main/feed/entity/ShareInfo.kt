/*
 * Raw entity for share metadata whose properties Gson fills from the snake_case JSON keys named in
 * each @SerializedName, so renaming a Kotlin property leaves the wire format unchanged; every
 * field is nullable, so keys missing from the JSON stay null.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

data class ShareInfo(
    @SerializedName("card_title")
    val title: String?,
    @SerializedName("web_url")
    val webUrl: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("share_url")
    val shareUrl: String?,
    @SerializedName("sina_title")
    val wbTitle: String?,
    @SerializedName("sina_pic_url")
    val wbPicUrl: String?,
    @SerializedName("timeline_title")
    val wcTimeLineTitle: String?,
    @SerializedName("wechat_desc")
    val wcSessionDesc: String?,
    @SerializedName("wechat_title")
    val wcSessionTitle: String?,
    @SerializedName("share_link")
    val shareLink: String?
) : RawEntity
