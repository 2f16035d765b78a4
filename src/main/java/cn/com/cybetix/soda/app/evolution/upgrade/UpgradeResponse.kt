/*
 * Gson model of the upgrade check response, giving the build number, version, download URL, MD5,
 * texts, timestamps and update type flags.
 */
package cn.com.cybetix.soda.app.evolution.upgrade

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

/**
 * The alternate names let the same fields parse from either camelCase or snake_case JSON keys.
 */
data class UpgradeResponse(
    @SerializedName(value = "buildNumber", alternate = ["build_number"])
    val buildNumber: Int,
    @SerializedName(value = "createTime", alternate = ["create_time"])
    val createTime: Long,
    val md5: String,
    val tips: String,
    val title: String,
    @SerializedName(value = "updateTime", alternate = ["update_time"])
    val updateTime: Long,
    @SerializedName(value = "updateTipDisplay", alternate = ["update_tip_display"])
    val updateTipDisplay: Int,
    @SerializedName(value = "updateType", alternate = ["update_type"])
    val updateType: Int,
    val url: String,
    val version: String,
) : RawEntity
