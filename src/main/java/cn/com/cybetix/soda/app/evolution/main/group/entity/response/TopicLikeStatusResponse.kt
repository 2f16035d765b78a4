/*
 * Carries a topic's like count and like status as two plain ints and copies them into and out of a
 * Parcel.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

/**
 * 点赞状态数据结构
 */
data class TopicLikeStatusResponse(
        val like_count: Int, // 话题点赞数
        val like_status: Int // 话题点赞状态
) : RawEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(like_count)
        parcel.writeInt(like_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicLikeStatusResponse> {
        override fun createFromParcel(parcel: Parcel): TopicLikeStatusResponse {
            // Reads in the order writeToParcel wrote, like_count first and then like_status;
            // because both are ints, swapping either side would silently swap the values.
            return TopicLikeStatusResponse(
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<TopicLikeStatusResponse?> {
            return arrayOfNulls(size)
        }
    }

}
