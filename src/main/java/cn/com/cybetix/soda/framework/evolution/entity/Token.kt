/*
 * Holds access and refresh tokens and an optional type, parcelled in that order with type as a
 * presence flag plus value.
 */
package cn.com.cybetix.soda.framework.evolution.entity

import android.os.Parcel
import android.os.Parcelable

data class Token(
        val accessToken: String?,
        val refreshToken: String?,
        val type: Int?
) : Entity {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(accessToken)
            writeString(refreshToken)
            // let returns Unit after writing, so the elvis branch runs only when type is null;
            // type 3 is written as 1, 3 and null as a lone 0.
            type?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Token> {
        override fun createFromParcel(parcel: Parcel): Token {
            return parcel.run {
                Token(
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt())
            }
        }

        override fun newArray(size: Int): Array<Token?> {
            return arrayOfNulls(size)
        }
    }
}
