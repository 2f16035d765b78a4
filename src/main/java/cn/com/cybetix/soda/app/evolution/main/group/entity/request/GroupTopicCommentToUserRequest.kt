/*
 * Carries a reply to a group topic comment, turned into JSON through a supplied Gson or written to
 * and rebuilt from an Android Parcel. The parcel layout is positional, so writeToParcel and
 * CommentToUserRequestCreator must agree field by field: text, replied comment id, a 0/1 marker
 * with the optional user id, parent comment id, type, topic id, then a photo count followed by
 * each photo.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.request

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.Gson

data class GroupTopicCommentToUserRequest(var text: String, var replyedCommentID: Long, var replyedToUserID: Long?, var belongToCommentID: Long, var commentType: Int, var topic_id: Long, var pics:ArrayList<Photo>) : Entity {

    /**
     * No naming annotations appear here, so the JSON keys follow the property names as written,
     * such as topic_id.
     */
    fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeLong(replyedCommentID)
        // Null writes only 0; a value such as 42 writes 1 and then 42, so the reader knows whether
        // a long follows.
        parcel.let {
            if (replyedToUserID == null){
                it.writeInt(0)
            }else{
                it.writeInt(1)
                parcel.writeLong(replyedToUserID!!)
            }
        }
        parcel.writeLong(belongToCommentID)
        parcel.writeInt(commentType)
        parcel.writeLong(topic_id)
        // The count comes first so the creator knows how many Photo entries to decode; an empty
        // list writes just 0.
        parcel.writeInt(pics.size)
        pics.forEach {
            it.writeToParcel(parcel,flags)
        }

    }
    class CommentToUserRequestCreator : Parcelable.Creator<GroupTopicCommentToUserRequest> {
        override fun createFromParcel(source: Parcel): GroupTopicCommentToUserRequest {
            // Throws if the parcel holds a null string at this position.
            val text = source.readString()!!
            val replyedCommentID = source.readLong()
            // Only a nonzero marker is followed by a long, matching the branch in writeToParcel.
            val replyedToUserID = if (source.readInt() == 0){
                null
            }else{
                source.readLong()
            }
            val belongToCommentID = source.readLong()
            val commentType = source.readInt()
            val topic_id = source.readLong()
            val size = source.readInt()
            val pics: ArrayList<Photo> = ArrayList(size)
            for (i in 0 until size) {
                // Photo's own creator must consume exactly what Photo.writeToParcel wrote, or
                // every later field would be misread.
                val examReport: Photo = Photo.CREATOR.createFromParcel(source)
                pics.add(examReport)
            }
            return GroupTopicCommentToUserRequest(text, replyedCommentID, replyedToUserID, belongToCommentID,commentType,topic_id,pics)
        }

        override fun newArray(size: Int): Array<GroupTopicCommentToUserRequest?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupTopicCommentToUserRequest> = CommentToUserRequestCreator()
    }

}
