/*
 * Holds the fields of a new group topic (group id, type, title, content, picture strings and vote
 * strings) and moves them through a Parcel. Writing and reading follow the same fixed order: a
 * long, an int, two strings, then two string lists. Any added field must go in at the same
 * position on both sides.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class GroupTopicCreate(
    var group_id: Long,
    var topic_type: Int,
    var topic_title: String,
    var topic_content: String,
    var pics: ArrayList<String>,
    var votes: ArrayList<String>
) : Entity {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(group_id)
        dest.writeInt(topic_type)
        dest.writeString(topic_title)
        dest.writeString(topic_content)
        dest.writeStringList(pics)
        dest.writeStringList(votes)
    }

    class GroupTopicParcelCreator : Parcelable.Creator<GroupTopicCreate> {
        override fun createFromParcel(parcel: Parcel): GroupTopicCreate {
            return GroupTopicCreate(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<GroupTopicCreate?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupTopicCreate> = GroupTopicParcelCreator()
    }
}
