/*
 * Carries a question id and a chosen answer index, serialized by Gson under snake_case keys and
 * parcelled as a long, then an int.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class QuestionAnswer(

    /**
     * 问题id
     */
    @SerializedName("question_id")
    private val id: Long,

    /**
     * 答案索引
     */
    @SerializedName("answer_index")
    private val answerIndex: Int
) : Parcelable {

    override fun describeContents(): Int {

        return 0

    }

    /**
     * createFromParcel reads the long before the int, so the write order here must stay the same.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeLong(this.id)

        dest.writeInt(this.answerIndex)

    }

    class Creator : Parcelable.Creator<QuestionAnswer> {

        override fun newArray(size: Int): Array<QuestionAnswer?> {

            return arrayOfNulls(size)

        }

        override fun createFromParcel(source: Parcel): QuestionAnswer {

            return QuestionAnswer(source.readLong(), source.readInt())

        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<QuestionAnswer> = Creator()

    }

}
