/*
 * Holds a request to create a group topic, with title, content, optional pictures and vote
 * options, and converts it to JSON or to and from a Parcel. The parcel layout is positional: group
 * id, type, title and content, then a 0/1 marker for pictures, followed by their count and items
 * only when the marker is 1, then the vote count and each option. CreatePublishCreator reads the
 * values back in exactly that order. Null and empty pictures stay distinct: null writes only 0,
 * while an empty list writes 1 and then 0.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.request

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.group.entity.VoteOption
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.Gson

data class GroupTopicCreatePublish(var group_id : String,var topic_type : Int,var topic_title : String,var topic_content:String,var pics:ArrayList<GroupPic>?,var votes:ArrayList<VoteOption>) : Entity {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Gson passed in decides the output; with no annotations here, keys follow property names
     * such as group_id.
     */
    fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group_id)
        parcel.writeInt(topic_type)
        parcel.writeString(topic_title)
        parcel.writeString(topic_content)
        parcel.let {
            if (pics == null){
                it.writeInt(0)
            }else{
                it.writeInt(1)
                it.writeInt(pics!!.size)
                pics!!.forEach { pic ->
                    pic.writeToParcel(parcel,flags)
                }
            }
        }

        // Votes are not nullable, so their count is always written with no marker; an empty list
        // writes just 0.
        parcel.writeInt(votes.size)
        votes.forEach {
            it.writeToParcel(parcel,flags)
        }
    }
    class CreatePublishCreator : Parcelable.Creator<GroupTopicCreatePublish> {
        override fun createFromParcel(source: Parcel): GroupTopicCreatePublish {
            // Each of the three strings throws on read if a null was stored at its position.
            val group_id = source.readString()!!
            val topic_type = source.readInt()
            val topic_title = source.readString()!!
            val topic_content = source.readString()!!
            // A 0 marker leaves pics null and reads nothing more for pictures, so the next int is
            // the vote count.
            val pics = if (source.readInt() == 0){
                null
            }else{
                val size = source.readInt()
                val list:ArrayList<GroupPic> = ArrayList(size)
                for (i in 0 until size) {
                    // Each picture is rebuilt by GroupPic's own creator, which must read exactly
                    // what GroupPic.writeToParcel wrote.
                    val pic: GroupPic = GroupPic.CREATOR.createFromParcel(source)
                    list.add(pic)
                }
                list
            }
            val size = source.readInt()
            val votes: ArrayList<VoteOption> = ArrayList(size)
            for (i in 0 until size) {
                // VoteOption entries are decoded in the order they were written, so the options
                // keep their order.
                val option: VoteOption = VoteOption.CREATOR.createFromParcel(source)
                votes.add(option)
            }
            return GroupTopicCreatePublish(group_id, topic_type, topic_title, topic_content, pics, votes)
        }

        override fun newArray(size: Int): Array<GroupTopicCreatePublish?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupTopicCreatePublish> = CreatePublishCreator()
    }
}
