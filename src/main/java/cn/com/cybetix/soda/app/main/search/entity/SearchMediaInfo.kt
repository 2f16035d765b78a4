/*
 * Carries one search result item that Gson fills from JSON and that can be passed through an
 * Android Parcel. writeToParcel and SearchMediaInfoCreator must write and read the nine fields in
 * the same order and with the same types, or fields will be misread.
 */
package cn.com.cybetix.soda.app.main.search.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName

data class SearchMediaInfo(
    val id: Long,
    val type: String?,
    val cover: String?,
    @SerializedName("cover_small") val smallCover: String?,
    val title: String?,
    val input: String?,
    @SerializedName("first_info") val firstInfo: String?,
    @SerializedName("second_info") val secondInfo: String?,
    @SerializedName("already_add") val isAdded: Boolean
) : Entity {
    /**
     * Fields are written in constructor order. Any field that is added or reordered must be
     * changed the same way in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(type)
        out.writeString(cover)
        out.writeString(smallCover)
        out.writeString(title)
        out.writeString(input)
        out.writeString(firstInfo)
        out.writeString(secondInfo)
        // The Boolean goes out as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (isAdded) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class SearchMediaInfoCreator : Parcelable.Creator<SearchMediaInfo> {
        override fun createFromParcel(parcel: Parcel): SearchMediaInfo {
            return SearchMediaInfo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * The array holds only nulls, and the Parcel reading code fills it in.
         */
        override fun newArray(size: Int): Array<SearchMediaInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchMediaInfo> = SearchMediaInfoCreator()
    }
}
