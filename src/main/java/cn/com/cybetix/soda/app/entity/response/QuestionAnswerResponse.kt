/*
 * Holds the parcelable result of a submitted question answer: pass flag, total score, user details
 * and optional result and download image links.
 */
package cn.com.cybetix.soda.app.entity.response

import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

import com.google.gson.annotations.SerializedName

/**
 * As a data class, two results with equal fields compare equal, and copy() can change single
 * fields.
 */
@kotlinx.android.parcel.Parcelize
data class QuestionAnswerResponse(@SerializedName("passed") val isPass: Boolean,
                                  @SerializedName("total_score") val score: Int,
                                  @SerializedName("user_detail") val userInfo: UserInfo,
                                  @SerializedName("result_url") val resultImageUrl: String?,
                                  @SerializedName("download_pic_url") val downloadPicUrl: String?,
                                  @SerializedName("download_btn_text") val downloadBtnText: String?): Parcelable
