/*
 * Models a custom message payload whose TYPE constant is 7. It carries a user name, a text, a
 * reply, a feed id, a user id and a background, all as nullable strings. Gson builds it from JSON
 * through parse, and it travels between Android components as a Parcelable. The outer object
 * parcels its type, then a 0/1 presence flag, then the nested Data, and FeedTextReplyCreator reads
 * those back in the same order. Data writes its six strings in declaration order, and its CREATOR
 * companion reads them back by position.
 */
package cn.com.cybetix.soda.app.evolution.nim.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

data class CustomFeedTextReply(
    val type: Int,
    @SerializedName(
        value = "feed_text_reply_msg",
        alternate = ["feedTextReplyMsg"]
    )
    val data: Data?,
) : Parcelable, RawEntity {
    companion object {
        const val TYPE = 7

        /**
         * Reads in the exact order writeToParcel writes: the type int, then a flag int where 0
         * means data was null and any other value means a Data follows.
         */
        private class FeedTextReplyCreator : Parcelable.Creator<CustomFeedTextReply> {
            override fun createFromParcel(parcel: Parcel): CustomFeedTextReply {
                return CustomFeedTextReply(
                    parcel.readInt(),
                    parcel.run { if (readInt() == 0) null else Data.createFromParcel(this) }
                )
            }

            override fun newArray(size: Int): Array<CustomFeedTextReply?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CustomFeedTextReply> = FeedTextReplyCreator()

        /**
         * A null string yields null without calling Gson. Otherwise Gson fills data from either
         * "feed_text_reply_msg" or "feedTextReplyMsg", and malformed JSON throws. The type read
         * from JSON is not compared with TYPE.
         */
        fun parse(value: String?): CustomFeedTextReply? {
            return value?.let {
                GsonProvider.getPrettyGson().fromJson(it, CustomFeedTextReply::class.java)
            }
        }
    }

    /**
     * JSON keys come from SerializedName where present; reply has no annotation, so it maps to the
     * key "reply".
     */
    data class Data(
        @SerializedName("uname")
        val name: String?,
        @SerializedName("text")
        val text: String?,
        val reply: String?,
        @SerializedName("fId")
        val feedId: String?,
        @SerializedName("uId")
        val userId: String?,
        @SerializedName("background")
        val background: String?,
    ) : Parcelable, RawEntity {
        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * Must read name, text, reply, feedId, userId and background in that order to match
             * writeToParcel; readString gives back null where a null was written.
             */
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Gives reply when it is non-null and non-empty, else "", and the !! cannot throw because
         * orEmpty() turns null into "". For example, a null reply gives "" and "ok" gives "ok".
         */
        val messageTitle get() = if (reply.orEmpty().isNotEmpty()) reply!! else ""

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(text)
            out.writeString(reply)
            out.writeString(feedId)
            out.writeString(userId)
            out.writeString(background)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With type 7 and no data, this writes 7 then 0; with data present it writes 7, then 1, then
     * the six strings.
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
}
