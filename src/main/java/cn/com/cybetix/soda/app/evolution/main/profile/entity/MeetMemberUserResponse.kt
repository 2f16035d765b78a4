/*
 * Wraps an optional MeetMemberUser and exposes its id and details directly, so callers don't
 * unwrap the nullable inner object.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity

import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetMemberUserResponse(
    val simpleUser: MeetMemberUser? = null
) : Parcelable, RawEntity {
    /**
     * These are computed getters, not constructor properties, so Parcelize does not store them.
     */
    val userId: Long
        get() {
            // A missing simpleUser reads as id 0.
            return simpleUser?.userId ?: 0
        }
    val userDetail: UserInfo?
        get() {
            // Null when simpleUser is null or carries no details.
            return simpleUser?.userDetail
        }
}
