/*
 * Title, subtitle, action and background for a feed theme header, exposing nullable raw JSON
 * strings through non-null getters.
 */
package cn.com.cybetix.soda.app.entity.feed

import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class FeedThemeStyleDesc(
    @SerializedName("title") private val rawTitle: String?,
    @SerializedName("subtitle") private val rawSubtitle: String?,
    val action: RouteActionBean?,
    @SerializedName("action_name") private val rawActionName: String?,
    @SerializedName("background") private val rawBackground: String?,
    @SerializedName("bg_color") val bgColor: SDColor?
) : Entity {

    /**
     * Each of these getters returns an empty string while its raw field is null, recomputed on
     * every read; action and bgColor stay nullable.
     */
    val title: String
        get() = rawTitle ?: ""

    val subtitle: String
        get() = rawSubtitle ?: ""

    val actionName: String
        get() = rawActionName ?: ""

    val background: String
        get() = rawBackground ?: ""
}
