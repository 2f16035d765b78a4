/*
 * Describes a video's metadata: cover URL, duration, status, title and id. All five are parceled
 * as flat values with no presence flags. Creator reads them in the same order through named
 * arguments, which Kotlin evaluates left to right as written. Reordering those arguments would
 * change which parcel value lands in which field.
 */
package cn.com.cybetix.soda.app.entity.story

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

data class VideoMetaBean(
	@SerializedName(
		alternate = ["cover_url"],
		value = "coverURL"
	) val coverURL: String?,
	val duration: Float,
	val status: String,
	val title: String,
	@SerializedName(
		alternate = ["video_id"],
		value = "videoId"
	) val videoId: String
) : Entity, Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(coverURL)
		// duration is written with writeFloat and must be read back with readFloat at the same
		// position.
		out.writeFloat(duration)
		out.writeString(status)
		out.writeString(title)
		out.writeString(videoId)
	}

	class Creator : Parcelable.Creator<VideoMetaBean> {
		override fun createFromParcel(parcel: Parcel): VideoMetaBean {
			return VideoMetaBean(
				coverURL = parcel.readString(),
				duration = parcel.readFloat(),
				status = parcel.readString(),
				title = parcel.readString(),
				videoId = parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<VideoMetaBean?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<VideoMetaBean> = Creator()
	}
}
