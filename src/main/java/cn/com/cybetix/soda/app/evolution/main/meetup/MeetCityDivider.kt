/*
 * A stateless Parcelable entity. writeToParcel writes a single int, and the creator reads that int
 * back and discards it, so every parceled divider comes back as a new, equal empty instance.
 */
package cn.com.cybetix.soda.app.evolution.main.meetup

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

class MeetCityDivider  :Parcelable, RawEntity{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class CityDividerCreator : Parcelable.Creator<MeetCityDivider> {
        override fun createFromParcel(parcel: Parcel): MeetCityDivider {
            parcel.readInt()
            return MeetCityDivider()
        }

        override fun newArray(size: Int): Array<MeetCityDivider?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MeetCityDivider> = CityDividerCreator()
    }

}
