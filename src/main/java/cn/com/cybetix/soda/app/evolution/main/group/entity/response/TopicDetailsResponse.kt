/*
 * Holds a topic's basic info, its content and a join flag, read from JSON through the Gson field
 * names, and flattens them into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must agree on the exact order: a presence int before each nullable
 * object, then isJoined.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo

import com.google.gson.annotations.SerializedName

data class TopicDetailsResponse(
        @SerializedName("topic_basic_info")
        val topicInfo: TopicInfo?,
        @SerializedName("topic_content")
        val topicContent: TopicContent?,
        val isJoined: Int
) : Entity {

    /**
     * 从TopicInfo所属小组中提取出group_id
     */
    fun getGroupId(): Long = topicInfo?.belongGroup?.id ?: -1L

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 tells the reader whether an object follows, so a null topicInfo writes
        // only the single int 0.
        if (topicInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            topicInfo.writeToParcel(parcel, flags)
        }
        if (topicContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            topicContent.writeToParcel(parcel, flags)
        }
        parcel.writeInt(isJoined)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): TopicDetailsResponse {
            // Arguments are evaluated left to right, so each presence readInt is consumed just
            // before the object it guards, matching the write order.
            return TopicDetailsResponse(
                    if (parcel.readInt() == 0) null else TopicInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TopicContent.CREATOR.createFromParcel(parcel),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<TopicDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
