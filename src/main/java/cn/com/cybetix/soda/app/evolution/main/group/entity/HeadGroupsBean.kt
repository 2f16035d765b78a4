/*
 * Wraps a non-null list of TopicGroup for passing through a Parcel. The list is written as a count
 * followed by each group's own parcel data. The creator reads the count, then rebuilds that many
 * groups through TopicGroup.CREATOR in the same order.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup

class HeadGroupsBean(
    val topicGroupList: List<TopicGroup>
):Entity {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No presence flag is written because the list parameter is non-null; an empty list writes
        // just 0.
        dest.writeInt(topicGroupList.size)
        for (topicGroup in topicGroupList) {
            topicGroup.writeToParcel(dest, flags)
        }
    }

    class HeadGroupsBeanCreator : Parcelable.Creator<HeadGroupsBean> {
        override fun createFromParcel(parcel: Parcel): HeadGroupsBean {
            val size = parcel.readInt()
            val topicGroupList = ArrayList<TopicGroup>(size)
            for (i in 0 until size) {
                topicGroupList.add(TopicGroup.CREATOR.createFromParcel(parcel))
            }
            return HeadGroupsBean(
                topicGroupList
            )
        }

        override fun newArray(size: Int): Array<HeadGroupsBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeadGroupsBean> = HeadGroupsBeanCreator()
    }
}
