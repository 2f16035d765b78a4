/*
 * Holds a chat participant's id, name and avatar URL so it can be passed through an Android
 * Parcel. fromUserInfo builds it from a UserInfo.
 */
package chat.model

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.StatusBarUtils

data class Chatter(
    val id: Long,
    val name: String,
    val avatar: String
) : Parcelable {

    /**
     * Writes id, name and avatar in that order. createFromParcel reads them back in the same
     * order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun fromUserInfo(userInfo: UserInfo): Chatter {
            // A null user name becomes an empty string, so name always holds a value.
            return Chatter(
                userInfo.id,
                userInfo.name ?: "",
                StatusBarUtils.getAvatarSmallUrlOrFallback(userInfo)
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Chatter> {
            override fun createFromParcel(parcel: Parcel): Chatter {
                // The !! assumes both strings were written non-null, which writeToParcel ensures.
                return Chatter(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Chatter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
