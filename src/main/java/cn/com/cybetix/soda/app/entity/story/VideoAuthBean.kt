/*
 * Carries a play authorization string, a request id and a nested VideoMetaBean, and accepts
 * camelCase or snake_case JSON keys. In the parcel, the two strings come first, then a 0/1 flag,
 * then, when the flag is 1, the VideoMetaBean fields written inline by its own writeToParcel.
 */
package cn.com.cybetix.soda.app.entity.story

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

data class VideoAuthBean(
	@SerializedName(
		alternate = ["play_auth"],
		value = "playAuth"
	) val playAuth: String?,
	@SerializedName(
		alternate = ["request_id"],
		value = "requestId"
	) val requestId: String?,
	@SerializedName(
		alternate = ["video_meta"],
		value = "videoMeta"
	) val videoMeta: VideoMetaBean?
) : Entity, Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(playAuth)
		out.writeString(requestId)
		if (videoMeta == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			videoMeta.writeToParcel(out, flags)
		}
	}

	class Creator : Parcelable.Creator<VideoAuthBean> {
		override fun createFromParcel(parcel: Parcel): VideoAuthBean {
			// Kotlin evaluates named arguments in the order written, so the reads happen as
			// playAuth, requestId, then the flag, which matches the write order.
			return VideoAuthBean(
				playAuth = parcel.readString(),
				requestId = parcel.readString(),
				videoMeta = if (parcel.readInt() == 0) {
					null
				} else {
					// VideoMetaBean.CREATOR consumes exactly the five values that
					// VideoMetaBean.writeToParcel wrote.
					VideoMetaBean.CREATOR.createFromParcel(parcel)
				}
			)
		}

		override fun newArray(size: Int): Array<VideoAuthBean?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<VideoAuthBean> = Creator()
	}
}
