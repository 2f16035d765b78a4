package cn.com.cybetix.soda.app.evolution.main.profile.entity

import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

class ProfileEditInfo(u: UserInfo) : RawEntity {
    /**
     * Every edit field starts null, meaning not edited.
     */
    @SerializedName("nickName")
    var name: String? = null

    @SerializedName("birthDay")
    var birthday: Time? = null

    var gender: Int? = null

    @SerializedName("slogan")
    var desc: String? = null

    var city: String? = null

    // Snapshot of the original user that edits are compared against
    val userInfo = u.copy()

    // True when any field that was set differs from the original user info
    val isChanged: Boolean
        get() {
            // Unedited null fields are skipped. Birthday is compared with isEquals, and a set
            // birthday against a null original counts as a change.
            return (name != null && userInfo.name != name)
                    || (desc != null && userInfo.desc != desc)
                    || (birthday != null && userInfo.birthday?.isEquals(birthday) != true)
                    || (gender != null && userInfo.gender != gender)
                    || (city != null && userInfo.city != city)
        }
}
