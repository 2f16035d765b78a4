/*
 * Holds comment paging data, a more-results flag and an optional comment id, and parcels both; a
 * null id becomes a 0 flag int, a present id a 1 followed by the long.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName

data class CommentExtraInfo(
    @field:SerializedName("has_more") val hasMore: Boolean,
    @field:SerializedName("break_comment_id") val breakCommentId: Long?
) : Entity {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (hasMore) 1 else 0)
        if (breakCommentId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(breakCommentId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentExtraInfo> = object : Parcelable.Creator<CommentExtraInfo> {
            override fun createFromParcel(parcel: Parcel) =
                CommentExtraInfo(parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<CommentExtraInfo>(size)
        }
    }
}
