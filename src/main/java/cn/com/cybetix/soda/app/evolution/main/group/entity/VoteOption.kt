/*
 * Holds one vote option's index, description text and count, parceled as an int, a string and an
 * int in that order.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class VoteOption(var index: Int, var desc:String, var count:Int) : Entity{
    /**
     * Returns 0, so no special contents such as file descriptors are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(desc)
        dest.writeInt(count)
    }

    class VoteOptionCreator : Parcelable.Creator<VoteOption> {
        override fun createFromParcel(parcel: Parcel): VoteOption {
            return VoteOption(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VoteOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoteOption> = VoteOptionCreator()
    }
}
