/*
 * Holds display text, photos, a route action and recommendation fields for a search result, loaded
 * by Gson from snake_case or camelCase keys and also passed through Android Parcels. writeToParcel
 * and SearchFeedTopCreator.createFromParcel must handle the fields in the same order, which is
 * constructor order. Each nullable non-string field is preceded by an int flag, 0 for null and 1
 * for present. Android rebuilds the object through the static CREATOR, so adding or reordering a
 * property means editing both methods together.
 */
package cn.com.cybetix.soda.app.main.search.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

data class SearchFeedTop(
    @SerializedName(
        value = "display_text",
        alternate = ["displayText"]
    ) val name: String?,
    @SerializedName(
        value = "image_items",
        alternate = ["imageItems"]
    ) val photoList: List<Photo>?,
    @SerializedName(
        value = "more_action",
        alternate = ["moreAction"]
    ) val action: RouteActionBean?,
    @SerializedName(
        value = "more_button_text",
        alternate = ["moreButtonText"]
    ) val button: String?,
    @SerializedName(
        value = "resource_type",
        alternate = ["resourceType"]
    ) val type: String?,
    @SerializedName(
        value = "recommend_title",
        alternate = ["recommendTitle"]
    ) val title: String?,
    @SerializedName(
        value = "recommend_subtitle",
        alternate = ["recommendSubtitle"]
    ) val subTitle: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName(
        value = "source_name",
        alternate = ["sourceName"]
    ) val sourceName: String?,
    @SerializedName(
        value = "resource_id",
        alternate = ["resourceId"]
    ) val resourceId: Long?,
    @SerializedName(
        value = "resource_des",
        alternate = ["resourceDes"]
    ) val resourceDes: String?,
    @SerializedName(
        value = "recommend_case",
        alternate = ["recommendCase"]
    ) val recommendCase: Int?,
    val city: String?
) : RawEntity, Parcelable {
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Null and empty lists differ in the parcel: null writes only 0, while an empty list
        // writes 1 and then a size of 0.
        if (photoList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the items so the reader can allocate and loop; two photos
            // write 1, then 2, then both photo bodies.
            out.writeInt(photoList.size)
            for (item in photoList) {
                item.writeToParcel(out, flags)
            }
        }
        // resourceId and recommendCase below follow the same flag pattern, because a boxed
        // nullable value cannot be written as a bare primitive.
        if (null == action) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            action.writeToParcel(out, flags)
        }
        // These six strings need no flag because writeString and readString carry null themselves.
        out.writeString(button)
        out.writeString(type)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(icon)
        out.writeString(sourceName)
        if (null == resourceId) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(resourceId)
        }
        out.writeString(resourceDes)
        if (recommendCase == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(recommendCase)
        }
        out.writeString(city)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFeedTop> = SearchFeedTopCreator()
    }

    class SearchFeedTopCreator : Parcelable.Creator<SearchFeedTop> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every
         * later read.
         */
        override fun createFromParcel(parcel: Parcel): SearchFeedTop {
            return SearchFeedTop(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Each Photo is rebuilt with Photo.CREATOR, as many times as the count written
                    // before the items.
                    val size = parcel.readInt()
                    val temp = ArrayList<Photo>(size)
                    for (index in 0 until size) {
                        temp.add(Photo.CREATOR.createFromParcel(parcel))
                    }
                    temp
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    RouteActionBean.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString()
            )
        }

        /**
         * Android calls this to make typed arrays of this class; every slot starts as null.
         */
        override fun newArray(size: Int): Array<SearchFeedTop?> {
            return arrayOfNulls(size)
        }
    }
}
