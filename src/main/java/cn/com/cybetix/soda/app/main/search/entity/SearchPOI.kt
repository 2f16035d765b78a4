/*
 * Holds one place result from search as a Gson-mapped data class, and each annotated field accepts
 * either its snake_case key or its camelCase alternate, so payloads in both key styles fill the
 * same property.
 */
package cn.com.cybetix.soda.app.main.search.entity

import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

/**
 * userCount, feedCount and pubed are non-null primitives, so a payload that omits them leaves them
 * at 0 or false rather than null.
 */
data class SearchPOI(
    @SerializedName(value = "poi_name", alternate = ["poiName"]) val name: String?,
    @SerializedName(value = "poi_desc", alternate = ["poiDesc"]) val desc: String?,
    val action: RouteActionBean?,
    @SerializedName(value = "action_name", alternate = ["actionName"]) val actionName: String?,
    @SerializedName(value = "user_count", alternate = ["userCount"]) val userCount: Int,
    @SerializedName(value = "feed_count", alternate = ["feedCount"]) val feedCount: Int,
    @SerializedName(value = "image_items", alternate = ["imageItems"]) val photoList: List<Photo>?,
    @SerializedName(value = "poi_type", alternate = ["poiType"]) val type: String?,
    val pubed: Boolean,
) : RawEntity
