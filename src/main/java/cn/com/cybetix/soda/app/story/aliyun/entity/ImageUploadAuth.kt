/*
 * Carries an image id, image URL, upload address and upload auth string, and writes all four into
 * a Parcel that ImageUploadAuthCreator reads back.
 */
package cn.com.cybetix.soda.app.story.aliyun.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class ImageUploadAuth(val imageId: String, val imageURL: String, val uploadAddress: String, val uploadAuth: String) : Entity {

    // region Parcelable

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUploadAuth> = ImageUploadAuthCreator()
    }
    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The creator reads these four strings by position, so swapping two writes would silently
        // swap the fields on the other side.
        out.writeString(imageId)
        out.writeString(imageURL)
        out.writeString(uploadAddress)
        out.writeString(uploadAuth)

    }
    // endregion
}
