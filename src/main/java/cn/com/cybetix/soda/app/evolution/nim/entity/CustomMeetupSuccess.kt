/*
 * Models a custom message payload made of an integer type and an optional Data block that holds a
 * title, a subtitle and two UserInfo records. It can be built from JSON through parse, or rebuilt
 * from an Android Parcel through the two creator classes. The outer writeToParcel writes the type,
 * then a 0/1 presence marker, then hands off to Data.writeToParcel. The creators read the fields
 * back in that same order, so writer and reader must always change together.
 */
package cn.com.cybetix.soda.app.evolution.nim.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson fills data from either the snake_case key or the camelCase alternate, and uses the
 * snake_case name when writing JSON. Parcelable is implemented by hand, so the CREATOR below is
 * what Android looks up when it unparcels this type.
 */
data class CustomMeetupSuccess(
    val type: Int,

    @SerializedName(
        value = "accept_activity_message_content",
        alternate = ["acceptActivityMessageContent"]
    )
    val data: Data?
) : Parcelable, RawEntity {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CustomMeetupSuccess> = CustomMeetupSuccessCreator()

        const val TYPE = 10
        /**
         * Null input, or input that parses to null such as an empty string, returns null.
         */
        fun parse(json: String?): CustomMeetupSuccess? {
            if (json == null) return null
            return GsonProvider.getPrettyGson().fromJson(json, CustomMeetupSuccess::class.java)
        }
    }

    class CustomMeetupSuccessCreator : Parcelable.Creator<CustomMeetupSuccess> {
        /**
         * Reads the type first, then the presence marker. A nonzero marker means Data follows in
         * the parcel, and zero gives null data. This must mirror writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel) = CustomMeetupSuccess(
            type = parcel.readInt(),
            data = if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<CustomMeetupSuccess?> {
            return arrayOfNulls(size)
        }
    }

    data class Data(
        val title: String?,
        val subtitle: String?,
        val publisher: UserInfo,
        val member: UserInfo
    ) : Parcelable, RawEntity {

        /**
         * Falls back to an empty string when title is null, so callers can show it without a null
         * check; subtitle has no such accessor.
         */
        val messageTitle: String
            get() = title ?: ""

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = DataCreator()
        }

        class DataCreator : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // publisher and member are read with no presence marker because writeToParcel
                // always writes both; the two stay in publisher-then-member order.
                return Data(
                    title = parcel.readString(),
                    subtitle = parcel.readString(),
                    publisher = UserInfo.CREATOR.createFromParcel(parcel),
                    member = UserInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            publisher.writeToParcel(parcel, flags)
            member.writeToParcel(parcel, flags)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is an int type, an int marker (0 for absent, 1 for present), then the Data fields.
     * For example, null data writes just two ints: type, then 0.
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
}
