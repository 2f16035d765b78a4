/*
 * Holds a group's header and tail prompts, its TopicGroup and a FeedBanner. Gson fills it from
 * JSON, and it is passed along as a Parcel. writeToParcel writes the two strings first, then each
 * nested object behind a 1/0 presence int. CREATOR reads them back in that same order and hands
 * each nested object to its own CREATOR.
 */
package cn.com.cybetix.soda.framework.evolution.entity.group

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedBanner
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName

data class GroupOutBean(
        var header: String?, //头部提示
        var tailler: String?, //尾部提示
        var group: TopicGroup?, //组队信息
        @SerializedName(value = "bar") var banner: FeedBanner?
) : Entity {
        
        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<GroupOutBean> {
                        override fun createFromParcel(parcel: Parcel): GroupOutBean {
                                return GroupOutBean(parcel.readString(),
                                        parcel.readString(),
                                        if (parcel.readInt() == 0) null else TopicGroup.CREATOR.createFromParcel(parcel),
                                        if (parcel.readInt() == 0) null else FeedBanner.CREATOR.createFromParcel(parcel)
                                )
                        }
                        
                        override fun newArray(size: Int): Array<GroupOutBean?> {
                                return arrayOfNulls(size)
                        }
                }
        }
        
        override fun describeContents(): Int {
                return 0
        }
        
        override fun writeToParcel(dest: Parcel, flags: Int) {
                // Parcel.writeString stores null by itself, so the strings need no presence flag,
                // unlike group and banner.
                dest.writeString(header)
                dest.writeString(tailler)
                // For example, header "a", tailler null, group set and banner null are written as
                // "a", null, 1, the group's own fields, 0.
                if (null == group) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        group?.writeToParcel(dest, flags)
                }
                if (null == banner) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        banner?.writeToParcel(dest, flags)
                }
        }
        
}
