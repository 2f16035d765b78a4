/*
 * Holds an optional list of users with a title and subtitle, plus private recommendation
 * parameters that are only exposed by packing them into a Payload for a follow-up request. The
 * class is Parcelable, so it can be passed between Android components. writeToParcel writes the
 * fields in a fixed order, using 0/1 flags for the nullable list, Int and Long. CREATOR reads them
 * back in that same order, so any change to one side must be made to the other.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity.response

import android.os.Parcel
import android.os.Parcelable
import app.payload.Payload
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

class RecommendUserAfterPublishFeedResponse : RawEntity, Parcelable {

    @SerializedName("userList")
    val userList: List<UserInfo>?
    val title: String?
    val subtitle: String?
    private val recommendCase: Int?

    private val mediaType: String?
    private val resourceId: Long?
    private val city: String? //城市

    constructor(
        userList: List<UserInfo>?,
        title: String?,
        subtitle: String?,
        recommendCase: Int?,
        mediaType: String?,
        resourceId: Long?,
        city: String?
    ) {
        this.userList = userList
        this.title = title
        this.subtitle = subtitle
        this.recommendCase = recommendCase
        this.mediaType = mediaType
        this.resourceId = resourceId
        this.city = city
    }

    /**
     * Joins the user ids with commas, so ids 3 and 7 give "3,7"; a null list yields null.
     */
    private fun getUserIdList(): String? {
        return userList?.joinToString(",") {
            it.id.toString()
        }
    }

    /**
     * Passes the joined ids and the four private fields to Payload by position, so this argument
     * order must match Payload's parameter order.
     */
    fun getRecommendUserRequest(): Payload {
        return Payload(
            getUserIdList(), recommendCase, mediaType, resourceId, city
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores no field names, so this write order and each presence flag must mirror
     * createFromParcel exactly. The strings need no flag because writeString records null itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (userList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = userList.size
            // The size is written before the items so the reader knows how many UserInfo entries
            // to rebuild.
            out.writeInt(size)
            userList.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(title)
        out.writeString(subtitle)
        if (recommendCase == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(recommendCase!!)
        }
        out.writeString(mediaType)
        if (resourceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(resourceId!!)
        }
        out.writeString(city)
    }

    companion object CREATOR : Parcelable.Creator<RecommendUserAfterPublishFeedResponse> {
        override fun createFromParcel(parcel: Parcel): RecommendUserAfterPublishFeedResponse {
            // A leading flag of 0 marks a null list, otherwise the size and the items follow
            val userList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<UserInfo>(size)
                repeat(size) {
                    list.add(UserInfo.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Kotlin evaluates these arguments left to right, so each read consumes the parcel in
            // the order writeToParcel wrote it; for example, a 0 flag before recommendCase yields
            // null without reading an Int.
            return RecommendUserAfterPublishFeedResponse(
                userList,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecommendUserAfterPublishFeedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
