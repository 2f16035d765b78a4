/*
 * Holds four recommendation strings for a feed, each defaulting to empty, and parcels them in
 * declaration order.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

data class FeedInfoRecommendInfo(
    @field:SerializedName(value = "feed_rating", alternate = ["feedRating"]) val feedRating: String = "",
    val set: String = "",
    val tag: String = "",
    @field:SerializedName(value = "theme_rating", alternate = ["themeRating"]) val themeRating: String = ""
) : RawEntity, Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(feedRating)
        out.writeString(set)
        out.writeString(tag)
        out.writeString(themeRating)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedInfoRecommendInfo> = object : Parcelable.Creator<FeedInfoRecommendInfo> {
            override fun createFromParcel(parcel: Parcel) =
                FeedInfoRecommendInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<FeedInfoRecommendInfo>(size)
        }
    }
}
