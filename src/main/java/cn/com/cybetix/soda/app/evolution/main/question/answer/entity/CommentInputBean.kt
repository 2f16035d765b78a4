/*
 * Holds the editable text of a comment input as a parcelable data class, writing and reading it as
 * a single string.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class CommentInputBean(var comment: String) : Entity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentInputBean> {
        override fun createFromParcel(parcel: Parcel): CommentInputBean {
            // Comment is a non-null String, so writeString never stores null here; the assertion
            // throws only if the parcel was written by other code.
            return CommentInputBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CommentInputBean?> {
            return arrayOfNulls(size)
        }
    }
}
