/*
 * Holds a small and a big picture string and passes them through an Android Parcel; writeToParcel
 * and GroupPicCreator must handle the same two strings in the same order.
 */
package cn.com.cybetix.soda.app.evolution.main.group.entity.request

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class GroupPic(var small_pic: String, var big_pic: String) : Entity, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupPic> = GroupPicCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(small_pic)
        out.writeString(big_pic)
    }

    class GroupPicCreator : Parcelable.Creator<GroupPic> {
        /**
         * Reads small_pic, then big_pic, in the order writeToParcel wrote them; a null string
         * throws at the !! check.
         */
        override fun createFromParcel(`in`: Parcel) = GroupPic(`in`.readString()!!, `in`.readString()!!)

        override fun newArray(size: Int): Array<GroupPic?> = arrayOfNulls(size)
    }
}
