/*
 * Holds a registration question set that Gson fills from the "qualify_mark" and "question_list"
 * keys, and lets it travel through a Parcel. The writeToParcel method and Creator.createFromParcel
 * must use the same field order: the mark first, then a 0/1 flag for a null list, then the count
 * and each question written inline.
 */
package cn.com.cybetix.soda.app.entity.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class RegisterQuestionResponse(
        @SerializedName("qualify_mark") val qualifyMark: Int,
        @SerializedName("question_list") val questions:List<RegisterQuestion>?
) :Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(qualifyMark)
		if (questions == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(questions.size)

			questions.forEach {
				it.writeToParcel(out, flags)
			}
		}
	}

	class Creator : Parcelable.Creator<RegisterQuestionResponse> {
		override fun createFromParcel(parcel: Parcel): RegisterQuestionResponse {
			val qualifyMark = parcel.readInt()
			// A 0 flag restores a null list. An empty list is written as flag 1 with size 0 and
			// comes back empty, not null.
			val questions = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()

				List(size) {
					// Each question is read by its own creator, so its layout must match what
					// RegisterQuestion.writeToParcel produced above.
					parcelableCreator<RegisterQuestion>().createFromParcel(parcel)
				}
			}

			return RegisterQuestionResponse(qualifyMark, questions)
		}

		override fun newArray(size: Int): Array<RegisterQuestionResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RegisterQuestionResponse> = Creator()
	}
}
