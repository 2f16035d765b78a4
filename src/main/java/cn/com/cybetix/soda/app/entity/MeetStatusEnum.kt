/*
 * Defines the meet statuses shown to four roles, each pairing a numeric code with display text,
 * grouped by code range: 11xx publisher, 12xx member, 21xx inviter and 22xx acceptor. Incoming
 * integer codes are turned back into constants by fromIntValue, and getShowStatus folds them into
 * three MeetShowStatus buckets. Parcelling writes and reads the constant's name rather than its
 * code, so renaming a constant changes what a parcel carries.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable

enum class MeetStatusEnum(val code: Int, val text: String) : Parcelable {
    // 组局者
    PUBLISHER_INIT(1101, "暂时无人申请组局"),
    /**
     * Texts containing %s are format strings that need one argument filled in before display. The
     * other texts are shown as they stand.
     */
    PUBLISHER_ING(1102, "已有%s人申请组局"),
    PUBLISHER_SUCCESS(1103, "已成局，记得按时赴约"),
    PUBLISHER_COMPLETE(1104, "完成碰面"),
    PUBLISHER_FAIL_TIMEOUT(1105, "超时未确认"),
    PUBLISHER_FAIL_CANCEL(1106, "活动已取消"),
    PUBLISHER_FAIL_EXPIRED(1107, "暂时无人申请，活动已过期"),
    PUBLISHER_WAIT_COMPLETE(1108, "待完成碰面"),
    PUBLISHER_FAIL_REJECTED(1109, "已和他人成局"),

    // 个人申请者
    MEMBER_INIT(1201, "和他碰面"),
    MEMBER_ING(1202, "等待%s确认"),
    MEMBER_SUCCESS(1203, "已成局，记得按时赴约"),
    MEMBER_COMPLETE(1204, "完成碰面"),
    MEMBER_FAIL_TIMEOUT(1205, "对方超时未确认"),
    MEMBER_FAIL_CANCEL(1206, "活动已取消"),
    MEMBER_FAIL_REJECTED(1207, "对方已有约"),
    MEMBER_WAIT_COMPLETE(1208, "待完成碰面"),
    MEMBER_TIME_OUT(1209, "已过期"),

    // 邀约者
    INVITER_ING(2101, "等待%s确认"),
    INVITER_SUCCESS(2102, "已成局，记得按时赴约"),
    INVITER_COMPLETE(2103, "完成碰面"),
    INVITER_FAIL_TIMEOUT(2104, "对方超时未确认"),
    INVITER_FAIL_CANCEL(2105, "活动已取消"),
    INVITER_WAIT_COMPLETE(2106, "待完成碰面"),

    // 被邀约者
    ACCEPTOR_ING(2201, "等你确认是否与对方组局"),
    ACCEPTOR_SUCCESS(2202, "已成局，等待赴约"),
    ACCEPTOR_COMPLETE(2203, "完成碰面"),
    ACCEPTOR_FAIL_TIMEOUT(2204, "超时未确认"),
    ACCEPTOR_FAIL_CANCEL(2205, "活动已取消"),
    ACCEPTOR_WAIT_COMPLETE(2206, "待完成碰面");


    /**
     * Joins the code and the raw text, so PUBLISHER_ING gives "1102_已有%s人申请组局" with the
     * placeholder left unfilled.
     */
    override fun toString(): String {
        return "${code}_$text"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written and flags are ignored, so createFromParcel must read exactly one
     * string back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<MeetStatusEnum> {
        override fun createFromParcel(parcel: Parcel): MeetStatusEnum {
            // Throws if the string is null (the !!) or if it matches no constant name (valueOf).
            return MeetStatusEnum.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MeetStatusEnum?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetStatusEnum> = Creator()

        /**
         * Each constant needs its own branch here. A new constant without a branch maps to null,
         * just like an unknown code: 2203 gives ACCEPTOR_COMPLETE, while 1300 gives null.
         */
        fun fromIntValue(intValue: Int): MeetStatusEnum? {
            return when (intValue) {
                PUBLISHER_INIT.code -> PUBLISHER_INIT
                PUBLISHER_ING.code -> PUBLISHER_ING
                PUBLISHER_SUCCESS.code -> PUBLISHER_SUCCESS
                PUBLISHER_COMPLETE.code -> PUBLISHER_COMPLETE
                PUBLISHER_FAIL_TIMEOUT.code -> PUBLISHER_FAIL_TIMEOUT
                PUBLISHER_FAIL_CANCEL.code -> PUBLISHER_FAIL_CANCEL
                PUBLISHER_FAIL_EXPIRED.code -> PUBLISHER_FAIL_EXPIRED
                PUBLISHER_WAIT_COMPLETE.code -> PUBLISHER_WAIT_COMPLETE
                PUBLISHER_FAIL_REJECTED.code -> PUBLISHER_FAIL_REJECTED

                MEMBER_INIT.code -> MEMBER_INIT
                MEMBER_ING.code -> MEMBER_ING
                MEMBER_SUCCESS.code -> MEMBER_SUCCESS
                MEMBER_COMPLETE.code -> MEMBER_COMPLETE
                MEMBER_FAIL_TIMEOUT.code -> MEMBER_FAIL_TIMEOUT
                MEMBER_FAIL_CANCEL.code -> MEMBER_FAIL_CANCEL
                MEMBER_FAIL_REJECTED.code -> MEMBER_FAIL_REJECTED
                MEMBER_WAIT_COMPLETE.code -> MEMBER_WAIT_COMPLETE
                MEMBER_TIME_OUT.code -> MEMBER_TIME_OUT

                INVITER_ING.code -> INVITER_ING
                INVITER_SUCCESS.code -> INVITER_SUCCESS
                INVITER_COMPLETE.code -> INVITER_COMPLETE
                INVITER_FAIL_TIMEOUT.code -> INVITER_FAIL_TIMEOUT
                INVITER_FAIL_CANCEL.code -> INVITER_FAIL_CANCEL
                INVITER_WAIT_COMPLETE.code -> INVITER_WAIT_COMPLETE

                ACCEPTOR_ING.code -> ACCEPTOR_ING
                ACCEPTOR_SUCCESS.code -> ACCEPTOR_SUCCESS
                ACCEPTOR_COMPLETE.code -> ACCEPTOR_COMPLETE
                ACCEPTOR_FAIL_TIMEOUT.code -> ACCEPTOR_FAIL_TIMEOUT
                ACCEPTOR_FAIL_CANCEL.code -> ACCEPTOR_FAIL_CANCEL
                ACCEPTOR_WAIT_COMPLETE.code -> ACCEPTOR_WAIT_COMPLETE

                else -> null
            }
        }


        /**
         * Only the four publisher and member branches below give INIT, and only the six listed
         * give SUCCESS. Every other code falls to FAIL, including unknown codes (null) and all
         * inviter and acceptor codes. For example, 2102 (INVITER_SUCCESS) gives FAIL, while 1103
         * (PUBLISHER_SUCCESS) gives SUCCESS.
         */
        fun getShowStatus(intValue: Int): MeetShowStatus {
            return when(fromIntValue(intValue)) {
                PUBLISHER_INIT,
                PUBLISHER_ING,
                MEMBER_ING,
                MEMBER_INIT-> MeetShowStatus.INIT

                PUBLISHER_SUCCESS,
                PUBLISHER_WAIT_COMPLETE,
                PUBLISHER_COMPLETE,
                MEMBER_SUCCESS,
                MEMBER_WAIT_COMPLETE,
                MEMBER_COMPLETE-> MeetShowStatus.SUCCESS
                else -> MeetShowStatus.FAIL
            }
        }
    }
}
