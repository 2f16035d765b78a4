/*
 * Describes one picture attached to an answer: a caption, a URL and its pixel size. The four
 * fields are written to a Parcel in a fixed order, and QuestionAnswerPicParcelCreator reads them
 * back in the same order. AnswerCreate places these records inline in its own parcel.
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class QuestionAnswerPic(
        var contentDescribe: String,
        var picUrl: String,
        var picHeight: Int,
        var picWidth: Int
) : Entity {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentDescribe)
        dest.writeString(picUrl)
        dest.writeInt(picHeight)
        dest.writeInt(picWidth)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionAnswerPic> = QuestionAnswerPicParcelCreator()
    }

    class QuestionAnswerPicParcelCreator : Parcelable.Creator<QuestionAnswerPic> {
        override fun createFromParcel(parcel: Parcel): QuestionAnswerPic {
            // Both strings are asserted non-null. This holds for data written by writeToParcel,
            // because those properties are non-null Strings.
            return QuestionAnswerPic(
                    contentDescribe = parcel.readString()!!,
                    picUrl = parcel.readString()!!,
                    picHeight = parcel.readInt(),
                    picWidth = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QuestionAnswerPic?> {
            return arrayOfNulls(size)
        }
    }

}
