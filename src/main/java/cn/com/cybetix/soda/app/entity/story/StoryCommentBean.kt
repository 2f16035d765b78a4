/*
 * Holds one story comment: author info, timestamp, text and an emotion image URL. SerializedName
 * alternates let the JSON use either camelCase or snake_case keys. Parceling writes a 0/1 flag
 * before the nested UserInfo so that a null author survives the round trip. The time and the two
 * strings follow. Creator reads them back in that same order and hands UserInfo to its own
 * CREATOR.
 */
package cn.com.cybetix.soda.app.entity.story

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

class StoryCommentBean(
        @SerializedName(alternate = ["userInfo"], value = "user_info")
        val userInfo: UserInfo?,
        @SerializedName(alternate = ["comment_time"], value = "commentTime")
        val commentTime: Long,
        val comment: String?,
        @SerializedName(alternate = ["emotion_url"], value = "emotionURL")
        val emotionURL: String?
) : Entity, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // UserInfo writes its fields inline here. Its writeToParcel and UserInfo.CREATOR must
            // agree, or the time and strings that follow are read from the wrong offsets.
            userInfo.writeToParcel(out, flags)
        }
        out.writeLong(commentTime)
        out.writeString(comment)
        out.writeString(emotionURL)
    }

    class Creator : Parcelable.Creator<StoryCommentBean> {
        override fun createFromParcel(parcel: Parcel): StoryCommentBean {
            val userInfo = if (parcel.readInt() == 0) {
                null
            } else {
                UserInfo.CREATOR.createFromParcel(parcel)
            }

            // commentTime is a primitive long, so it is written without a presence flag.
            val commentTime = parcel.readLong()
            val comment = parcel.readString()
            val emotionURL = parcel.readString()

            return StoryCommentBean(
                    userInfo = userInfo,
                    commentTime = commentTime,
                    comment = comment,
                    emotionURL = emotionURL
            )
        }

        override fun newArray(size: Int): Array<StoryCommentBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryCommentBean> = Creator()
    }
}
