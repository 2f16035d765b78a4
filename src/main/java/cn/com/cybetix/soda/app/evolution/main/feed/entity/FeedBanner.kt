/*
 * Describes a banner that is inserted into the feed list at a server-given position. It carries
 * the banner's size, close-button color, close tip and a list of pictures with their route
 * actions. The position reaches the FeedInsertOtherTypeBean base through getFeedPosition.
 * writeToParcel and CREATOR share one fixed field order. The color and the picture list each sit
 * behind a 1 or 0 presence int, and the list also carries its size.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.entity.FeedInsertOtherTypeBean
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

data class FeedBanner(
    val id: Long,
    @SerializedName("banner_height") val height: Int,
    @SerializedName("banner_width") val width: Int,
    @SerializedName("close_button_color") val closeButtonColor: SDColor?,
    @SerializedName("banner_type") val type: Int,
    @SerializedName("dis_position") val position: Int,//banner 插入feed list 的位置
    @SerializedName("close_tips") val tip: String?,
    @SerializedName("pics") val data: List<Data>? = null
) : FeedInsertOtherTypeBean(), Entity {
    override fun getFeedPosition(): Int {
        return position
    }

    /**
     * One picture and the route it opens. The action has no presence flag, so it is always written
     * and always read.
     */
    data class Data(@SerializedName("pic_url") val url: String,
                    @SerializedName("go_action") val action: RouteActionBean) : Entity {

        val actionUrl: RouteActionBean
            get() = action

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The url must come before the action to match the order in CREATOR.createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            action.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel.readString(),
                    RouteActionBean.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with no color and two pictures, the parcel holds id, height, width, 0, type,
     * position, tip, 1, 2, and then two Data records.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(height)
        parcel.writeInt(width)
        val hasClose = closeButtonColor != null
        parcel.writeInt(if (hasClose) 1 else 0)
        if (hasClose) {
            closeButtonColor!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(type)
        parcel.writeInt(position)
        parcel.writeString(tip)
        val hasPic = data != null
        parcel.writeInt(if (hasPic) 1 else 0)
        if (hasPic) {
            parcel.writeInt(data!!.size)
            for (entry in data) {
                entry.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FeedBanner> {
        override fun createFromParcel(parcel: Parcel): FeedBanner {
            // Each presence int is read immediately before the value it guards, mirroring
            // writeToParcel step by step.
            return FeedBanner(parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else SDColor.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The stored size sets the list capacity. A size of 0 yields an empty list
                    // rather than null, so an empty list and an absent one stay distinct after the
                    // round trip.
                    val size = parcel.readInt()
                    val list = ArrayList<Data>(size)
                    for (i in 0 until size) {
                        list.add(Data.CREATOR.createFromParcel(parcel))
                    }
                    list
                })
        }

        override fun newArray(size: Int): Array<FeedBanner?> {
            return arrayOfNulls(size)
        }
    }
}
