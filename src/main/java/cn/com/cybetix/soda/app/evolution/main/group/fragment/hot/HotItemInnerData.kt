/*
 * Parcelable holder for an optional list of TopicInfo. writeToParcel writes the list as a presence
 * flag, then a count, then each element, and CREATOR.createFromParcel reads those values back in
 * the same order to rebuild the holder, so the two methods must stay in step.
 */
package cn.com.cybetix.soda.app.evolution.main.group.fragment.hot

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo

import java.util.ArrayList

class HotItemInnerData(
    val topicInfoList: List<TopicInfo>?
) : Entity {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The written layout is an int flag (0 for a null list, 1 otherwise) and, only when the flag
     * is 1, the element count followed by each TopicInfo's own parcel data. For example, a
     * two-topic list writes 1, 2 and then two TopicInfo records.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (topicInfoList) {
            null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                dest.writeInt(topicInfoList.size)
                topicInfoList.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotItemInnerData> {
            override fun createFromParcel(parcel: Parcel): HotItemInnerData {
                // Any nonzero flag counts as present, so an empty list is written as 1, 0 and
                // comes back as an empty list rather than null.
                val topicInfoList = parcel.readInt().let { flag ->
                    when (flag) {
                        0 -> null
                        else -> {
                            val size = parcel.readInt()
                            // Each element is read through TopicInfo.CREATOR, which must consume
                            // exactly what TopicInfo.writeToParcel wrote so that the next element
                            // starts at the right position.
                            ArrayList<TopicInfo>(size).apply {
                                repeat(size) {
                                    this.add(
                                        TopicInfo.CREATOR.createFromParcel(parcel)
                                    )
                                }
                            }
                        }
                    }
                }
                return HotItemInnerData(
                    topicInfoList = topicInfoList
                )
            }

            override fun newArray(size: Int): Array<HotItemInnerData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
