/*
 * Parcelable route payload whose writeToParcel and Creator must use the same field order, because
 * Parcel reads values back by position.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import java.util.ArrayList

data class WebRouterPayload(
    val back_type: Int,
    val jsbridge: ArrayList<String>?,
    val title: String?,
    val url: String
) : Entity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(back_type)
        out.writeStringList(jsbridge)
        out.writeString(title)
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebRouterPayload> = Creator()
    }

    class Creator : Parcelable.Creator<WebRouterPayload> {

        /**
         * Reads in write order; a null jsbridge round-trips as null, while a null url makes !!
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): WebRouterPayload {
            return WebRouterPayload(
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WebRouterPayload?> {
            return arrayOfNulls(size)
        }
    }
}
