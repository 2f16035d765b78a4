/*
 * Describes a reply to one comment: the replied comment, an optional user being replied to, the
 * owning comment and topic, and picture strings, sent as JSON or through a Parcel. The nullable
 * replyedToUserID is written with a flag int, so the reader knows whether a long follows.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.request

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.Gson

data class GroupTopicCommentToUser(
        var text: String,
        var replyedCommentID: Long,
        var replyedToUserID: Long?,
        var belongToCommentID: Long,
        var commentType: Int,
        var topic_id: Long,
        var pics: ArrayList<String>) : Entity, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupTopicCommentToUser> = GroupTopicCommentToUserCreator()
    }

    fun toJson(gson: Gson): String = gson.toJson(this)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeLong(replyedCommentID)
        // A flag of 0 means absent and nothing more is written for this field. For example, null
        // writes only int 0, while 42 writes int 1 and then long 42.
        if (replyedToUserID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(replyedToUserID!!)
        }
        out.writeLong(belongToCommentID)
        out.writeInt(commentType)
        out.writeLong(topic_id)
        out.writeStringList(pics)
    }

    class GroupTopicCommentToUserCreator : Parcelable.Creator<GroupTopicCommentToUser> {
        override fun createFromParcel(`in`: Parcel): GroupTopicCommentToUser {
            return GroupTopicCommentToUser(
                    `in`.readString()!!,
                    `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    `in`.readLong(),
                    `in`.readInt(),
                    `in`.readLong(),
                    `in`.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<GroupTopicCommentToUser?> = arrayOfNulls(size)
    }
}
