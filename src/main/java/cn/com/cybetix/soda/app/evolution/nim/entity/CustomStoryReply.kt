/*
 * Holds a custom message made of an integer type and an optional payload of six strings: a name, a
 * comment, an image URL, a reply, a story id and a story type. It is built from JSON by parse
 * through the shared Gson instance, and it travels through a Parcel as the type, then a presence
 * flag, then the payload strings. The write methods and the creators must keep the same field
 * order.
 */
package cn.com.cybetix.soda.app.evolution.nim.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover both type and data. Gson reads the payload from
 * either story_reply_msg or storyReplyMsg.
 */
data class CustomStoryReply(
    val type: Int,
    @SerializedName(
        "story_reply_msg",
        alternate = ["storyReplyMsg"],
    )
    val data: Data?
) : Parcelable, RawEntity {

    override fun toJson(pretty: Boolean): String =
        super.toJson(pretty)

    data class Data(
        @SerializedName("uname") val name: String?,
        val comment: String?,
        @SerializedName("image") val imageUrl: String?,
        val reply: String?,
        @SerializedName("sId") val storyId: String?,
        @SerializedName("sType") val storyType: String?,
    ) : Parcelable, RawEntity {

        // A null or empty reply both give an empty string.
        val messageTitle: String
            get() = reply?.takeIf { it.isNotEmpty() } ?: ""

        override fun describeContents(): Int = 0

        // No presence flags are needed here, because writeString encodes null directly. The six
        // strings are read back in this same order.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(comment)
            out.writeString(imageUrl)
            out.writeString(reply)
            out.writeString(storyId)
            out.writeString(storyType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = StoryReplyDataCreator()
        }

        class StoryReplyDataCreator : Parcelable.Creator<Data> {
            /**
             * The constructor arguments are positional, so this order must match writeToParcel,
             * slot by slot.
             */
            override fun createFromParcel(parcel: Parcel): Data =
                Data(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Data is written only after a flag of 1. A null payload writes just 0.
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

    class StoryReplyCreator : Parcelable.Creator<CustomStoryReply> {

        override fun createFromParcel(parcel: Parcel): CustomStoryReply {
            return CustomStoryReply(
                parcel.readInt(),
                parcel.readInt().let { i -> if (i == 0) null else Data.CREATOR.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<CustomStoryReply?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CustomStoryReply> = StoryReplyCreator()

        /**
         * A null json, or one Gson reads as null such as an empty string, returns null. Gson
         * errors propagate.
         */
        fun parse(json: String?): CustomStoryReply? {
            if (json == null) return null
            val customStoryReply = GsonProvider.getGson().fromJson(json, CustomStoryReply::class.java)
            return customStoryReply
        }

        const val TYPE = 5
    }
}
