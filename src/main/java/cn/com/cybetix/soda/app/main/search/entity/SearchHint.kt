/*
 * Carries a search hint text, an optional route action and an int hint type, and is written to and
 * read from Android Parcels. writeToParcel emits hint, then a 0 or 1 flag followed by the action
 * body when present, then hintType. SearchHintCreator reads these back in that same order.
 */
package cn.com.cybetix.soda.app.main.search.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class SearchHint(
    val hint: String?,
    val gotoAction: RouteActionBean?,
    val hintType: Int
) : Entity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hint)
        // The flag tells the reader whether RouteActionBean data follows; a null action writes
        // just 0.
        if (null == gotoAction) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            gotoAction.writeToParcel(out, flags)
        }
        out.writeInt(hintType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchHint> = SearchHintCreator()
    }

    class SearchHintCreator : Parcelable.Creator<SearchHint> {
        /**
         * Argument order mirrors writeToParcel, so changing one side requires the same change on
         * the other.
         */
        override fun createFromParcel(parcel: Parcel): SearchHint {
            return SearchHint(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    RouteActionBean.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SearchHint?> {
            return arrayOfNulls(size)
        }
    }
}
