package cn.com.cybetix.soda.framework.evolution.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * decimal may be null; toString then prints "0", as GradeAdapter reads a missing grade as 0.
 */
data class Grade(val decimal: BigDecimal?) : Entity {

    /**
     * BigDecimal.valueOf(Double) uses the double's shortest decimal form, so 0.1 stays 0.1.
     */
    constructor(d: Double) : this(BigDecimal.valueOf(d))

    constructor(grade: String) : this(BigDecimal(grade))

    override fun toString(): String {
        // An integer part of 10 prints without decimals, so 10.7 gives "10". Values below 0.1
        // print their integer part, so 0.05 gives "0". Anything else rounds half-up to one place,
        // so 7.25 gives "7.3". A null decimal prints "0".
        return if ((decimal?.toInt()) == 10) {
            "${decimal.toInt()}"
        } else if (decimal == null || decimal.toDouble() < 0.1) {
            "${decimal?.toInt() ?: 0}"
        } else {
            "${decimal.setScale(1, BigDecimal.ROUND_HALF_UP)}"
        }
    }

    fun value(): Double? {
        return decimal?.toDouble()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(decimal)
    }

    class Creator : Parcelable.Creator<Grade> {
        override fun createFromParcel(source: Parcel): Grade {
            return Grade(source.readSerializable() as BigDecimal?)
        }

        override fun newArray(size: Int): Array<Grade?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Grade> = Creator()
    }


}
