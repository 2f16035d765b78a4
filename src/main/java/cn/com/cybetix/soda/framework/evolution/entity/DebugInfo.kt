/*
 * Holds an optional error text and toast text and moves them through Android parcels; the Parcel
 * constructor reads the two strings in the order writeToParcel writes them, error_info then toast,
 * so both must change together.
 */
package cn.com.cybetix.soda.framework.evolution.entity

import android.os.Parcel
import android.os.Parcelable

data class DebugInfo(var error_info: String? = null,
                     var toast: String? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error_info)
        parcel.writeString(toast)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DebugInfo> {
        override fun createFromParcel(parcel: Parcel): DebugInfo {
            return DebugInfo(parcel)
        }

        override fun newArray(size: Int): Array<DebugInfo?> {
            return arrayOfNulls(size)
        }
    }


}
