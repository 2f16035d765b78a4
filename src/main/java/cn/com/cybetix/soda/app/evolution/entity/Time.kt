/*
 * Time wraps an epoch-millisecond value and formats it as text. The Date is built lazily and
 * shared by every formatter. formatTime caches the last pattern and its output. The value crosses
 * Parcels and the database as a single Long.
 */
package cn.com.cybetix.soda.app.evolution.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Time constructor(val time: Long) : Entity {

    companion object {
        const val FORMAT_DATE = "yyyy-MM-dd"
        const val FORMAT_TIME = "HH:mm"
        const val FORMAT_ALL_DATE = "yyyy-MM-dd HH:mm:ss"
        const val FORMAT_SODA_DATE_FORMAT = "yyyy-MM-dd EE"

        @JvmField
        val CREATOR = Creator()
    }

    val date: Date by lazy { Date(time) }
    /**
     * Locale.ENGLISH keeps the weekday abbreviation the same whatever the device locale.
     */
    val timeFormatOnTagBar: String by lazy { SimpleDateFormat(FORMAT_SODA_DATE_FORMAT, Locale.ENGLISH).format(date) }
    /**
     * format and timeFormat form a one-entry cache. formatTime only re-formats when the requested
     * pattern differs from the last one.
     */
    private var format: String? = null
    private var timeFormat: String? = null

    constructor() : this(System.currentTimeMillis())
    /**
     * A null Date falls back to the current time.
     */
    constructor(date: Date?) : this(date?.time
            ?: System.currentTimeMillis())

    fun formatTime(format: String) =
            if (format == this.format) {
                timeFormat
            } else {
                this.format = format
                timeFormat = SimpleDateFormat(format, Locale.getDefault()).format(date)
                timeFormat
            }

    /**
     * Only the millisecond values are compared. A null argument returns false.
     */
    fun isEquals(time: Time?) = time != null && this.time == time.time

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Time> {
        override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): Time = Time(source.readLong())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(time)
    }

    class TimeConverter {
        fun convertToDatabaseValue(entityProperty: Time): Long? = entityProperty.time
        /**
         * The stored value must be non-null, because the !! assertion throws otherwise. Unlike
         * SDColorConverter, it has no default.
         */
        fun convertToEntityProperty(databaseValue: Long?) = Time(databaseValue!!)
    }
}
