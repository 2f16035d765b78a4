/*
 * Models a custom message payload made of an integer type and an optional Data block that
 * describes a left and a right user by id, avatar and color, along with a time and a text.
 * Instances come from JSON through parse, where Gson maps the annotated keys onto Data's fields,
 * or from a Parcel through CustomRelationCreator and DataCreator. Each nullable field that is not
 * a string is parcelled as an int presence marker, followed by the value only when present.
 * Strings rely on Parcel's own null handling. DataCreator consumes the fields in exactly the order
 * Data.writeToParcel writes them, so any field added or reordered must change both sides together.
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
 * Unlike Data, this is a plain class, so equals and hashCode compare identity, not field values.
 * Gson accepts either the snake_case key or its camelCase alternate for data.
 */
class CustomRelation(
    val type: Int,
    @SerializedName(value = "follow_each_other_message_content", alternate = ["followEachOtherMessageContent"])
    val data: Data?
) : Parcelable, RawEntity {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CustomRelation> = CustomRelationCreator()

        const val TYPE = 8

        /**
         * Null input, or input that parses to null such as an empty string, returns null.
         */
        fun parse(json: String?): CustomRelation? {
            if (json == null) return null
            return GsonProvider.getPrettyGson().fromJson(json, CustomRelation::class.java)
        }
    }

    /**
     * The JSON key followTime fills time and text fills content. The other annotations repeat the
     * property names, so renaming one of those properties will not change its JSON key.
     */
    data class Data(
        @SerializedName("followTime")
        val time: Time?,
        @SerializedName("leftUserId")
        val leftUserId: Long?,
        @SerializedName("leftAvatar")
        val leftAvatar: String?,
        @SerializedName("leftColor")
        val leftColor: SDColor?,
        @SerializedName("rightUserId")
        val rightUserId: Long?,
        @SerializedName("rightAvatar")
        val rightAvatar: String?,
        @SerializedName("rightColor")
        val rightColor: SDColor?,
        @SerializedName("text")
        val content: String?
    ) : Parcelable, RawEntity {

        /**
         * Null and empty content both give "", and any other text passes through unchanged; for
         * example, "hi" stays "hi". The smart cast to String works because isNullOrEmpty has ruled
         * out null.
         */
        val messageTitle: String
            get() = if (content.isNullOrEmpty()) "" else content

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Data> = DataCreator()
        }

        class DataCreator : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The read order must match writeToParcel: time, leftUserId, leftAvatar,
                // leftColor, rightUserId, rightAvatar, rightColor, content. A marker is read
                // before every field except the three strings.
                return Data(
                    time = if (parcel.readInt() != 0) Time.CREATOR.createFromParcel(parcel) else null,
                    leftUserId = if (parcel.readInt() != 0) parcel.readLong() else null,
                    leftAvatar = parcel.readString(),
                    leftColor = if (parcel.readInt() != 0) SDColor.CREATOR.createFromParcel(
                        parcel
                    ) else null,
                    rightUserId = if (parcel.readInt() != 0) parcel.readLong() else null,
                    rightAvatar = parcel.readString(),
                    rightColor = if (parcel.readInt() != 0) SDColor.CREATOR.createFromParcel(
                        parcel
                    ) else null,
                    content = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        /**
         * With every field null, this writes five 0 markers interleaved with three null strings.
         * Each marker comes directly before the value it guards.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (time == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                time.writeToParcel(parcel, flags)
            }
            if (leftUserId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The marker lets the reader tell a missing id from an id of 0, which a bare
                // writeLong could not do.
                parcel.writeLong(leftUserId)
            }
            parcel.writeString(leftAvatar)
            if (leftColor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                leftColor.writeToParcel(parcel, flags)
            }
            if (rightUserId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(rightUserId)
            }
            parcel.writeString(rightAvatar)
            if (rightColor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                rightColor.writeToParcel(parcel, flags)
            }
            parcel.writeString(content)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Same layout as the other message entity: an int type, a 0/1 marker, then the Data fields
     * only when the marker is 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.type)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    class CustomRelationCreator : Parcelable.Creator<CustomRelation> {
        /**
         * Reads type and then the marker; a nonzero marker hands the rest of the parcel to
         * Data.CREATOR.
         */
        override fun createFromParcel(parcel: Parcel) = CustomRelation(
            type = parcel.readInt(),
            data = if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<CustomRelation?> {
            return arrayOfNulls(size)
        }
    }
}
