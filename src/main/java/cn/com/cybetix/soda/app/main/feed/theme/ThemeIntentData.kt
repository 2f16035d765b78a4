/*
 * Carries a Theme, a UserInfo and two source strings between screens as a Parcelable Entity.
 * writeToParcel and ThemeIntentDataCreator.createFromParcel must handle the fields in the same
 * order: theme, a 0/1 presence marker, the inline UserInfo fields, then sensorFrom and
 * viewFromName.
 */
package cn.com.cybetix.soda.app.main.feed.theme

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.entity.Theme
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class ThemeIntentData(val theme: Theme?,
                      val userInfo: UserInfo?,
                      var sensorFrom: String?,
                      var viewFromName:String?): Entity {

    /**
     * The two-argument form fills sensorFrom and viewFromName with empty strings rather than null.
     */
    constructor(theme: Theme?,
                userInfo: UserInfo?):this(theme, userInfo,"","")

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(theme, flags)
        // UserInfo is written inline without a null marker of its own, so this int tells the
        // reader whether its fields follow.
        if (userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userInfo.writeToParcel(out, flags)
        }

        out.writeString(sensorFrom)
        out.writeString(viewFromName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeIntentData> = ThemeIntentDataCreator()
    }

    class ThemeIntentDataCreator:Parcelable.Creator<ThemeIntentData>{
        override fun createFromParcel(`in`: Parcel): ThemeIntentData {
            val theme = `in`.readParcelable<Theme>(ThemeIntentData::class.java.classLoader)
            val userInfo = if (`in`.readInt() == 0) {
                null
            } else {
                UserInfo.CREATOR.createFromParcel(`in`)
            }
            val sensorFrom = `in`.readString()
            val viewFromName = `in`.readString()
            return ThemeIntentData(theme, userInfo, sensorFrom, viewFromName)
        }

        override fun newArray(size: Int): Array<ThemeIntentData?> {
            return arrayOfNulls(size)
        }
    }
}
