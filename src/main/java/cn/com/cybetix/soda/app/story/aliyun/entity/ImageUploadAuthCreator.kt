/*
 * Rebuilds an ImageUploadAuth from a Parcel and makes null-filled arrays of it.
 */
package cn.com.cybetix.soda.app.story.aliyun.entity

import android.os.Parcel
import android.os.Parcelable

class ImageUploadAuthCreator : Parcelable.Creator<ImageUploadAuth> {

    // region Functions
    override fun createFromParcel(parcel: Parcel): ImageUploadAuth {

        // Every field is non-null, so each read is forced with !!, and a null string in the parcel
        // throws a NullPointerException here.
        return ImageUploadAuth(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ImageUploadAuth?> {
        return arrayOfNulls(size)
    }
}
