/*
 * Gson model for a titled block of questions, where the "questionInfoList" key fills list; every
 * field is nullable, so absent keys come back null.
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

data class QuestionStyle(
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subTitle: String?,
    @SerializedName("actionTitle") val actionTitle: String?,
    @SerializedName("questionInfoList") val list: List<Question>?
) : RawEntity {

    override fun toJson(withNull: Boolean): String {
        return super.toJson(withNull)
    }
}
