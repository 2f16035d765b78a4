/*
 * Pairs an author's UserInfo with an optional Answer for parceling. The parcel holds the user
 * info, then an int flag, then the answer only when present, and createFromParcel must consume
 * these in exactly that order.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class AuthorInfoBean(val userInfo: UserInfo, val answer: Answer?) : Entity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The user info goes first and unconditionally, so the reader can parse it before
            // checking the flag.
            userInfo.writeToParcel(parcel, flags)
            // a leading flag tells whether an answer follows
            if (answer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                answer.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthorInfoBean> {
        override fun createFromParcel(parcel: Parcel): AuthorInfoBean {
            // Kotlin evaluates arguments left to right, so the user info is read before the flag;
            // swapping the arguments would misalign the parcel.
            return AuthorInfoBean(
                UserInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Answer.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AuthorInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
