/*
 * Holds a video id, upload address and upload auth, and writes the three strings into a Parcel for
 * VideoUploadAuthCreator.
 */
package cn.com.cybetix.soda.app.story.aliyun.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class VideoUploadAuth(val videoId: String, val uploadAddress: String, val uploadAuth: String) : Entity {

    // region Parcelable

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoUploadAuth> = VideoUploadAuthCreator()
    }

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The creator reads three strings by position, so this order is the format.
        out.writeString(videoId)
        out.writeString(uploadAddress)
        out.writeString(uploadAuth)

    }
    // endregion
}
