/*
 * Wraps an optional drawable name and resolves it to a resource id on demand, parcelling only the
 * name string.
 */
package cn.com.cybetix.soda.app.entity.tagbar

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import app.util.StringUtils

data class TagBarEmoji(private val name: String?) : Entity {

    /**
     * Looks the name up among the app's drawables on every call; a null or empty name gives 0, and
     * getIdentifier also returns 0 when no drawable has that name.
     */
    fun getResourceId(): Int {
        return when {
            StringUtils.isEmpty(name) -> 0
            else -> Utils.getContext().getResources().getIdentifier(name, "drawable", Utils.getContext().getPackageName())
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagBarEmoji> = Creator()
    }

    class Creator : Parcelable.Creator<TagBarEmoji> {
        override fun createFromParcel(parcel: Parcel): TagBarEmoji {
            return TagBarEmoji(parcel.readString())
        }

        override fun newArray(size: Int): Array<TagBarEmoji?> {
            return arrayOfNulls(size)
        }
    }
}
