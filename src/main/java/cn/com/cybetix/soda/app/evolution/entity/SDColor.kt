/*
 * SDColor pairs a packed ARGB int with the text it came from. parseColor turns "#RRGGBB",
 * "#RRGGBBAA" or "0x"-prefixed text into that int. The Parcel methods carry both values.
 * SDColorConverter stores only the int.
 */
package cn.com.cybetix.soda.app.evolution.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class SDColor constructor(val color: Int, val orginColor: String?) : Entity {

    companion object {
        @JvmField
        val CREATOR = Creator()

        /**
         * Examples: "#336699" has no alpha, so it becomes 0xFF336699. "#FF000080" is reordered to
         * "#80FF0000". Null, empty or text without '#' gives 0. Non-hex digits make toLong throw
         * NumberFormatException.
         */
        fun parseColor(colorStr: String?): SDColor {
            val color = (colorStr ?: "").run {
                var modifyColor = this
                if (startsWith("0x")) modifyColor = modifyColor.replace("0x", "#")
                if (modifyColor.isNotEmpty() && modifyColor[0] == '#') {
                    if (modifyColor.length == 9) {
                        // #RRGGBBAA -> #AARRGGBB
                        modifyColor = "${modifyColor.substring(0, 1)}${modifyColor.substring(7, 9)}${modifyColor.substring(1, 7)}"
                    }
                    var colorLong = modifyColor.substring(1).toLong(16)
                    // no alpha given: make the color opaque
                    if (modifyColor.length == 7) colorLong = colorLong or 0x00000000ff000000L
                    else if (modifyColor.length != 9)
                        // This return leaves parseColor itself, not just run. Lengths other than 7
                        // or 9 give color 0 but keep the original text.
                        return SDColor(0, colorStr)
                    // toInt keeps the low 32 bits, so an alpha of 0x80 or above becomes a negative
                    // Int.
                    colorLong.toInt()
                } else 0
            }
            return SDColor(color, colorStr)
        }
    }

    class Creator : Parcelable.Creator<SDColor> {
        override fun newArray(size: Int): Array<SDColor?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): SDColor = SDColor(source.readInt(), source.readString())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(color)
        dest.writeString(orginColor)
    }

    override fun describeContents() = 0

    class SDColorConverter {
        fun convertToDatabaseValue(entityProperty: SDColor): Int? = entityProperty.color
        /**
         * Only the int is stored, so a restored color has an empty origin string. A null column
         * becomes 0.
         */
        fun convertToEntityProperty(databaseValue: Int?) = SDColor(databaseValue ?: 0, "")
    }
}
