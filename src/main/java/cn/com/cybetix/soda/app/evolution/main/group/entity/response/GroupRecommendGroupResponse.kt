/*
 * Wraps an optional list of TopicGroup items and flattens it into a Parcel and back. writeToParcel
 * and the creator share one layout. It is a presence flag and then, when the list exists, a count
 * followed by each group's own parcel data in list order.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup

data class GroupRecommendGroupResponse(
    val headGroupList: ArrayList<TopicGroup>?
) : Entity {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list is stored as the single flag 0, so it reads back as null. An empty list
        // writes 1 and then a size of 0, so it reads back empty.
        if (headGroupList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(headGroupList.size)
            for (item in headGroupList) {
                item.writeToParcel(out, flags)
            }
        }
    }

    class GroupRecommendGroupResponseCreator : Parcelable.Creator<GroupRecommendGroupResponse> {

        override fun createFromParcel(source: Parcel): GroupRecommendGroupResponse {
            return GroupRecommendGroupResponse(
                if (source.readInt() == 0) null else ArrayList<TopicGroup>().also {
                    val size = source.readInt()
                    // Reserves room for the known count so the add loop does not regrow the list.
                    it.ensureCapacity(size)
                    for (i in 0 until size) {
                        it.add(TopicGroup.CREATOR.createFromParcel(source))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GroupRecommendGroupResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupRecommendGroupResponse> =
            GroupRecommendGroupResponseCreator()
    }
}
