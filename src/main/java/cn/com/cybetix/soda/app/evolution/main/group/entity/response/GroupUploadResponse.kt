/*
 * Carries the content and cover URLs of a group upload response and parcels them as two strings.
 * The content URL comes first, and the creator reads them back in that same order.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class GroupUploadResponse(
    val content_url: String,
    val cover_url: String,
) : Entity {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content_url)
        out.writeString(cover_url)
    }

    class GroupUploadResponseCreator : Parcelable.Creator<GroupUploadResponse> {

        override fun createFromParcel(source: Parcel): GroupUploadResponse {
            return GroupUploadResponse(
                content_url = source.readString()!!,
                cover_url = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GroupUploadResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupUploadResponse> = GroupUploadResponseCreator()
    }
}
