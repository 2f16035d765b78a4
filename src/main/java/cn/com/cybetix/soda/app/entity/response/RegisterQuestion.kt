/*
 * Describes one parcelable registration question with author details, category, level, title and
 * its list of option texts, mapped by Gson from prefixed JSON keys.
 */
package cn.com.cybetix.soda.app.entity.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The id, userId, categoryId, answerIndex and source fields are non-null primitives, while the
 * texts and options may be null. Nothing here checks that answerIndex lies within the bounds of
 * options.
 */
@kotlinx.android.parcel.Parcelize
data class RegisterQuestion(val id: Long,
                            @SerializedName("author_avatar") val avatar: String?,
                            @SerializedName("author_nickname") val name: String?,
                            @SerializedName("author_user_id") val userId: Long,
                            @SerializedName("category_id") val categoryId: Long,
                            @SerializedName("question_answer_index") val answerIndex: Int,
                            @SerializedName("question_level") val level: String?,
                            @SerializedName("question_option_items") val options: List<String>?,
                            @SerializedName("question_title") val title: String?,
                            val source: Int): Parcelable
