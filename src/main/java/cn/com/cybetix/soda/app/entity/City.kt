/*
 * Holds a named place with optional child City entries and carries the whole tree through an
 * Android Parcel. writeToParcel writes the name, a 0/1 presence flag, a count and then each child
 * recursively, and Creator must read the same fields in the same order.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable

data class City(
        val name: String?,
        val cities: List<City>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        this.cities.let { parcel.writeInt(if (cities == null) 0 else 1); if (cities != null) {parcel.writeInt(it!!.size); for (it in cities) {it.writeToParcel(parcel, flags)}} }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            val name = parcel.readString()
            // A flag of 0 restores null, not an empty list, so null and empty children stay
            // distinct after a round trip.
            val cities = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<City>(size)
                for (index in 0 until size) {
                    list.add(City.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return City(
                    name = name,
                    cities = cities
            )
        }

        override fun newArray(sz: Int): Array<City?> { return arrayOfNulls(sz) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = Creator()
    }
}
