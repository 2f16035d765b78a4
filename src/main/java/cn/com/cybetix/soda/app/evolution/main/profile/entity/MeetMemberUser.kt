/*
 * Pairs a user id with optional user details as a parcelable value.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity

import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads both constructor fields.
 */
@Parcelize
data class MeetMemberUser(
    val userId: Long,
    val userDetail: UserInfo?
) : Parcelable, RawEntity
