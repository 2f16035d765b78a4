/*
 * Rebuilds a VideoUploadAuth from a Parcel and makes null-filled arrays of it.
 */
package cn.com.cybetix.soda.app.story.aliyun.entity

import android.os.Parcel
import android.os.Parcelable

class VideoUploadAuthCreator : Parcelable.Creator<VideoUploadAuth> {

    // region Functions
    override fun createFromParcel(parcel: Parcel): VideoUploadAuth {

        // Reads the three strings in the order they were written; any null among them throws
        // because of !!.
        return VideoUploadAuth(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<VideoUploadAuth?> {
        return arrayOfNulls(size)
    }
}
