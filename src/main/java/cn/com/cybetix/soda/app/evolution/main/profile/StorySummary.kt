/*
 * Parcelable summary of stories with an active count, a mutable unread count and an optional
 * emotion URL.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

data class StorySummary(
        val activeCount: Int,
        var unreadCount: Int,
        val emotionURL: String?) : Entity {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in a fixed order, and createFromParcel must read them back in that
     * same order or the values get mixed up.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(activeCount)
        out.writeInt(unreadCount)
        out.writeString(emotionURL)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorySummary> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<StorySummary> {
        override fun createFromParcel(input: Parcel): StorySummary = StorySummary(
                activeCount = input.readInt(),
                unreadCount = input.readInt(),
                emotionURL = input.readString()
        )

        override fun newArray(size: Int): Array<StorySummary?> = arrayOfNulls(size)
    }

}
