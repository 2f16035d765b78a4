/*
 * Share poster guide holding a picture list and style, accepting both snake_case and camelCase
 * JSON keys.
 */
package cn.com.cybetix.soda.app.entity.feed

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
class SharePosterGuideBean(
    @SerializedName(
        value = "pic_list",
        alternate = ["picList"]
    ) private val rawPicList: List<Photo>?,
    @SerializedName(value = "styleDesc", alternate = ["style_desc"]) var styleDesc: FeedThemeStyleDesc?
) : Entity {

    /**
     * Returns a new empty list on each read while the raw list is null.
     */
    val picList: List<Photo>
        get() = rawPicList ?: ArrayList()
}
