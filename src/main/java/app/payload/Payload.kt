/*
 * Carries a title, count, subtitle, id and url across a Parcel. Each nullable number is written as
 * an int flag, 0 for null and 1 for present, followed by the value when present. ParcelCreator
 * reads the fields back in exactly the write order, so changing one side without the other
 * misreads every later field.
 */
package app.payload

import android.os.Parcel
import android.os.Parcelable

class Payload(title: String?, count: Int?, subtitle: String?, id: Long?, url: String?) :
    Parcelable {

    val subtitle: String?
    val title: String?
    val url: String?
    val count: Int?
    val id: Long?

    // Parcelable
    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Example: a null count writes only a 0, while a count of 5 writes 1 and then 5.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        dest.writeString(subtitle)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(url)
    }

    // Creator
    class ParcelCreator : Parcelable.Creator<Payload> {

        override fun createFromParcel(payload: Parcel): Payload {
            val title: String? = payload.readString()
            val count: Int?
            if (payload.readInt() == 0) {
                count = null
            } else {
                count = payload.readInt()
            }
            val subtitle: String? = payload.readString()
            var time: Long? = null
            if (payload.readInt() == 0) {
                time = null
            } else {
                time = payload.readLong()
            }
            val url: String? = payload.readString()
            return Payload(title, count, subtitle, time, url)
        }

        override fun newArray(size: Int): Array<Payload?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = ParcelCreator()
    }

    init {
        this.title = title
        this.count = count
        this.subtitle = subtitle
        this.id = id
        this.url = url
    }

}
