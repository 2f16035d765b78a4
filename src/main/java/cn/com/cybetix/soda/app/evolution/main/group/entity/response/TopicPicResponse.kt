/*
 * Keeps large, medium and small thumbnail strings plus an int type, and writes them to a Parcel as
 * three strings followed by one int, which CREATOR reads back in the same order.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class TopicPicResponse(
        val big_pic: String?,// 缩略大图
        val medium_pic: String?,// 缩略中图
        val small_pic: String?, // 缩略小图
        val type: Int // 类型
) : Entity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any of the three strings may be null; writeString records the null, so the matching
        // readString returns null rather than an empty string.
        parcel.writeString(big_pic)
        parcel.writeString(medium_pic)
        parcel.writeString(small_pic)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicPicResponse> {
        override fun createFromParcel(parcel: Parcel): TopicPicResponse {
            // Reads positionally as big, medium, small, then type; since all three strings share
            // one type, a misordered read would still compile but mix up the image sizes.
            return TopicPicResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<TopicPicResponse?> {
            return arrayOfNulls(size)
        }
    }
}
