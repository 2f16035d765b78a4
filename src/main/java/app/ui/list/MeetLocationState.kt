/*
 * Carries a nested Parcelable and an optional LoadingStatus through a Parcel. The status is
 * written as an int flag, 0 for null and 1 for present, followed by the enum name when present.
 * createFromParcel reads the same fields in the same order and rebuilds the enum with valueOf, so
 * both sides must keep that order.
 */
package app.ui.list

import android.os.Parcel
import android.os.Parcelable

class MeetLocationState(val parcelable: Parcelable?, val mode: LoadingStatus?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(parcelable, flags)
        if (mode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(mode.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MeetLocationState> = object : Parcelable.Creator<MeetLocationState> {
            override fun createFromParcel(source: Parcel): MeetLocationState {
                return MeetLocationState(
                    source.readParcelable(MeetLocationState::class.java.getClassLoader()),
                    if (source.readInt() == 0) null else LoadingStatus.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<MeetLocationState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
