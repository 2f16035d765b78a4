/*
 * Holds share-card data that Gson fills from snake_case JSON keys and that is passed between
 * Android components as a Parcelable. writeToParcel writes the eight strings in constructor order,
 * and the nested creator reads them back in that same order, so the two sequences must change
 * together.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

data class ProfileShareInfo(
    @SerializedName("card_type")
    val type:String?,
    @SerializedName("bg_url")
    val bgUrl:String?,
    @SerializedName("icon_url")
    val iconUrl:String?,
    @SerializedName("share_url")
    val shareUrl:String?,
    @SerializedName("sina_title")
    val wbTitle:String?,
    @SerializedName("timeline_title")
    val wcTimeLineTitle:String?,
    @SerializedName("wechat_desc")
    val wcSessionDesc:String?,
    @SerializedName("wechat_title")
    val wcSessionTitle:String?
) : Entity{

    /**
     * Returns 0 because every field is a plain string and none is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString also records null, so a missing value comes back as null; the flag argument is
     * ignored.
     */
    override fun writeToParcel(out: Parcel, flag:Int) {
        out.writeString(type)
        out.writeString(bgUrl)
        out.writeString(iconUrl)
        out.writeString(shareUrl)
        out.writeString(wbTitle)
        out.writeString(wcTimeLineTitle)
        out.writeString(wcSessionDesc)
        out.writeString(wcSessionTitle)

    }
    class ProfileShareInfoCreator:Parcelable.Creator<ProfileShareInfo>{
        /**
         * Reads are positional: swapping two reads would silently move a value, such as a title
         * into bgUrl, without any error.
         */
        override fun createFromParcel(parcel: Parcel): ProfileShareInfo {
            return ProfileShareInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProfileShareInfo?> {
            return arrayOfNulls(size)
        }

    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileShareInfo> = ProfileShareInfoCreator()

    }
}
