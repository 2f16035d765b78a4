/*
 * Wraps the AnswerDetailWrapper behind the add-comment row that AnswerViewHolder appends after the
 * comments. Its parcel form is exactly the wrapper's own, and CREATOR reads it back through
 * AnswerDetailWrapper.CREATOR, so both must keep the same field order.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

class AddAnswerCommentBean(val answer: AnswerDetailWrapper) : Entity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        answer.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddAnswerCommentBean> = object : Parcelable.Creator<AddAnswerCommentBean> {
            override fun createFromParcel(parcel: Parcel): AddAnswerCommentBean
            {
                val answer = AnswerDetailWrapper.CREATOR.createFromParcel(parcel)
                return AddAnswerCommentBean(answer)
            }

            override fun newArray(size: Int): Array<AddAnswerCommentBean?>
            {
                return arrayOfNulls(size)
            }

        }
    }



}
