/*
 * Pairs a published feed's id with an optional SearchFeedTop and carries them through a Parcel. A
 * 0/1 int marker records whether top is present.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.main.search.entity.SearchFeedTop
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

class FeedPublishRecommend(
    val feedId: Long,
    val top: SearchFeedTop?
) : RawEntity, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order, feedId then the marker and then top, must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(feedId)
        if (top == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            top.writeToParcel(out, flags)
        }
    }

    /**
     * The companion object is itself named CREATOR, so the static Creator that Parcelable requires
     * is this object.
     */
    companion object CREATOR : Parcelable.Creator<FeedPublishRecommend> {

        override fun createFromParcel(parcel: Parcel) = FeedPublishRecommend(
            feedId = parcel.readLong(),
            top = if (parcel.readInt() == 0) null else SearchFeedTop.CREATOR.createFromParcel(
                parcel
            )
        )

        override fun newArray(size: Int): Array<FeedPublishRecommend?> = arrayOfNulls(size)
    }

}
