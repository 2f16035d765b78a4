/*
 * Models a topic record that Gson fills from JSON using the @SerializedName keys, and that can be
 * sent through an Android Parcel. writeToParcel writes every constructor field in declaration
 * order. Creator.createFromParcel reads them back in exactly that order, so any added, removed or
 * reordered field must change both places. Nullable objects and numbers are written as an int
 * presence flag, followed by their data only when the flag is 1. getTitle and getRequestTime give
 * normalized values instead of the raw fields.
 */
package cn.com.cybetix.soda.framework.evolution.entity.group

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicLikeStatusResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

import util.joinLines

/**
 * Gson accepts either the like_status key or the alternate likeStatus key for likeStatus;
 * likeStatus, groupId and requestTime are var, so they can change after parsing.
 */
data class TopicInfo(
	@SerializedName("comment_count")
	val commentCount: Int = 0,
	@SerializedName("belong_group")
	val belongGroup: TopicGroup? = null,
	val creator: UserInfo? = null,
	val deleted: Boolean = false,
	val hot: Int = 0,
	val id: Long = 0L,
	@SerializedName("last_reply")
	val lastReplyTime: Time? = null,
	@SerializedName("pub_time")
	val publishTime: Time? = null,
	@SerializedName("reply_count")
	val replyCount: Int = 0,
	@SerializedName("reply_count_icon")
	val replyCountIcon: Int = 0,
	@SerializedName("reply_count_str")
	val replyCountStr: String = "",
	private val title: String? = "",
	val top: Int = 0,
	@SerializedName("topic_type")
	val type: Int = 0,
	val visibility: Int = 0,
	@SerializedName("cover")
	val topicCover: String? = null,
	val topic_tag: String? = "",
	val expose_text: String? = "",
	@SerializedName("like_status", alternate = ["likeStatus"])
	var likeStatus: TopicLikeStatusResponse? = null,
	var groupId: Long? = 0L,
	var requestTime: Long?
) : Entity {

	/**
	 * The raw title goes through joinLines and is then trimmed; a null at either step yields an
	 * empty string.
	 */
	fun getTitle(): String =
		title.joinLines()
			?.trim() ?: ""

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(commentCount)
		// A flag of 0 means null and nothing else is written; a flag of 1 is followed by the
		// nested object's own parcel data.
		if (belongGroup == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			belongGroup.writeToParcel(out, flags)
		}
		if (creator == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			creator.writeToParcel(out, flags)
		}
		out.writeInt(if (this.deleted) 1 else 0)
		out.writeInt(hot)
		out.writeLong(id)
		if (lastReplyTime == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			lastReplyTime.writeToParcel(out, flags)
		}
		if (publishTime == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			publishTime.writeToParcel(out, flags)
		}
		out.writeInt(replyCount)
		out.writeInt(replyCountIcon)
		// replyCountStr is non-null here, and the reader relies on that with a non-null assertion.
		out.writeString(replyCountStr)
		// The private raw title is written, not the normalized getTitle result.
		out.writeString(title)
		out.writeInt(top)
		out.writeInt(type)
		out.writeInt(visibility)
		out.writeString(topicCover)
		out.writeString(topic_tag)
		out.writeString(expose_text)
		if (likeStatus == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			likeStatus?.writeToParcel(out, flags)
		}
		// For groupId 5 this writes int 1 then long 5; for null it writes only int 0, and the
		// reader returns null.
		if (groupId == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			groupId?.let { out.writeLong(it) }
		}
		if (requestTime == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			requestTime?.let { out.writeLong(it) }
		}
	}

	override fun describeContents() = 0

	override fun toJson(pretty: Boolean): String =
			super.toJson(pretty)

	/**
	 * A null or non-positive requestTime falls back to the current clock, so 0 gives now while 250
	 * gives 250.
	 */
	fun getRequestTime(): Long {
		if ((requestTime ?: 0L) <= 0L) {
			// 最新时间
			return System.currentTimeMillis()
		}

		return requestTime ?: System.currentTimeMillis()
	}

	class Creator : Parcelable.Creator<TopicInfo> {
		override fun createFromParcel(parcel: Parcel): TopicInfo {

			// Arguments are positional and must follow both the constructor order and the write
			// order above.
			return TopicInfo(
				parcel.readInt(),
				parcel.readInt().let {
					if (it == 0) { null } else { TopicGroup.CREATOR.createFromParcel(parcel) }
				},
				parcel.readInt().let {
					if (it == 0) { null } else { UserInfo.CREATOR.createFromParcel(parcel) }
				},
				parcel.readInt() != 0,
				parcel.readInt(),
				parcel.readLong(),
				parcel.readInt().let {
					if (it == 0) { null } else { Time.CREATOR.createFromParcel(parcel) }
				},
				parcel.readInt().let {
					if (it == 0) { null } else { Time.CREATOR.createFromParcel(parcel) }
				},
				parcel.readInt(),
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().let {
					if (it == 0) { null } else { TopicLikeStatusResponse.CREATOR.createFromParcel(parcel) }
				},
				parcel.readInt().let {
					if (it == 0) { null } else { parcel.readLong() }
				},
				parcel.readInt().let {
					if (it == 0) { null } else { parcel.readLong() }
				}
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<TopicInfo>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TopicInfo> = Creator()
	}
}
