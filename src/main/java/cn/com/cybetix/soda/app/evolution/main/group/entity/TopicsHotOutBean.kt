/*
 * Carries an optional head URL string and an optional list of TopicInfo through a Parcel.
 * writeToParcel writes the string and a presence flag, then, when the list exists, a count and
 * each TopicInfo's own data. TopicsHotOutBeanCreator reads these back in the same order. It
 * restores null when the flag is 0 and otherwise rebuilds the items through TopicInfo.CREATOR.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo

data class TopicsHotOutBean(
    val headUrl: String?,
    val topicBasicInfoList: ArrayList<TopicInfo>?
):Entity {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headUrl)
        // A leading 0/1 flag marks whether the list is present
        if (topicBasicInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(topicBasicInfoList.size)
            // The loop variable shadows the property of the same name, so inside the body it
            // refers to a single TopicInfo, not the list.
            for (topicBasicInfoList in topicBasicInfoList) {
                topicBasicInfoList.writeToParcel(dest, flags)
            }
        }
    }

    class TopicsHotOutBeanCreator : Parcelable.Creator<TopicsHotOutBean> {
        override fun createFromParcel(parcel: Parcel): TopicsHotOutBean {
            val headUrl = parcel.readString()
            val topicBasicInfoList: ArrayList<TopicInfo>?
            if (parcel.readInt() == 0) {
                topicBasicInfoList = null
            } else {
                val size: Int = parcel.readInt()
                topicBasicInfoList = ArrayList(size)
                for (i in 0 until size) {
                    topicBasicInfoList.add(TopicInfo.CREATOR.createFromParcel(parcel))
                }
            }
            return TopicsHotOutBean(
                headUrl,
                topicBasicInfoList
            )
        }

        override fun newArray(size: Int): Array<TopicsHotOutBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicsHotOutBean> = TopicsHotOutBeanCreator()
    }
}
