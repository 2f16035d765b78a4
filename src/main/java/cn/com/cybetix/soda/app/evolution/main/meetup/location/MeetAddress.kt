/*
 * Holds a place with its coordinates, address parts and a distance in metres, and is parcelable so
 * it can be passed between components. It is built either from an AMap location result or from a
 * POI search item. It also formats its distance as a display string.
 */
package cn.com.cybetix.soda.app.evolution.main.meetup.location

import android.os.Parcelable

import androidx.annotation.Keep

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.amap.api.location.AMapLocation

import kotlinx.parcelize.Parcelize

import com.amap.api.services.core.PoiItem

@Keep
@Parcelize
data class MeetAddress(
    val geoPoint: GeoBean?,
    val poiAddress: String?,
    val poiCity: String?,
    val poiCountry: String?,
    val poiName: String?,
    val poiProvince: String?,
    val poiDistrict: String?,
    val poiDistance: Int = -1,
    var extraDistance: String? = null
) : Parcelable, RawEntity {
    /**
     * Above 1000 the distance is shown in kilometres cut to one decimal, so 1234 gives 1.2KM and
     * 1999 gives 1.9KM. From 1 to 1000 it is shown in metres, so 1000 gives 1000M.
     */
    fun getShowDistance(): String {
        return if (poiDistance > 1000) {
            "${poiDistance / 1000}.${poiDistance % 1000 / 100}KM"
        } else if (poiDistance > 0) {
            "${poiDistance}M"
        } else {
            ""
        }
    }

    companion object {
        /**
         * Distance is set to 0, so getShowDistance returns an empty string for this address, and
         * the country is a fixed value.
         */
        fun fromAMapLocation(aMapLocation: AMapLocation): MeetAddress {
            return MeetAddress(
                geoPoint = GeoBean(
                    lng = aMapLocation.longitude,
                    lat = aMapLocation.latitude,
                ),
                poiAddress = aMapLocation.address,
                poiCity = aMapLocation.city,
                poiCountry = "中国",
                poiName = aMapLocation.poiName,
                poiProvince = aMapLocation.province,
                poiDistrict = aMapLocation.district,
                poiDistance = 0,
            )
        }

        /**
         * Maps the item's snippet to the address, its title to the name and adName to the
         * district. The distance is the one carried by the search result.
         */
        fun fromPoiItem(poiItem: PoiItem): MeetAddress {
            return MeetAddress(
                geoPoint = GeoBean(
                    lng = poiItem.latLonPoint.longitude,
                    lat = poiItem.latLonPoint.latitude,
                ),
                poiAddress = poiItem.snippet,
                poiCity = poiItem.cityName,
                poiCountry = "中国",
                poiName = poiItem.title,
                poiProvince = poiItem.provinceName,
                poiDistrict = poiItem.adName,
                poiDistance = poiItem.distance,
            )
        }
    }
}
