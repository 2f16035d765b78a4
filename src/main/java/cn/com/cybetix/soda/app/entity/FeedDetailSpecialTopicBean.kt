/*
 * Models a special-topic block in a feed detail: title, more-button text, an image list, a
 * resource type, a more-button route action and a source name, read from JSON by Gson under either
 * camelCase or snake_case keys. The two Boolean properties classify the block by comparing
 * resourceType with the companion constants. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order, with each nullable nested value prefixed by a 0/1 presence int.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import com.google.gson.annotations.SerializedName

class FeedDetailSpecialTopicBean(
    @SerializedName(value = "displayText", alternate = ["display_text"]) val titleText: String?,//主标题
    @SerializedName(value = "moreButtonText", alternate = ["more_button_text"]) val moreButtonText: String?,//查看更多按钮的文字
    @SerializedName(value = "imageItems", alternate = ["image_items"]) val imageItems: List<Photo>?,//图集数据
    @SerializedName("resource_type") val resourceType: String?,//类型字段
    @SerializedName("more_action") val actionBean: RouteActionBean?,//查看更多跳转action
    val source_name: String
) : Entity, FeedOtherTypePosition {


    companion object {
        // resource_type的取值
        val POI = "poi"
        val BRAND = "brand"
        val USER = "profile"

        @JvmField
        val CREATOR: Parcelable.Creator<FeedDetailSpecialTopicBean> =
            object : Parcelable.Creator<FeedDetailSpecialTopicBean> {
                override fun createFromParcel(parcel: Parcel): FeedDetailSpecialTopicBean {
                    return FeedDetailSpecialTopicBean(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            // After the presence flag comes the element count, then each Photo in
                            // order; an empty list writes flag 1 and count 0 and reads back as an
                            // empty list, not null.
                            val size = parcel.readInt()
                            val list = ArrayList<Photo>(size)
                            repeat(size) { list.add(Photo.CREATOR.createFromParcel(parcel)) }
                            list
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else RouteActionBean.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<FeedDetailSpecialTopicBean>(size)
            }
    }

    /**
     * With the constant on the left, a null resourceType does not throw; it yields false, as does
     * any value other than "poi" or "brand".
     */
    val isBrandAndPoi: Boolean
        get() = POI == resourceType || BRAND == resourceType

    val isBrandProfile: Boolean
        get() = USER == resourceType

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(titleText)
        out.writeString(moreButtonText)
        if (imageItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(imageItems.size)
            imageItems.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(resourceType)
        if (actionBean == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            actionBean.writeToParcel(out, flags)
        }
        out.writeString(source_name)
    }

    override fun getFeedPosition(): Int = -1
}
