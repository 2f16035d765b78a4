/*
 * Pairs a feed item's content with its author's info and a tracking source string, and makes the
 * pair Parcelable. Each nullable nested object is written behind a presence int of 1 or 0. The
 * parcel constructor reads that int before deciding whether to call the nested type's creator. The
 * string is written last.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

data class Feed(
        @SerializedName("feed") val feedInfo: FeedInfo?,
        @SerializedName("user_info") val userInfo: UserInfo?,
        @SerializedName("sensor_from") val sensorFrom: String? = "") : RawEntity, Parcelable {

    /**
     * Null whenever feedInfo is null.
     */
    val type: String?
        get() = feedInfo?.feedType

    /**
     * Arguments are evaluated left to right, so each presence int is read just before the object
     * it guards. This keeps the reads in step with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) FeedInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) UserInfo.CREATOR.createFromParcel(parcel) else null,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val hasFeedInfo = feedInfo != null
        parcel.writeInt(if (hasFeedInfo) 1 else 0)
        if (hasFeedInfo) {
            feedInfo?.writeToParcel(parcel, flags)
        }

        val hasUserInfo = userInfo != null
        parcel.writeInt(if (hasUserInfo) 1 else 0)
        if (hasUserInfo) {
            userInfo?.writeToParcel(parcel, flags)
        }

        // Written with no flag, because writeString already records null distinctly.
        parcel.writeString(sensorFrom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feed> {
        override fun createFromParcel(parcel: Parcel): Feed {
            return Feed(parcel)
        }

        override fun newArray(size: Int): Array<Feed?> {
            return arrayOfNulls(size)
        }
    }

}
