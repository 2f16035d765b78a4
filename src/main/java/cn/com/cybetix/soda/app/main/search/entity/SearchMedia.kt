/*
 * Holds one search result item as Gson reads it from JSON, and several fields accept either a
 * snake_case or a camelCase key through their alternate names. The mediaCover getter picks which
 * cover address to show. switchGif runs a caller-given selector against the item and trims the OSS
 * style query from the text it returns when that text is a GIF address.
 */
package cn.com.cybetix.soda.app.main.search.entity

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.framework.evolution.entity.Grade
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

data class SearchMedia(
    val cover: String?,
    @SerializedName(value = "cover_small", alternate = ["coverSmall"]) val coverSmall: String?,
    @SerializedName(value = "large_cover", alternate = ["largeCover"]) val largeCover: String?,
    @SerializedName(value = "first_info", alternate = ["firstInfo"]) val firstInfo: String?,
    val tags: String?,
    val id: Int,
    val input: String?,
    @SerializedName(value = "second_info", alternate = ["secondInfo"]) val secondInfo: String?,
    @SerializedName(value = "show_first_info", alternate = ["showFirstInfo"]) val showFirstInfo: String?,
    @SerializedName(value = "show_second_info", alternate = ["showSecondInfo"]) val showSecondInfo: String?,
    @SerializedName(value = "show_third_info", alternate = ["showThirdInfo"]) val showThirdInfo: String?,
    @SerializedName(value = "show_sub_title", alternate = ["showSubTitle"]) val showSubTitle: String?,
    val title: String?,
    val subTitle: String?,
    val type: String?,
    @SerializedName(value = "musicUrl", alternate = ["music_url"]) val musicUrl: String?,
    @SerializedName(value = "already_add", alternate = ["alreadyAdd"]) val add: Boolean,
    @SerializedName(value = "my_score", alternate = ["myScore"]) val score: Grade?,
    @SerializedName(value = "rator_count", alternate = ["ratorCount"]) val count: Int,
    @SerializedName(value = "soda_cover_width", alternate = ["sodaCoverWidth"]) val width: Int,
    @SerializedName(value = "soda_cover_height", alternate = ["sodaCoverHeight"]) val height: Int,
    @SerializedName("feedResponse") val feed: Feed?
) : RawEntity {
    // A null or empty cover falls back to largeCover, and a null largeCover gives "". For example,
    // cover "" with largeCover null yields "".
    val mediaCover: String
        get() = cover?.takeIf { it.isNotEmpty() } ?: largeCover ?: ""

    // Drops the OSS image style query from GIF addresses.
    fun switchGif(transforms: SearchMedia.() -> CharSequence): CharSequence {
        // The selector runs with this item as its receiver, so a caller can pass a lambda such as
        // { coverSmall ?: "" } to choose a field.
        val charSequence = transforms()
        // The ".gif" check is case-insensitive and matches anywhere in the text, not only at the
        // end. Non-GIF text is returned unchanged even when it carries the style query.
        return if (charSequence.contains(".gif", true)) {
            // For "a.gif?x-oss-process=style/s" the index is 5, so the result is "a.gif".
            val endIndex = charSequence.indexOf("?x-oss-process=style", 0, true)
            if (endIndex == -1) charSequence else charSequence.subSequence(0, endIndex)
        } else {
            charSequence
        }
    }
}
