/*
 * Holds the same comment payload as GroupTopicComment, but with Photo objects instead of picture
 * strings, so the list is parcelled by hand. writeToParcel writes a count and then each Photo's
 * fields inline. The creator reads that count and rebuilds each Photo through Photo.CREATOR, so
 * both sides must keep the same order.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.request

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.Gson

data class GroupTopicCommentRequest(var text: String, var replyedToUserID: Long, var commentType: Long, var topic_id: Long, var pics: ArrayList<Photo>) : Entity, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupTopicCommentRequest> = GroupTopicCommentRequestCreator()
    }

    fun toJson(gson: Gson): String = gson.toJson(this)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeLong(replyedToUserID)
        out.writeLong(commentType)
        out.writeLong(topic_id)
        // The count tells the reader how many Photo records follow; for an empty list it is 0, and
        // the read loop runs zero times.
        out.writeInt(pics.size)
        pics.forEach {
            // No type marker is written before each Photo, so the reader assumes every element is
            // a Photo.
            it.writeToParcel(out, flags)
        }
    }

    class GroupTopicCommentRequestCreator : Parcelable.Creator<GroupTopicCommentRequest> {
        override fun createFromParcel(`in`: Parcel): GroupTopicCommentRequest {
            val text = `in`.readString()!!
            val replyedToUserID = `in`.readLong()
            val commentType = `in`.readLong()
            val topic_id = `in`.readLong()
            val list: ArrayList<Photo> = arrayListOf()
            val size = `in`.readInt()
            for (i in 0 until size) {
                list.add(Photo.CREATOR.createFromParcel(`in`))
            }
            return GroupTopicCommentRequest(text, replyedToUserID, commentType, topic_id, list)
        }

        override fun newArray(size: Int): Array<GroupTopicCommentRequest?> = arrayOfNulls(size)
    }
}
