/*
 * Gson-mapped record of a third-party account binding; each field accepts either its camelCase key
 * or its snake_case alternate.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

data class UserBindApp(
        @SerializedName(value = "bindStatus", alternate = ["bind_status"])
        val status: Boolean,
        @SerializedName(value = "thirdPartName", alternate = ["third_part_name"])
        val uName: String,
        @SerializedName(value = "thirdPartType", alternate = ["third_part_type"])
        val type: Int,
        @SerializedName(value = "userId", alternate = ["user_id"])
        val userId: Long
): RawEntity
