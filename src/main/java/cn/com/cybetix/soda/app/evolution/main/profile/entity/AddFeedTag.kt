/*
 * Holds a tag entry read by Gson: a route action with its label, a display-type code, media type,
 * title and theme type, made parcelable by kotlinx.parcelize.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity

import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson fills the property type from the JSON key dis_type, and the other snake_case keys go to
 * camel-cased names.
 */
@Parcelize
data class AddFeedTag constructor(
    @SerializedName("action") val action: RouteActionBean,
    @SerializedName("action_name") val actionName: String,
    @SerializedName("dis_type") val type: Int,
    @SerializedName("media_type") val mediaType: String,
    @SerializedName("title") val title: String,
    @SerializedName("theme_type") val themeType: Int
) : Entity
