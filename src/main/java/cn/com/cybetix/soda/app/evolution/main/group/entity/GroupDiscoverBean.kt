/*
 * Moves a type code, an optional list of TopicGroup, a show-all flag and two optional strings
 * through an Android Parcel. writeToParcel and GroupDiscoverBeanCreator.createFromParcel must
 * match field for field in order. Each group is written by TopicGroup's own writeToParcel and read
 * back through TopicGroup.CREATOR.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup

data class GroupDiscoverBean(
    val type: Int,
    val groupsList: ArrayList<TopicGroup>?,
    val showAll: Boolean,
    val moduleName:String?,
    val descriptionUrl:String?
):Entity {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        // A leading 0/1 flag marks whether the list is present
        if (groupsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items so the reader knows how many TopicGroup records to
            // consume; for example, two groups write 1, then 2, then both groups' fields.
            dest.writeInt(groupsList.size)
            for (groups in groupsList) {
                groups.writeToParcel(dest, flags)
            }
        }
        // The boolean is stored as an int: true becomes 1, and the reader treats any non-zero
        // value as true.
        dest.writeInt(if (showAll) 1 else 0)
        dest.writeString(moduleName)
        dest.writeString(descriptionUrl)
    }

    class GroupDiscoverBeanCreator : Parcelable.Creator<GroupDiscoverBean> {
        override fun createFromParcel(parcel: Parcel): GroupDiscoverBean {
            val type = parcel.readInt()
            val groupsList: ArrayList<TopicGroup>?
            if (parcel.readInt() == 0) {
                groupsList = null
            } else {
                val size: Int = parcel.readInt()
                groupsList = ArrayList(size)
                for (i in 0 until size) {
                    groupsList.add(TopicGroup.CREATOR.createFromParcel(parcel))
                }
            }
            val showAll = parcel.readInt() != 0
            val moduleName = parcel.readString()
            val descriptionUrl = parcel.readString()

            return GroupDiscoverBean(
                type,
                groupsList,
                showAll,
                moduleName,
                descriptionUrl
            )
        }

        override fun newArray(size: Int): Array<GroupDiscoverBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupDiscoverBean> = GroupDiscoverBeanCreator()
    }
}
