/*
 * Gson maps a JSON object with an action, its name, a display-type code and a title onto an
 * immutable value.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

/**
 * Here action stays a plain string rather than a RouteActionBean.
 */
data class BlankGuide constructor(
    @SerializedName("action")
    val action: String,
    @SerializedName("action_name")
    val actionName: String,
    @SerializedName("dis_type")
    val type: Int,
    @SerializedName("title")
    val title: String
) : RawEntity
