/*
 * Pairs a local URL string with an ImageUploadAuth and passes both through a Parcel; the auth
 * object's fields are written inline after the string and read back by its own CREATOR.
 */
package cn.com.cybetix.soda.app.main.feed.video

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.story.aliyun.entity.ImageUploadAuth
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class VideoZipBean(val localUrl:String?,val imageUploadAuth:ImageUploadAuth) : Entity {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(localUrl)
        imageUploadAuth.writeToParcel(out,flags)
    }

    override fun toJson(pretty: Boolean): String = super.toJson(pretty)


    /**
     * Naming the companion CREATOR gives it the static field name that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<VideoZipBean> {
        override fun createFromParcel(parcel: Parcel): VideoZipBean {
            val localUrl = parcel.readString()
            val imageUploadAuth = ImageUploadAuth.CREATOR.createFromParcel(parcel)
            return VideoZipBean(localUrl,imageUploadAuth)
        }

        override fun newArray(size: Int): Array<VideoZipBean?> {
            return arrayOfNulls(size)
        }
    }
}
