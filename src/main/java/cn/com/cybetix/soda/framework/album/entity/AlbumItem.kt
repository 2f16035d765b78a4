/*
 * Holds one media file row (id, name, mime type, path, size, duration) that can be built from a
 * cursor and passed through a Parcel. writeToParcel and ParcelCreator.createFromParcel must keep
 * the same field order (id, name, mimeType, path, size, duration), or values shift into the wrong
 * fields.
 */
package cn.com.cybetix.soda.framework.album.entity

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class AlbumItem(
    val id: Long, val name: String, val mimeType: String,
    val path: String, val size: Long, val duration: Long
) : Entity {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(mimeType)
        parcel.writeString(path)
        parcel.writeLong(size)
        parcel.writeLong(duration)
    }

    /**
     * Checks only the mime prefix: "video/mp4" gives true, while "image/jpeg" and an empty
     * mimeType give false.
     */
    fun isVideo(): Boolean {
        return this.mimeType.startsWith("video")
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AlbumItem> = ParcelCreator()

        /**
         * Null string columns become empty strings, so the non-null fields hold. A null cursor
         * throws instead of returning an item.
         */
        fun fromCursor(cursor: Cursor?): AlbumItem {
            if (cursor == null) {
                throw NullPointerException("the cursor is null")
            }
            return AlbumItem(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("_display_name")).orEmpty(),
                cursor.getString(cursor.getColumnIndex("mime_type")).orEmpty(),
                cursor.getString(cursor.getColumnIndex("_data")).orEmpty(),
                cursor.getLong(cursor.getColumnIndex("_size")),
                cursor.getLong(cursor.getColumnIndex("duration"))
            )
        }
    }

    class ParcelCreator : Parcelable.Creator<AlbumItem> {
        /**
         * The non-null assertions hold for parcels written by writeToParcel, which always writes
         * non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): AlbumItem {
            return AlbumItem(
                parcel.readLong(), parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readLong(), parcel.readLong()
            )
        }

        override fun newArray(i: Int): Array<AlbumItem?> {
            return arrayOfNulls(i)
        }

    }
}
