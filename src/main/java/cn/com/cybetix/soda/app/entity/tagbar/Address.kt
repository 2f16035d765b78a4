/*
 * Holds one location tag: an address type code, place names, an optional flag and optional
 * coordinates, with Gson field names mapped by SerializedName. The type code decides which name
 * tagString returns. writeToParcel and CREATOR both use the same fixed field order, with a
 * presence marker before each coordinate.
 */
package cn.com.cybetix.soda.app.entity.tagbar

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

data class Address(
        @SerializedName("addr_type") val type: Int,// 地址类型
        val address: String?, // 描述
        val city: String?, // 城市名
        val country: String?, // 国家名
        @SerializedName("country_flag") val countryFlag: String?, // 国家旗帜
        @SerializedName("poiname") val poiName: String?, // poi名称
        val province: String?, // 省份名
        val latitude: Double?, // 纬度
        val longitude: Double? // 经度
) : Entity, Parcelable {

    /**
     * A mutable Builder whose create passes its fields to the constructor by position, so the
     * argument order must follow the constructor's order; flag becomes countryFlag. With the
     * default type 0, which matches no TYPE_ constant, the result's tagString is null.
     */
    class Builder {
        @SerializedName("addr_type")
        var type: Int = 0
        @SerializedName("poiname")
        var poiName: String? = ""
        var address: String? = ""
        var city: String? = ""
        var province: String? = ""
        var country: String? = ""
        @SerializedName("country_flag")
        var flag: String? = ""

        var latitude: Double? = null
        var longitude: Double? = null

        fun create(): Address {
            return Address(type, address, city, country, flag, poiName, province, latitude, longitude)
        }
    }

    companion object {
        const val TYPE_POI = 1
        const val TYPE_INTERNAL = 2
        const val TYPE_EXTERNAL_COUNTRY = 3
        const val TYPE_EXTERNAL_CITY = 4

        @JvmField
        val CREATOR: Creator<Address> = object : Creator<Address> {
            override fun createFromParcel(source: Parcel): Address? {
                // Reads fields in exactly the order writeToParcel writes them, so the two methods
                // must change together. Before each coordinate there is an int marker, and 0 means
                // null with no double to read.
                return Address(
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readDouble(),
                        if (source.readInt() == 0) null else source.readDouble())
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(country)
        dest.writeString(countryFlag)
        dest.writeString(poiName)
        dest.writeString(province)
        // Example: latitude 31.2 writes 1 and then 31.2, while a null latitude writes only 0. That
        // is why the reader must always consume the marker before deciding whether to read a
        // double.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }

        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
    }

    /**
     * TYPE_INTERNAL and TYPE_EXTERNAL_CITY both return city. For example, type 3 returns country,
     * and any other code, such as 0, returns null.
     */
    val tagString: String?
        get() = when(type) {
            TYPE_POI -> poiName
            TYPE_INTERNAL -> city
            TYPE_EXTERNAL_COUNTRY -> country
            TYPE_EXTERNAL_CITY -> city
            else -> null
        }
}
