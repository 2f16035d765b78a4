/*
 * Wraps one AnswerDetailWrapper as a parcelable entity and writes no data of its own, so its
 * parcel layout is exactly the wrapper's and reading rebuilds it through the wrapper's CREATOR.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

class AnswerLikeBarBean(val answer: AnswerDetailWrapper) : Entity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        answer.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the class's static CREATOR field when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<AnswerLikeBarBean> {
        override fun createFromParcel(parcel: Parcel): AnswerLikeBarBean {
            return AnswerLikeBarBean(AnswerDetailWrapper.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AnswerLikeBarBean?> {
            return arrayOfNulls(size)
        }
    }
}
