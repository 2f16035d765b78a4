/*
 * Carries a brand title block for the feed that Gson can fill from either of two JSON key sets.
 * The primary names or their alternates map to the same fields, and two computed properties join
 * the title texts for display.
 */
package cn.com.cybetix.soda.app.entity.response

import cn.com.cybetix.soda.app.entity.FeedOtherTypePosition
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

import app.util.StringUtils

@kotlinx.android.parcel.Parcelize
class FeedBrandTitleBean(
    @SerializedName(value="display_text", alternate = ["title"])
    val title: String?,
    @SerializedName(value="display_text_en", alternate = ["subtitle"])
    val subtitle: String?,
    @SerializedName(value="sub_text", alternate = ["desc"])
    val desc: String?,
    @SerializedName(value="background_img_url", alternate = ["background"])
    val background: String?,
    @SerializedName("bg_color")
    val backgroundColor: SDColor?,
    @SerializedName("logo_url")
    val logoUrl: String?
) : FeedOtherTypePosition, Entity {
    /**
     * A constant -1, not read from the JSON.
     */
    override fun getFeedPosition() = -1

    /**
     * Null parts become empty strings, so title "A" with no subtitle gives "A " with a trailing
     * space.
     */
    val allTitle get() = (title ?: "") + " " + (subtitle ?: "")

    /**
     * Without a subtitle only the title is shown; title null and subtitle "B" gives "\nB".
     */
    val twoLineTitle get() = if (StringUtils.isEmpty(subtitle)) {
        title ?: ""
    } else {
        (title ?: "") + "\n" + (subtitle ?: "")
    }
}
