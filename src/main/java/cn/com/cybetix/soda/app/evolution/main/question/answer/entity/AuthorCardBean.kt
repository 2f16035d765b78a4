/*
 * Carries one UserInfo as a parcelable entity, delegating its whole parcel content to UserInfo in
 * both directions so the stored bytes are exactly the user info's.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class AuthorCardBean(val userInfo: UserInfo) : Entity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userInfo.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthorCardBean> {
        override fun createFromParcel(parcel: Parcel): AuthorCardBean {
            return AuthorCardBean(UserInfo.CREATOR.createFromParcel(parcel))
        }

        /**
         * Used when an array of these beans is read from a parcel; slots start null and are filled
         * by createFromParcel.
         */
        override fun newArray(size: Int): Array<AuthorCardBean?> {
            return arrayOfNulls(size)
        }
    }
}
