/*
 * Describes a routing action from JSON: a type code, a destination string and a raw payload
 * string. Gson parses the payload only when payload or groupDetail is read, and it parses again on
 * every read. The same payload text can be viewed either as a RoutePayloadBean or as a TopicGroup.
 * When parceling, the nullable enum and Long fields are preceded by a 0/1 presence flag. Creator
 * must read the seven values in exactly the order writeToParcel writes them.
 */
package cn.com.cybetix.soda.app.entity.route

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup

import com.google.gson.annotations.SerializedName

class RouteActionBean constructor(
	// raw JSON, parsed on demand by payload / groupDetail
	@SerializedName("payload") private val payloadJson: String?,
	val type: Int,
	@SerializedName("destination") private val rawDestination: String?,
	var disType: GuidePublishBean.GuidDisType?,
	var requestType: String?,
	var cardID: Long?,
	var sensorRouteTo: String?
) : Entity, Parcelable {

	/**
	 * Parse failures are printed and yield null, so callers get null both for a missing payload
	 * and for a malformed one.
	 */
	val payload: RoutePayloadBean?
		get() = payloadJson?.let {
			return try {
				GsonProvider.getPrettyGson().fromJson(it, RoutePayloadBean::class.java)
			} catch (exception: Exception) {
				exception.printStackTrace(); null
			}
		}

	/**
	 * Falls back to an empty string when the JSON had no destination.
	 */
	val destination: String get() = rawDestination ?: ""

	/**
	 * Reads the same payload text as a TopicGroup. The return inside let leaves the getter
	 * directly.
	 */
	val groupDetail: TopicGroup?
		get() = payloadJson?.let {
			try {
				return GsonProvider.getPrettyGson().fromJson(it, TopicGroup::class.java)
			} catch (e: Exception) {
				e.printStackTrace()
				return null
			}
		}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(payloadJson)
		out.writeInt(type)
		out.writeString(rawDestination)
		if (disType == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			// The enum is stored by name. valueOf in Creator throws if that name no longer matches
			// a constant.
			out.writeString(disType?.name)
		}
		out.writeString(requestType)
		// A plain long cannot express null, so a flag of 1 precedes the value.
		if (cardID == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeLong(cardID!!)
		}
		out.writeString(sensorRouteTo)
	}

	class Creator : Parcelable.Creator<RouteActionBean> {
		override fun createFromParcel(parcel: Parcel): RouteActionBean {
			val payload = parcel.readString()
			val route_type = parcel.readInt()
			val destination = parcel.readString()
			// The flag is read first, and the name string is read only when the flag is 1,
			// matching the write side.
			val disType = if (parcel.readInt() == 0) null else GuidePublishBean.GuidDisType.valueOf(parcel.readString())
			val requestType = parcel.readString()
			val cardId = if (parcel.readInt() == 0) null else parcel.readLong()
			val sensorRouteTo = parcel.readString()

			return RouteActionBean(payload, route_type, destination, disType, requestType, cardId, sensorRouteTo)
		}

		override fun newArray(size: Int): Array<RouteActionBean?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RouteActionBean> = Creator()
	}

}
