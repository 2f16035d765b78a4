/*
 * Wraps the "video_id" returned after a video upload. The parcel body is just that one string.
 */
package cn.com.cybetix.soda.app.entity.response

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

class UploadVideoResponse(
        @SerializedName("video_id")
        val videoId: String
):Entity, Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(videoId)
    }

    class Creator : Parcelable.Creator<UploadVideoResponse> {
        override fun createFromParcel(parcel: Parcel): UploadVideoResponse {
           // Creator reads back with a single readString, matching the single writeString in
           // writeToParcel.
           return UploadVideoResponse(
                   videoId = parcel.readString()
           )

        }

        override fun newArray(size: Int): Array<UploadVideoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadVideoResponse> = Creator()
    }
}
