/*
 * Describes one tag bar entry: a type code from the TYPE_ constants and the fields that type uses,
 * including a brand, a date, an index label or an Address. The factory methods fill only the
 * fields for their type and leave the rest null or 0. writeToParcel and CREATOR share one fixed
 * order, with an int presence marker before each nested object. isBrand decides brand status from
 * brandId and brandName, not from type.
 */
package cn.com.cybetix.soda.app.entity.tagbar

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.google.gson.annotations.SerializedName

import app.util.StringUtils

data class TagBar(

        /**
         * 标签标题
         */
        @SerializedName("tag_subtext") val tag: String?,
        /**
         * 标签逻辑类型，码值见 TYPE_ 常量
         */
        val type: Int,
        /**
         * 标签图标的URL
         */
        @SerializedName("tag_icon") val iconUrl: String?,
        /**
         * 品牌ID，如果这个值大于0，且brandName不为空字符串，则说明它是一个品牌的标签，这时候你可以直接用这个ID去查品牌信息
         */
        @SerializedName("brand_id") val brandId: Long,
        /**
         * 品牌名称，如果这个属性不为空字符串，且id的值大于0，则说明它是一个品牌的标签，这时候你可以直接用这个ID去查品牌信息
         */
        @SerializedName("brand_name") val brandName: String?,
        /**
         * 标签创建时间
         */
        @SerializedName("create_date") val date: Time?,
        /**
         * 背景信息
         */
        @SerializedName("tag_grid_id") val background: TagBarBackground?,
        /**
         * emoji信息
         */
        @SerializedName("tag_icon_id") val emoji: TagBarEmoji?,
        /**
         * 地址信息
         */
        @SerializedName("tag_addr") val address: Address?
) : Entity, Parcelable {

    /**
     * Each factory below sets one of these codes; TYPE_SELF comes from createBrand when the brand
     * id is negative.
     */
    companion object {
        const val TYPE_BRAND = 0
        const val TYPE_SELF = 1
        const val TYPE_INDEX = 2
        const val TYPE_DATE = 3
        const val TYPE_ADDRESS = 4

        /**
         * 构造一个地址为tag的标签栏
         */
        fun createAddress(address: Address?, iconUrl: String?): TagBar {
            // An address tag has a null tag text and brandId 0, so isBrand is false; the displayed
            // name comes from the Address.
            return TagBar(
                    null,
                    TYPE_ADDRESS, iconUrl, 0L, null, null, null, null, address)
        }

        /**
         * 构造一个使用品牌的标签栏
         *
         * @param brandInfo 品牌信息
         * @param product   商品名称
         */
        fun createBrand(brandInfo: BrandInfo, product: String): TagBar {
            // The product name becomes tag. Example: a brand from createBrandInfo has id -1,
            // giving TYPE_SELF with brandId -1, while id 42 with a name gives TYPE_BRAND and
            // isBrand true.
            return TagBar(product,
                    if (brandInfo.id < 0) TYPE_SELF else TYPE_BRAND,
                    brandInfo.logo,
                    brandInfo.id, brandInfo.name, null,
                    null, null, null)
        }

        /**
         * 构造一个使用日期为tag的标签栏
         *
         * @param url  图标URL
         * @param time 要用作tag的日期
         */
        fun createDate(url: String, time: Time): TagBar {
            // The date lives in the date field; brandId 0 keeps isBrand false.
            return TagBar(null,
                    TYPE_DATE, url, 0L,
                    null, time, null, null, null)
        }

        /**
         * 构造一个用INDEX为tag的标签栏
         *
         * @param url     图标URL
         * @param content 要用作tag的INDEX，比如：1F、B2等
         */
        fun createIndex(url: String, content: String): TagBar {
            // The index text, such as 1F, is stored in the brandName field rather than tag.
            // brandId 0 still keeps isBrand false even though brandName is not empty.
            return TagBar(null, TYPE_INDEX, url, 0L, content, null, null, null, null)
        }

        @JvmField
        val CREATOR: Creator<TagBar> = object : Creator<TagBar> {
            override fun createFromParcel(source: Parcel): TagBar? {
                // Scalars are read in write order. Each nested object then follows its int marker,
                // where 0 means null and 1 means decode with that type's CREATOR.
                return TagBar(
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readLong(),
                        source.readString(),
                        if (source.readInt() == 0) null else Time.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else TagBarBackground.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else TagBarEmoji.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else Address.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<TagBar?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Ignores type: a TYPE_BRAND tag with an empty brand name, or any tag with brandId 0 or -1, is
     * not a brand.
     */
    fun isBrand() = brandId > 0L && !StringUtils.isEmpty(brandName)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeInt(type)
        dest.writeString(iconUrl)
        dest.writeLong(brandId)
        dest.writeString(brandName)
        // After marker 1, the nested object writes its own fields right here. The sequence date,
        // background, emoji, address must match CREATOR, or every later read will be misaligned.
        if (date == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            date.writeToParcel(dest, flags)
        }
        if (background == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            background.writeToParcel(dest, flags)
        }
        if (emoji == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            emoji.writeToParcel(dest, flags)
        }
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
    }

}
