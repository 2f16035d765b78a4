/*
 * Holds one search brand result read from JSON by Gson, where each annotated field accepts its
 * snake_case key or a camelCase alternate.
 */
package cn.com.cybetix.soda.app.main.search.entity

import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson uses the value names when writing and accepts alternates only when reading; desc, action
 * and pubed have no annotation, so their keys match the property names.
 */
data class SearchBrand(
    @SerializedName(
        value = "brand_name",
        alternate = ["brandName"]
    ) val name: String?,
    @SerializedName(
        value = "brand_icon",
        alternate = ["brandIcon"]
    ) val icon: String?,
    val desc: String?,
    val action: RouteActionBean?,
    @SerializedName(
        value = "action_name",
        alternate = ["actionName"]
    ) val actionName: String?,
    @SerializedName(
        value = "user_count",
        alternate = ["userCount"]
    ) val userCount: Int,
    @SerializedName(
        value = "image_items",
        alternate = ["imageItems"]
    ) val photoList: List<Photo?>?,
    @SerializedName(
        value = "brand_id",
        alternate = ["brandId"]
    ) val brandId: Long?,
    val pubed: Boolean
) : RawEntity
