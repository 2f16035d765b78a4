/*
 * Rebuilds a SearchTypeBean from a Parcel and makes arrays of it for the Parcelable machinery.
 */
package cn.com.cybetix.soda.app.main.search.searchresult.entity

import android.os.Parcel
import android.os.Parcelable

class SearchTypeBeanCreator : Parcelable.Creator<SearchTypeBean> {

    // region Functions
    override fun createFromParcel(parcel: Parcel): SearchTypeBean {

        // Reads four strings and then the int, in writeToParcel's order; a null string stays null
        // because every field is nullable.
        return SearchTypeBean(parcel.readString(), parcel.readString(),parcel.readString(),parcel.readString(),parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<SearchTypeBean?> {
        return arrayOfNulls(size)
    }
}
