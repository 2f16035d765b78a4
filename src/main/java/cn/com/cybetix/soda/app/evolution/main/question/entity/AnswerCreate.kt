/*
 * Holds a new answer to a question: its text, an anonymity flag and any attached pictures. It can
 * be turned into JSON with a Gson the caller supplies, or sent through a Parcel. writeToParcel and
 * AnswerCreateParcelCreator must keep the same field order: id, content, anonymity, picture count,
 * then each picture's own fields as QuestionAnswerPic writes them.
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.Gson

data class AnswerCreate(
        var questionId: Long,
        var answerContent: String,
        var anonymous: Int,
        var answerPics: ArrayList<QuestionAnswerPic> = arrayListOf()
) : Entity {

    fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(questionId)
        dest.writeString(answerContent)
        dest.writeInt(anonymous)
        // The count goes before the pictures so the creator knows how many to read. The pictures
        // have no separators between them, so two pictures write 2 followed by two runs of string,
        // string, int, int.
        dest.writeInt(answerPics.size)
        for (value in answerPics) {
            value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerCreate> = AnswerCreateParcelCreator()
    }

    class AnswerCreateParcelCreator : Parcelable.Creator<AnswerCreate> {
        override fun createFromParcel(parcel: Parcel): AnswerCreate {
            val questionId = parcel.readLong()
            // The non-null assertion holds for parcels made by writeToParcel, since answerContent
            // is a non-null String.
            val answerContent = parcel.readString()!!
            val anonymous = parcel.readInt()
            val answerPicsSize = parcel.readInt()
            val answerPics = ArrayList<QuestionAnswerPic>(answerPicsSize).apply {
                repeat(answerPicsSize) {
                    add(QuestionAnswerPic.CREATOR.createFromParcel(parcel))
                }
            }
            return AnswerCreate(
                    questionId = questionId,
                    answerContent = answerContent,
                    anonymous = anonymous,
                    answerPics = answerPics
            )
        }

        override fun newArray(size: Int): Array<AnswerCreate?> {
            return arrayOfNulls(size)
        }
    }

}
