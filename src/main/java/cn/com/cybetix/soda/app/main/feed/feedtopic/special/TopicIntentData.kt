/*
 * Carries a topic's resource id, type, city and optional POI type between screens as a Parcelable,
 * with null strings read back as empty ones. Writing and reading must keep the same field order.
 */
package cn.com.cybetix.soda.app.main.feed.feedtopic.special

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class TopicIntentData(
    val resourceId: Int,
    private val resourceType: String?,
    private val city: String?,
    val poiType: Int?
) : Entity {
    fun getResourceType(): String = resourceType.orEmpty()
    fun getCity(): String = city.orEmpty()

    companion object CREATOR : Parcelable.Creator<TopicIntentData> {
        override fun createFromParcel(parcel: Parcel): TopicIntentData {
            val resourceId = parcel.readInt()
            val resourceType = parcel.readString()
            val city = parcel.readString()
            // A 0 flag means null; otherwise the next int is the value.
            val poiType = if (parcel.readInt() == 0) null else parcel.readInt()
            return TopicIntentData(resourceId, resourceType, city, poiType)
        }

        override fun newArray(size: Int): Array<TopicIntentData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resourceId)
        parcel.writeString(resourceType)
        parcel.writeString(city)
        parcel.writeInt(poiType.let {
            if (it == null) {
                0
            } else {
                // This write runs while the outer argument is evaluated, so poiType 3 stores 1
                // then 3, and null stores just 0.
                parcel.writeInt(1)
                it
            }
        })
    }
}
