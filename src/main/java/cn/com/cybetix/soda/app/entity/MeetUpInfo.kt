/*
 * Holds one meet-up invitation and moves it across Android Parcels by hand. writeToParcel writes
 * the fields in constructor order, putting an int flag before each nullable non-string value (0
 * for null, 1 for present). Creator.createFromParcel reads them back in exactly that order, so the
 * two must always change together. Two values are derived on read: a display string for the
 * activity time, and whether the current account has joined someone else's invitation.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import app.account.AccountPrefs
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.meetup.SelectDate
import cn.com.cybetix.soda.app.evolution.main.meetup.location.MeetAddress
import cn.com.cybetix.soda.app.evolution.main.profile.entity.MeetMemberUser
import cn.com.cybetix.soda.app.evolution.main.profile.entity.MeetMemberUserResponse
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

//约面邀约
data class MeetUpInfo constructor(
    val title: String?,

    val activityTime: Long?,

    //详细时间的label
    val freeTimeType: Int,


    val position: MeetAddress?,

    val desc: String?,

    //邀约的状态
    val activityType: Int = 1005,

    val showStatus: Int = -1,

    val memberCount: Int = 0,

    val members: ArrayList<MeetMemberUserResponse>? = null,

    val activityId: Long = 0L,

    val simpleUser: MeetMemberUser? = null,

    val textBackground: FeedTextStyle? = null,


    val joinStatus: Int = 0,

    val acceptMemberId: Long? = null,

    val distance: String? = null
) : Parcelable, RawEntity {
    /**
     * Formats activityTime, using 0 when it is null, and appends the period label for freeTimeType
     * with no separator between them; both parts come from SelectDate.
     */
    val showActivityTime: String
        get() {
            return "${SelectDate.formatDate(activityTime ?: 0L)}${SelectDate.periodLabel(freeTimeType.toLong())}"
        }

    /**
     * A null activityTime becomes a single int 0, while 1700L becomes an int 1 followed by the
     * long. Strings need no flag because Parcel.writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (activityTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(activityTime)
        }
        parcel.writeInt(freeTimeType)
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No class name is written, so the reader must rebuild exactly a MeetAddress from the
            // bytes that follow.
            position.writeToParcel(parcel, flags)
        }
        parcel.writeString(desc)
        parcel.writeInt(activityType)
        parcel.writeInt(showStatus)
        parcel.writeInt(memberCount)
        if (members == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count follows the presence flag so the reader can size the list and loop that
            // many times; an empty list writes 1 and then 0.
            parcel.writeInt(members.size)
            members.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeLong(activityId)
        if (simpleUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            simpleUser.writeToParcel(parcel, flags)
        }
        if (textBackground == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            textBackground.writeToParcel(parcel, flags)
        }
        parcel.writeInt(joinStatus)
        if (acceptMemberId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(acceptMemberId)
        }
        parcel.writeString(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors writeToParcel read for read; the arguments are evaluated left to right, which keeps
     * each flag paired with its value.
     */
    class Creator : Parcelable.Creator<MeetUpInfo> {
        override fun createFromParcel(parcel: Parcel): MeetUpInfo {
            return MeetUpInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<MeetAddress>().createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val totalSize = parcel.readInt()
                    ArrayList<MeetMemberUserResponse>(totalSize).apply {
                        repeat(totalSize) {
                            add(parcelableCreator<MeetMemberUserResponse>().createFromParcel(parcel))
                        }
                    }
                },
                parcel.readLong(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<MeetMemberUser>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    FeedTextStyle.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MeetUpInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetUpInfo> = Creator()
    }

    /**
     * True only when joinStatus is 1 and simpleUser has a userDetail whose id differs from the
     * logged-in account's id; a missing simpleUser or userDetail gives false.
     */
    fun isJoin(): Boolean = joinStatus == 1 && (simpleUser?.userDetail?.let { AccountPrefs.getUserId(Utils.getApp()) != it.id } ?: false)

}
