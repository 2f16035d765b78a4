/*
 * Holds a brand's id, logo URL and name, plus input and title strings, mapped from JSON by Gson.
 * It is parcelled as one long followed by four strings in a fixed order. TagBar.createBrand reads
 * its id, logo and name to build a brand tag.
 */
package cn.com.cybetix.soda.app.entity.tagbar

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

class BrandInfo(
        /**
         * 品牌的ID
         */
        @SerializedName("brand_id") val id: Long,
        /**
         * 品牌LOGO的URL
         */
        @SerializedName("brand_logo") val logo: String?,
        /**
         * 品牌名称
         */
        @SerializedName("brand_name") val name: String?,
        val input: String?,
        val title: String?
) : Entity, Parcelable {

    companion object {

        /**
         * 新建一个品牌信息
         */
        fun createBrandInfo(logo: String, name: String) = BrandInfo(-1L, logo, name, null, null)

        @JvmField
        val CREATOR: Creator<BrandInfo> = object : Creator<BrandInfo> {
            override fun createFromParcel(parcel: Parcel): BrandInfo {
                // The read order must mirror writeToParcel: the id, then logo, name, input and
                // title.
                return BrandInfo((parcel.readLong()),
                        (parcel.readString()),
                        (parcel.readString()),
                        (parcel.readString()),
                        (parcel.readString()))
            }

            override fun newArray(size: Int): Array<BrandInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(input)
        parcel.writeString(title)
    }

}
