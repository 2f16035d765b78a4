/*
 * Holds the boolean result of a group join or quit request, which Gson reads from the JSON key
 * "val", and carries it through an Android Parcel as one int.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.response

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName

class GroupJoinOrQuitBean(
    @SerializedName("val")
    var success: Boolean
) : Entity {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as an int, with true stored as 1 and false as 0.
        out.writeInt(if (success) 1 else 0)
    }

    class GroupJoinOrQuitBeanCreator : Parcelable.Creator<GroupJoinOrQuitBean> {

        override fun createFromParcel(source: Parcel): GroupJoinOrQuitBean {
            // Any nonzero int reads back as true, so the 1 written for true round-trips.
            return GroupJoinOrQuitBean(source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GroupJoinOrQuitBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupJoinOrQuitBean> = GroupJoinOrQuitBeanCreator()
    }
}
