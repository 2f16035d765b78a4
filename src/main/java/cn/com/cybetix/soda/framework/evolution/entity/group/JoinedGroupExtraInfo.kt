/*
 * Wraps a single showMore int that comes from JSON and copies it through a Parcel as one int.
 * createFromParcel reads it back with no presence flag, because the field cannot be null.
 */
package cn.com.cybetix.soda.framework.evolution.entity.group

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName

data class JoinedGroupExtraInfo(
        @SerializedName(value = "showMore") val showMore: Int
) : Entity {
        override fun describeContents(): Int {
                return 0
        }
        
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The parcel holds only this int, so any added field must be written and read at
                // the same position in createFromParcel.
                parcel.writeInt(showMore)
        }
        
        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<JoinedGroupExtraInfo> {
                        override fun createFromParcel(parcel: Parcel): JoinedGroupExtraInfo {
                                return JoinedGroupExtraInfo(parcel.readInt())
                        }
                        
                        override fun newArray(size: Int): Array<JoinedGroupExtraInfo?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
