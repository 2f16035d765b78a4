/*
 * Holds the fields for a new question: name, description, anonymous flag and picture list. It can
 * be turned into JSON and sent through a Parcel, and the Parcel constructor reads exactly what
 * writeToParcel writes, in the same order.
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.Gson

import java.util.ArrayList

data class QuestionCreate(
    var questionName: String,
    var questionDesc: String,
    var anonymous: Int,
    var questionPics: ArrayList<QuestionAnswerPic>
) : Entity {
    override fun toJson(withNull: Boolean): String {
        return super.toJson(withNull)
    }

    /**
     * Serializes with the given Gson instance, so that instance's configuration decides the
     * output.
     */
    fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }

    /**
     * Both strings are asserted non-null, so a parcel holding null in either slot throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        ArrayList<QuestionAnswerPic>().apply {
            // The picture count that writeToParcel writes first is read once to bound the loop;
            // each picture then reads its own fields in turn.
            for (index in 0 until parcel.readInt()) {
                add(QuestionAnswerPic.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionName)
        parcel.writeString(questionDesc)
        parcel.writeInt(anonymous)
        parcel.writeInt(questionPics.size)
        for (qap in questionPics) {
            qap.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionCreate> {
            override fun createFromParcel(parcel: Parcel): QuestionCreate {
                return QuestionCreate(parcel)
            }

            override fun newArray(size: Int): Array<QuestionCreate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
