/*
 * Gson model of a titled question list; title and subTitle use their field names as JSON keys,
 * while questionList reads "questionInfoList".
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

data class TopQuestion(
        val title: String?,
        val subTitle: String?,
        @SerializedName("questionInfoList") val questionList: List<Question>?
): RawEntity {
    override fun toJson(withNull: Boolean): String {
        return super.toJson(withNull)
    }

}
