/*
 * Describes one topic option by index, text and count in mutable fields, and round-trips them
 * through a Parcel in the fixed order index, desc, count.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class TopicOptionsResponse(
        var index: Int,
        var desc: String?,
        var count: Int
) : Entity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        // desc may be null; writeString accepts null and the matching readString then returns
        // null, so the nullable type carries through.
        parcel.writeString(desc)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicOptionsResponse> {
        override fun createFromParcel(parcel: Parcel): TopicOptionsResponse {
            // The read order must mirror writeToParcel exactly, since a Parcel stores values by
            // position, with no field names.
            return TopicOptionsResponse(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TopicOptionsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
