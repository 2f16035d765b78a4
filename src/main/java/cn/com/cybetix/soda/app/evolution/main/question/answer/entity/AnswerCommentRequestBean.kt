/*
 * Carries the data for posting a comment: the answer id, the text and beRepliedCommentId, which
 * defaults to 0. The parcel holds them as long, string, long, and CREATOR reads them in that same
 * order; reordering either side shifts every later field.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

class AnswerCommentRequestBean(
    val answerId:Long,
    val commentContent:String,
    val beRepliedCommentId: Long=0
):Entity {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(answerId)
        out.writeString(commentContent)
        out.writeLong(beRepliedCommentId)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerCommentRequestBean> = object : Parcelable.Creator<AnswerCommentRequestBean> {
            override fun createFromParcel(parcel: Parcel): AnswerCommentRequestBean
            {
                val answerId = parcel.readLong()
                // !! throws if the parcel holds a null string at this position.
                val commentContent = parcel.readString()!!
                val beRepliedCommentId = parcel.readLong()
                return AnswerCommentRequestBean(answerId,commentContent,beRepliedCommentId)

            }

            override fun newArray(size: Int): Array<AnswerCommentRequestBean?>
            {
                return arrayOfNulls(size)
            }

        }
    }
}
