/*
 * Wraps the AnswerDetailWrapper for the answer body row that AnswerViewHolder adds on every
 * finished load. It parcels as the wrapped wrapper alone and is rebuilt through
 * AnswerDetailWrapper.CREATOR.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

class AnswerContentBean(val answer:AnswerDetailWrapper):Entity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        answer.writeToParcel(out,flags)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerContentBean> = object : Parcelable.Creator<AnswerContentBean> {
            override fun createFromParcel(parcel: Parcel): AnswerContentBean
            {
                return AnswerContentBean(AnswerDetailWrapper.CREATOR.createFromParcel(parcel))

            }

            override fun newArray(size: Int): Array<AnswerContentBean?>
            {
                return arrayOfNulls(size)
            }

        }
    }
}
