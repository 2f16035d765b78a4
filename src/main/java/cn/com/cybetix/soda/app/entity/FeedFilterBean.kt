/*
 * Holds one feed filter option (icon, name, description and a private type exposed through
 * getType) and parcels the four nullable strings in declaration order.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class FeedFilterBean(var icon: String? = null, var name: String? = null, var desc: String? = null, private var type: String? = null) : Entity {

    //type为null时返回空字符串
    fun getType() = type ?: ""

    /**
     * Always returns an empty string for this bean (RawEntity's result is not nullable).
     */
    override fun toJson(flag: Boolean): String = ""

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(name)
        out.writeString(desc)
        // The raw field is written rather than getType(), so a null type stays null after a round
        // trip instead of becoming empty.
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<FeedFilterBean> {
        override fun createFromParcel(parcel: Parcel): FeedFilterBean {
            return FeedFilterBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FeedFilterBean?> {
            return arrayOfNulls(size)
        }
    }
}
