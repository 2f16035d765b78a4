/*
 * Models a custom message payload whose TYPE constant is 9. It carries an activity time, a period
 * code, a place, author and publisher details, activity and feed ids, a title, a text and a text
 * style. Gson builds it from JSON through parse, and it moves between components as a Parcelable.
 * The outer object parcels its type, then a 0/1 flag, then Data. Data puts its own 0/1 flag in
 * front of each nullable field that is not a string, and each creator reads the values back in
 * exactly that order. showActivityTime joins a formatted date with a period label taken from
 * SelectDate.SelectDateHelper.
 */
package cn.com.cybetix.soda.app.evolution.nim.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.meetup.SelectDate
import cn.com.cybetix.soda.app.evolution.main.meetup.location.MeetAddress
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CustomMeetupJoin(
    val type: Int,
    @SerializedName(
        value = "join_activity_message_content",
        alternate = ["joinActivityMessageContent"]
    )
    val data: Data?,
) : Parcelable, RawEntity {
    companion object {
        const val TYPE = 9

        /**
         * Mirrors writeToParcel: it reads the type, then a flag where 0 means data was null, and
         * otherwise reads a Data.
         */
        private class MeetupJoinCreator : Parcelable.Creator<CustomMeetupJoin> {
            override fun createFromParcel(parcel: Parcel): CustomMeetupJoin {
                return CustomMeetupJoin(
                    parcel.readInt(),
                    parcel.run { if (readInt() == 0) null else Data.createFromParcel(this) }
                )
            }

            override fun newArray(size: Int): Array<CustomMeetupJoin?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Exposed as a static field so Android's Parcel can find the creator; the creator class
         * stays private.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomMeetupJoin> = MeetupJoinCreator()

        /**
         * A null string yields null without calling Gson. Otherwise data is read from
         * "join_activity_message_content" or "joinActivityMessageContent", and malformed JSON
         * throws. The type read from JSON is not checked against TYPE.
         */
        fun parse(value: String?): CustomMeetupJoin? {
            return value?.let {
                GsonProvider.getPrettyGson().fromJson(it, CustomMeetupJoin::class.java)
            }
        }
    }

    /**
     * Only activityTime, position and textBackground need presence flags in the parcel. The
     * strings carry null through writeString, and the ids are plain non-null numbers.
     */
    data class Data(
        val activityTime: Long?,
        val freeTimeType: Int,
        val position: MeetAddress?,
        val authorId: Long,
        val publisherName: String?,
        val activityId: Long,
        val feedId: Long,
        val activityTitle: String?,
        val text: String?,
        val textBackground: FeedTextStyle?,
    ) : Parcelable, RawEntity {
        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * Reads the fields in this order: flag and long for activityTime, freeTimeType, flag
             * and MeetAddress through parcelize's parcelableCreator, authorId, publisherName,
             * activityId, feedId, activityTitle, text, then flag and FeedTextStyle. Any change to
             * writeToParcel must be repeated here, or every later field is read from the wrong
             * bytes.
             */
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.run { if (readInt() == 0) null else readLong() },
                    parcel.readInt(),
                    parcel.run { if (readInt() == 0) null else parcelableCreator<MeetAddress>().createFromParcel(this) },
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run { if (readInt() == 0) null else FeedTextStyle.CREATOR.createFromParcel(this) },
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null text gives "".
         */
        val messageTitle get() = text.orEmpty()

        // 格式化后的活动时间字符串
        val showActivityTime: String
            get() {
                // A missing activityTime is formatted as 0L, and freeTimeType is widened to Long
                // for periodLabel. The date string and the label are joined with no separator.
                val helper = SelectDate.SelectDateHelper
                val dateStr = helper.formatDate(activityTime ?: 0L)
                val startStr = helper.periodLabel(freeTimeType.toLong())
                return dateStr + startStr
            }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * An activityTime of null writes only 0; an activityTime of 5 writes 1 and then 5. The
         * reader decides whether to call readLong from that flag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (activityTime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(activityTime)
            }
            out.writeInt(freeTimeType)
            if (position == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                position.writeToParcel(out, flags)
            }
            out.writeLong(authorId)
            out.writeString(publisherName)
            out.writeLong(activityId)
            out.writeLong(feedId)
            out.writeString(activityTitle)
            out.writeString(text)
            // textBackground is read back with FeedTextStyle.CREATOR, so it must use that type's
            // own parcel format after the flag.
            if (textBackground == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                textBackground.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With type 9 and no data, this writes 9 then 0; otherwise it writes 9, then 1, then Data's
     * fields.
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
