/*
 * Carries a topic comment's text, reply target, type, topic id and picture strings, and either
 * turns them into JSON with a Gson the caller passes in or moves them through a Parcel. Parcel
 * fields carry no names, so writeToParcel and the creator must keep the same field order.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.request

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.Gson

open class GroupTopicComment(var text: String, var replyedToUserID: Long, var commentType: Long, var topic_id: Long, var pics: ArrayList<String>) : Entity, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupTopicComment> = GroupTopicCommentCreator()
    }

    /**
     * By default Gson uses the property names as JSON keys, so renaming a property changes the
     * JSON output.
     */
    fun toJson(gson: Gson): String = gson.toJson(this)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeLong(replyedToUserID)
        out.writeLong(commentType)
        out.writeLong(topic_id)
        out.writeStringList(pics)
    }

    class GroupTopicCommentCreator : Parcelable.Creator<GroupTopicComment> {
        override fun createFromParcel(`in`: Parcel): GroupTopicComment {
            val text = `in`.readString()!!
            val replyedToUserID = `in`.readLong()
            val commentType = `in`.readLong()
            val topic_id = `in`.readLong()
            // createStringArrayList reads back the length-prefixed list that writeStringList
            // wrote.
            val pics = `in`.createStringArrayList()!!
            return GroupTopicComment(text, replyedToUserID, commentType, topic_id, pics)
        }

        override fun newArray(size: Int): Array<GroupTopicComment?> = arrayOfNulls(size)
    }
}
