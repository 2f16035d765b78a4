/*
 * Wraps a single play auth string and writes it into a Parcel for VideoPlayAuthCreator to read
 * back.
 */
package cn.com.cybetix.soda.app.story.aliyun.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class VideoPlayAuth(val playAuth: String) : Entity {

    // region Parcelable

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlayAuth> = VideoPlayAuthCreator()
    }
    override fun describeContents(): Int {

        // Zero means the parcel holds no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playAuth)    }
    // endregion
}
