/*
 * Rebuilds a VideoPlayAuth from a Parcel; newArray returns a null-filled array of the requested
 * size.
 */
package cn.com.cybetix.soda.app.story.aliyun.entity

import android.os.Parcel
import android.os.Parcelable

class VideoPlayAuthCreator : Parcelable.Creator<VideoPlayAuth> {

    // region Functions
    override fun createFromParcel(parcel: Parcel): VideoPlayAuth {

        // A null string in the parcel throws here because of !!.
        return VideoPlayAuth(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<VideoPlayAuth?> {
        return arrayOfNulls(size)
    }
}
