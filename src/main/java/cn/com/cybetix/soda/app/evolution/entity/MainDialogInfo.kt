/*
 * MainDialogInfo holds the content of a dialog: text, an image URL, two buttons each with a title,
 * optional color and goto string, plus start and end times. It is sent through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order. Any field added or moved must change on both sides at once.
 */
package cn.com.cybetix.soda.app.evolution.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

data class MainDialogInfo(val id: Long, val title: String?, val content: String?, val imageUrl: String?,
                          val firstButtonTitle: String?, val firstButtonColor: SDColor?, val firstButtonGoto: String?,
                          val secondButtonTitle: String?, val secondButtonColor: SDColor?, val secondButtonGoto: String?,
                          val startTime: Long, val endTime: Long) : RawEntity, Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<MainDialogInfo> {
        override fun newArray(size: Int): Array<out MainDialogInfo?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): MainDialogInfo {
            // The read order mirrors writeToParcel. Before each color, an int flag decides the
            // next step: 0 yields null, and any other value lets SDColor.CREATOR consume the
            // color's int and string.
            return MainDialogInfo(source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else SDColor.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else SDColor.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readLong(),
                    source.readLong())
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel,  flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(imageUrl)
        dest.writeString(firstButtonTitle)
        // SDColor's own parcel form cannot express absence, so a 0/1 marker is written first. On
        // 0, no color fields follow.
        if (firstButtonColor == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            firstButtonColor.writeToParcel(dest, flags)
        }
        dest.writeString(firstButtonGoto)
        dest.writeString(secondButtonTitle)
        if (secondButtonColor == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            secondButtonColor.writeToParcel(dest, flags)
        }
        dest.writeString(secondButtonGoto)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
    }
}
