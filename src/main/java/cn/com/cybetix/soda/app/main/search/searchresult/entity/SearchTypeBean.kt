/*
 * Holds one search type's icon, name, description, type and feed flag, and writes them into a
 * Parcel that SearchTypeBeanCreator reads back in the same order.
 */
package cn.com.cybetix.soda.app.main.search.searchresult.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class SearchTypeBean(val icon: String?, val name: String?, val desc: String?,val type : String?,val isFeed : Boolean) : Entity {

    // region Parcelable

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchTypeBean> = SearchTypeBeanCreator()
    }
    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // SearchTypeBeanCreator reads these values by position, so this write order is the parcel
        // format.
        out.writeString(icon)
        out.writeString(name)
        out.writeString(desc)
        out.writeString(type)
        // The Boolean is stored as 1 or 0, and the creator reads any nonzero int back as true.
        out.writeInt(if (isFeed) 1 else 0)

    }
    // endregion
}
