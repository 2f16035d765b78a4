/*
 * Holds a custom message made of an integer type and an optional payload, which carries a follow
 * time, a user id, avatar and color for each of a left and a right side, and a text. It is built
 * from JSON by parse through the shared Gson instance, and can be passed through an Android
 * Parcel. The outer writeToParcel writes the type and then a presence flag, and Data follows only
 * when it is present. The creators read the same sequence back, so every write and read must stay
 * in the same order, field by field.
 */
package cn.com.cybetix.soda.app.evolution.nim.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

/**
 * When reading JSON, Gson fills data from either special_follow_message_content or
 * specialFollowMessageContent.
 */
class CustomSpecialRelation(
    val type: Int,
    @SerializedName(
        "special_follow_message_content",
        alternate = ["specialFollowMessageContent"],
    )
    val data: Data?
) : Parcelable, RawEntity {

    /**
     * Delegates unchanged to the RawEntity implementation.
     */
    override fun toJson(pretty: Boolean): String =
        super.toJson(pretty)

    /**
     * Every field is nullable, so a JSON object with missing keys still maps, and the missing
     * values stay null.
     */
    data class Data(
        @SerializedName("followTime") val time: Time?,
        @SerializedName("leftUserId") val leftUserId: Long?,
        @SerializedName("leftAvatar") val leftAvatar: String?,
        @SerializedName("leftColor") val leftColor: SDColor?,
        @SerializedName("rightUserId") val rightUserId: Long?,
        @SerializedName("rightAvatar") val rightAvatar: String?,
        @SerializedName("rightColor") val rightColor: SDColor?,
        @SerializedName("text") val content: String?,
    ) : Parcelable, RawEntity {

        // A missing text gives an empty string rather than null.
        val messageTitle: String
            get() = content.orEmpty()

        override fun describeContents(): Int = 0
        // Each nullable field that is not a String is written as an int flag, 0 for absent and 1
        // for present, followed by its value. Strings go through writeString, which encodes null
        // itself. For example, a null time and a leftUserId of 42 are written as 0, then 1, then
        // 42L.
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (time == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Time writes its own fields inline, so the reader must call Time.CREATOR at
                // exactly this position.
                time.writeToParcel(out, flags)
            }
            if (leftUserId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(leftUserId)
            }
            out.writeString(leftAvatar)
            if (leftColor == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                leftColor.writeToParcel(out, flags)
            }
            if (rightUserId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(rightUserId)
            }
            out.writeString(rightAvatar)
            if (rightColor == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                rightColor.writeToParcel(out, flags)
            }
            out.writeString(content)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = SpecialRelationDataCreator()
        }

        class SpecialRelationDataCreator : Parcelable.Creator<Data> {
            /**
             * A flag of 0 gives null and reads nothing more for that field. Any other value reads
             * the field, in the same eight-slot order that writeToParcel uses.
             */
            override fun createFromParcel(parcel: Parcel): Data =
                Data(
                    parcel.readInt().let { i -> if (i == 0) null else Time.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { i -> if (i == 0) null else parcel.readLong() },
                    parcel.readString(),
                    parcel.readInt().let { i -> if (i == 0) null else SDColor.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { i -> if (i == 0) null else parcel.readLong() },
                    parcel.readString(),
                    parcel.readInt().let { i -> if (i == 0) null else SDColor.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                )

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The type comes first, then the flag, which SpecialRelationCreator reads back in that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
    }

    class SpecialRelationCreator : Parcelable.Creator<CustomSpecialRelation> {

        override fun createFromParcel(parcel: Parcel): CustomSpecialRelation {
            return CustomSpecialRelation(
                parcel.readInt(),
                parcel.readInt().let { i -> if (i == 0) null else Data.CREATOR.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<CustomSpecialRelation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CustomSpecialRelation> = SpecialRelationCreator()

        /**
         * A null json, or one Gson reads as null such as an empty string, returns null. Gson
         * parse errors propagate.
         */
        fun parse(json: String?): CustomSpecialRelation? {
            if (json == null) return null
            val customSpecialRelation = GsonProvider.getGson().fromJson(json, CustomSpecialRelation::class.java)
            return customSpecialRelation
        }

        const val TYPE = 6
    }
}
