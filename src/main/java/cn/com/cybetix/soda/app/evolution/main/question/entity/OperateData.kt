/*
 * Carries an id, an integer action code and optional count, like-status and answered values
 * between Android components as a Parcelable. Each nullable field is written behind an int marker,
 * 0 for null and 1 for present, and the Parcel constructor must read values in exactly the order
 * writeToParcel writes them.
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity

import android.os.Parcel
import android.os.Parcelable

data class OperateData(
    val id: Long,
    val action: Int,
    val countInfo: Answer.CountInfo? = null,
    val questionCountInfo: Question.CountInfo? = null,
    val likeStatus: Int? = null,
    val isAnswered: Boolean? = null
) : Parcelable {
    /**
     * A marker of 0 yields null without reading anything more, so reordering either side shifts
     * every later read; for example, a likeStatus of 3 is written as 1 then 3, while null is
     * written as just 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else Answer.CountInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Question.CountInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0)

    fun isActionTwo() = action == 2

    fun isActionOne() = action == 1

    fun isActionZero() = action == 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(action)
        if (countInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            countInfo.writeToParcel(parcel, flags)
        }
        if (questionCountInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            questionCountInfo.writeToParcel(parcel, flags)
        }
        if (likeStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likeStatus)
        }
        if (isAnswered == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
            parcel.writeInt(if (isAnswered) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = OperateDataCreator()
    }

    class OperateDataCreator : Parcelable.Creator<OperateData> {
        override fun createFromParcel(parcel: Parcel): OperateData {
            return OperateData(parcel)
        }

        override fun newArray(size: Int): Array<OperateData?> {
            return arrayOfNulls(size)
        }
    }
}
