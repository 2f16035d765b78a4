/*
 * Holds the filter settings for the recommended-friend feed: a filter type, an optional age range,
 * whether all hobbies count, and one chosen hobby. It is passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and FilterCreator.createFromParcel
 * reads them back in that same order. isDefault tells whether the settings narrow nothing beyond
 * the default or hobby type.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

data class FeedRecommendFriendFilter(
    val type: Int = TYPE_DEFAULT,
    val ageMin: Int? = null,
    val ageMax: Int? = null,
    val isAllHobby: Int? = 0,
    val hobbyId: Long? = null,
    val hobby: String? = null
) : Parcelable, RawEntity {

    override fun describeContents(): Int = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // type is never null, so it is written with no presence flag and is read back first.
        dest.writeInt(type)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (ageMin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ageMin)
        }
        if (ageMax == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ageMax)
        }
        if (isAllHobby == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isAllHobby)
        }
        if (hobbyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(hobbyId)
        }
        // Parcel.writeString accepts null itself, so hobby needs no separate flag.
        dest.writeString(hobby)
    }

    class FilterCreator : Parcelable.Creator<FeedRecommendFriendFilter> {
        /**
         * Kotlin evaluates the arguments left to right, so each flag is read before its value. The
         * read order must match writeToParcel field for field, or every later value will shift.
         */
        override fun createFromParcel(source: Parcel): FeedRecommendFriendFilter =
            FeedRecommendFriendFilter(
                source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString()
            )


        override fun newArray(size: Int): Array<FeedRecommendFriendFilter?> = arrayOfNulls(size)
    }

    companion object {
        const val TYPE_DEFAULT = 0

        const val TYPE_HOBBY = 1

        const val TYPE_CITY = 2

        const val TYPE_ONLINE = 3

        @JvmField
        val CREATOR: Parcelable.Creator<FeedRecommendFriendFilter> = FilterCreator()
    }

    /**
     * For example, TYPE_HOBBY with ageMin 0, ageMax 999 and isAllHobby 0 gives true. TYPE_CITY
     * with the same ages gives false. A null isAllHobby, which can come back from a parcel, also
     * gives false.
     */
    fun isDefault(): Boolean {
        return (this.type == TYPE_DEFAULT || this.type == TYPE_HOBBY) &&
                (this.ageMin == null || this.ageMin == 0) &&
                (this.ageMax == null || this.ageMax == 999) &&
                this.isAllHobby == 0
    }

}
