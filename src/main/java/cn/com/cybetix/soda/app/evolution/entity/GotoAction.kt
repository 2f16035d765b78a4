/*
 * Wraps an optional Encode record of destination, type and payload, and exposes its fields as
 * nullable getters so callers need not check the wrapper. Parcelling nests: GotoAction writes a
 * presence flag and then Encode, which writes its two strings, a flag, and GotoActionPayload's own
 * flagged data. Each Creator reads in exactly the order its writeToParcel writes.
 */
package cn.com.cybetix.soda.app.evolution.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

class GotoAction(private val encode: Encode? = null) : Parcelable {

    /**
     * Each getter yields null when encode is absent, as well as when that field itself is null.
     */
    val destination: String? get() = encode?.destination
    val payload: GotoActionPayload? get() = encode?.payload
    val type: String? get() = encode?.type

    companion object {
        const val FEED_RECOMMEND_LIST_PAGE = "feed_recommend_list_page"
        const val FEED_FOCUS_LIST_PAGE = "feed_focus_list_page"
        const val FRIEND_LIST_PAGE = "new_friend_page"
        @JvmField
        val CREATOR: Parcelable.Creator<GotoAction> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (encode == null) {
            // 0 marks a missing encode and 1 a present one; Creator checks this int before reading
            // any Encode fields, so the two sides must stay in step.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            encode.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<GotoAction> {
        override fun createFromParcel(parcel: Parcel): GotoAction {
            return GotoAction(
                if (parcel.readInt() == 0) null else Encode.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GotoAction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Gson-mapped record; destination has an explicit JSON name, and the other fields use Gson's
     * default of the field name.
     */
    class Encode(
        @SerializedName("destination") internal val destination: String? = null,
        internal val type: String? = null,
        internal val payload: GotoActionPayload? = null
    ) : RawEntity, Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The order is destination, type, payload flag, then payload; Encode("d", "t", null)
            // writes "d", "t", 0.
            out.writeString(destination)
            out.writeString(type)
            if (payload == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                payload.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Encode> = Creator()
        }

        class Creator : Parcelable.Creator<Encode> {
            override fun createFromParcel(parcel: Parcel): Encode {
                return Encode(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GotoActionPayload.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<Encode?> {
                return arrayOfNulls(size)
            }
        }

    }

}
