/*
 * Holds one group member, a member type code and the member's UserInfo, and converts it to and
 * from an Android Parcel. writeToParcel and CREATOR.createFromParcel handle the fields in the same
 * order, and each nullable field is preceded by a 1/0 presence int.
 */
package cn.com.cybetix.soda.framework.evolution.entity.group

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class GroupMemberBean(
        var member_type: Int?,//1:普通成员  2:管理员
        var member: UserInfo?
) : Entity {
        
        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<GroupMemberBean> {
                        override fun createFromParcel(parcel: Parcel): GroupMemberBean {
                                // Kotlin evaluates arguments left to right, so each presence int
                                // is read before its value. For example, member_type 2 with no
                                // member is stored as 1, 2, 0 and read back as GroupMemberBean(2,
                                // null).
                                return GroupMemberBean(if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel))
                        }
                        
                        override fun newArray(size: Int): Array<GroupMemberBean?> {
                                return arrayOfNulls(size)
                        }
                }
                
                /**
                 * These constants match the member_type codes, and DEFAULTTYPE 0 covers any other
                 * kind.
                 */
                val TEAMMATE = 1
                val MANAGER = 2
                val DEFAULTTYPE = 0//(其他)
        }
        
        override fun describeContents(): Int {
                return 0
        }
        
        override fun writeToParcel(dest: Parcel, flags: Int) {
                if (null == member_type) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(member_type?:DEFAULTTYPE)
                }
                if (null == member) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        member?.writeToParcel(dest, flags)
                }
        }
}
