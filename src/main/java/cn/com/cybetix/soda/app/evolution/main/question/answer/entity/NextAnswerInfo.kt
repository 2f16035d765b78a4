/*
 * Wraps the Answer that comes next as a parcelable entity, with no fields of its own, so its
 * parcel form is just the answer's and reading rebuilds it through the Answer CREATOR.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class NextAnswerInfo(val answer: Answer) : Entity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        answer.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NextAnswerInfo> {
        /**
         * Must read with the same Answer code used in writeToParcel, otherwise the parcel
         * positions drift.
         */
        override fun createFromParcel(parcel: Parcel): NextAnswerInfo {
            return NextAnswerInfo(Answer.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<NextAnswerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
