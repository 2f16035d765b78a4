/*
 * A topic group record that Gson fills from JSON keys given by the SerializedName annotations,
 * some of which also accept an alternate key, and that can be sent through an Android Parcel.
 * writeToParcel flattens every field into the Parcel, and the nested Creator rebuilds the object
 * by reading the values back in the same order and passing them straight to the constructor. The
 * beginColor, endColor, topics and newUpdateCount values each start with a 0/1 presence flag, so a
 * null value survives the round trip.
 */
package cn.com.cybetix.soda.framework.evolution.entity.group

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName

data class TopicGroup(val avatar: String?,
                      @SerializedName("begin_color") val beginColor: SDColor?,
                      val cover: String?,
                      val desc: String?,
                      @SerializedName("end_color") val endColor: SDColor?,
                      @SerializedName("group_name") val name: String?,
                      @SerializedName("group_title") val title: String?,
                      @SerializedName("group_type") val type: Int = 0,
                      val id: Long = 0,
                      @SerializedName("member_avatars") val memberAvatars: Array<String?>?,
                      @SerializedName("member_count") val memberCount: Int = 0,
                      @SerializedName("member_tips") val memberTips: String?,
                      @SerializedName("relation_ship") var relation: Int = 0,
                      @SerializedName("topic_count") val topicCount: Int = 0,
                      @SerializedName("update_count") var updateCount: Int = 0,
                      val voteUpdateThresh: Int = 0,
                      @SerializedName("exposed_topics") val topics: Array<TopicInfo>?,
                      val groupInfoType: Int = 0,
                      @SerializedName("new_update_count") val newUpdateCount: Int? = 0,
                      val groupBannerUrl: String? = "",
                      @SerializedName(value = "end_date", alternate = ["endDate"]) val endDate: String? = "",
                      val groupSmallBanner: String? = "",
                      val groupHeaderUrl: String? = "",
                      val header: String? = null,
                      @SerializedName(value = "commentSort", alternate = ["comment_sort"]) val sort: Int = 0) : Entity {

    // Returning 0 declares that the parcelled data holds no special objects such as file
    // descriptors.
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(avatar)
            // Layout is a flag, then the color's own data when present: 0 means null, and 1 means
            // SDColor.CREATOR reads the color that follows.
            if (beginColor == null) writeInt(0) else {
                writeInt(1)
                beginColor.writeToParcel(this, flags)
            }
            writeString(cover)
            writeString(desc)
            if (endColor == null) writeInt(0) else {
                writeInt(1)
                endColor.writeToParcel(this, flags)
            }
            writeString(name)
            writeString(title)
            writeInt(type)
            writeLong(id)
            // The Parcel writes the array length first, and a null array is written so that
            // createStringArray gives back null.
            writeStringArray(memberAvatars)
            writeInt(memberCount)
            writeString(memberTips)
            writeInt(relation)
            writeInt(topicCount)
            writeInt(updateCount)
            writeInt(voteUpdateThresh)
            // Layout is a flag, then the count, then each TopicInfo in turn. For two topics the
            // writer puts 1, 2, topic0, topic1, while null writes a single 0. An empty array
            // writes 1, 0 and is read back as an empty array, not null.
            if (topics == null) writeInt(0) else {
                writeInt(1)
                // This local shadows the topicCount property: it is the array size, not the value
                // written as topicCount earlier.
                val topicCount = topics.size
                writeInt(topicCount)
                topics
                        .forEach { it.writeToParcel(this, flags) }
            }
            writeInt(groupInfoType)
            // The flag keeps a null count apart from a real 0 when the object is read back.
            if (newUpdateCount == null) writeInt(0) else {
                writeInt(1)
                writeInt(newUpdateCount)
            }
            writeString(groupBannerUrl)
            writeString(endDate)
            writeString(groupSmallBanner)
            writeString(groupHeaderUrl)
            writeString(header)
            // sort is written last, and the reader ends with a matching readInt. A new field must
            // be added at the same position in both writeToParcel and createFromParcel.
            writeInt(sort)

        }
    }

    // Each read is passed as a positional constructor argument, so the reads must follow both the
    // write order and the order of the constructor parameters.
    class Creator : Parcelable.Creator<TopicGroup> {
        override fun createFromParcel(parcel: Parcel): TopicGroup {
            // Reads the fields in the order writeToParcel wrote them
            return TopicGroup(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else SDColor.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else SDColor.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.createStringArray(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Array(parcel.readInt()) { TopicInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls, letting the Parcel code fill in the slots.
         */
        override fun newArray(size: Int): Array<TopicGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TopicGroup> = Creator()
    }

}
