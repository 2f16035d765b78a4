/*
 * Holds an optional follow_new_feed_count and parcels it as a presence flag plus value, so null
 * survives the round trip.
 */
package cn.com.cybetix.soda.framework.evolution.entity

import android.os.Parcel
import android.os.Parcelable

data class ExtraInfo(var follow_new_feed_count: Int? = null) : Entity {

    /**
     * A 0 flag means null and reads nothing more; otherwise the next int is the count, e.g. 7 is
     * stored as 1, 7 and null as a lone 0.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        follow_new_feed_count.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraInfo> {
        override fun createFromParcel(parcel: Parcel): ExtraInfo {
            return ExtraInfo(parcel)
        }

        override fun newArray(size: Int): Array<ExtraInfo?> {
            return arrayOfNulls(size)
        }
    }
}
