/*
 * Holds one AnswerDetailWrapper as a parcelable entity. Both parcel directions delegate fully to
 * the wrapper, so writing and reading stay in step only while they go through the same wrapper
 * code.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

class AnswerQuestionWrapBean(val answerDetailWrapper: AnswerDetailWrapper) : Entity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        answerDetailWrapper.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerQuestionWrapBean> {
        /**
         * Reads nothing of its own before the wrapper, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): AnswerQuestionWrapBean {
            return AnswerQuestionWrapBean(AnswerDetailWrapper.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AnswerQuestionWrapBean?> {
            return arrayOfNulls(size)
        }
    }
}
