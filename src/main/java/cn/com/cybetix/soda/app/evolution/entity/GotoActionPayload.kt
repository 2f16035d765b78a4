/*
 * Wraps an optional Encode holding a single type string, used as the payload of GotoAction.Encode.
 * Parcelling writes a 0/1 presence int followed, when present, by the type string, and Creator
 * reads the same sequence back.
 */
package cn.com.cybetix.soda.app.evolution.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

class GotoActionPayload(private val encode: Encode? = null) : Parcelable {

    /**
     * Null when encode is missing or when its type is null.
     */
    val type: String? get() = encode?.type

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GotoActionPayload> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (encode == null) {
            // With encode present and type "t", the parcel holds 1 then "t"; a missing encode
            // writes only 0, and createFromParcel then reads nothing further.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            encode.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<GotoActionPayload> {
        override fun createFromParcel(parcel: Parcel): GotoActionPayload {
            return GotoActionPayload(
                if (parcel.readInt() == 0) null else Encode.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GotoActionPayload?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Raw form of the payload; its parcel form is just the nullable type string.
     */
    class Encode(val type: String? = null) : RawEntity,
        Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Encode> = Creator()
        }

        class Creator : Parcelable.Creator<Encode> {
            override fun createFromParcel(parcel: Parcel): Encode {
                return Encode(parcel.readString())
            }

            override fun newArray(size: Int): Array<Encode?> {
                return arrayOfNulls(size)
            }
        }
    }

}
