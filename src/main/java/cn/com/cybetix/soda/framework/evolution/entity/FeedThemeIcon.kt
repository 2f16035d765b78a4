/*
 * Describes a feed category icon by its drawable resource id, turning icon names into drawables
 * and passing the id through a Parcel as a single int. parseIcon maps a name to an instance, get
 * substitutes DEFAULT for null, and the companion constants give the fixed add, private and
 * default icons.
 */
package cn.com.cybetix.soda.framework.evolution.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.R

data class FeedThemeIcon(val resId: Int) : Entity {

    class Creator : Parcelable.Creator<FeedThemeIcon> {
        override fun createFromParcel(source: Parcel): FeedThemeIcon {
            // Reads back the one int that writeToParcel writes; the two must keep the same type
            // and order.
            return FeedThemeIcon(source.readInt())
        }

        override fun newArray(size: Int): Array<FeedThemeIcon?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the Parcelable machinery
         * looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeedThemeIcon> = Creator()

        /**
         * Names matched exactly, case included, by parseIcon; they never go into the Parcel, only
         * the resolved resId does.
         */
        private val IC_CATEGORY_MOVIENTV = "feed_catagory_icon_movientv"
        private val IC_CATEGORY_ZUOJIA = "feed_catagory_icon_zuojia"
        private val IC_CATEGORY_BOOK = "feed_catagory_icon_book"
        private val IC_CATEGORY_GAME = "feed_catagory_icon_game"
        private val IC_CATEGORY_TEXT = "feed_catagory_icon_text"
        private val IC_CATEGORY_JIAJU = "feed_catagory_icon_jiaju"
        private val IC_CATEGORY_MUSIC = "feed_catagory_icon_music"
        private val IC_CATEGORY_SHUMA = "feed_catagory_icon_shuma"
        private val IC_CATEGORY_JIANSHEN = "feed_catagory_icon_jianshen"
        private val IC_CATEGORY_MEIZHUANG = "feed_catagory_icon_meizhuang"
        private val IC_CATEGORY_CHAOPIN = "feed_catagory_icon_chaopin"
        private val IC_CATEGORY_CHONGWU = "feed_catagory_icon_chongwu"
        private val IC_CATEGORY_CHUANDA = "feed_catagory_icon_chuanda"
        private val IC_CATEGORY_LVXING = "feed_catagory_icon_lvxing"
        private val IC_CATEGORY_MEISHI = "feed_catagory_icon_meishi"
        private val IC_CATEGORY_SHEYING = "feed_catagory_icon_sheying"
        private val IC_CATEGORY_MEET_UP = "feed_catagory_icon_meet_up"
        private val IC_CATEGORY_RICAHNG = "feed_catagory_icon_richang"
        private val IC_CATEGORY_DEFAULT = "feed_catagory_icon_default"

        val ADD_THEME = FeedThemeIcon(R.drawable.ic_add)

        /**
         * Uses the same drawable as DEFAULT, so PRIVATE_THEME == DEFAULT is true under data-class
         * equality; only an identity check tells them apart.
         */
        val PRIVATE_THEME = FeedThemeIcon(R.drawable.ic_category_default)

        val DEFAULT = FeedThemeIcon(R.drawable.ic_category_default)

        /**
         * Null-safe access that returns icon unchanged, or DEFAULT when it is null.
         */
        fun get(icon: FeedThemeIcon?): FeedThemeIcon {
            return when (icon) {
                null -> DEFAULT
                else -> icon
            }
        }

        fun parseIcon(ic: String?): FeedThemeIcon {
            // Null, an empty string or any unlisted name falls to else and gets the default
            // drawable, so "feed_catagory_icon_book" gives ic_category_book while
            // "Feed_catagory_icon_book" gives ic_category_default.
            val resId = when (ic) {
                IC_CATEGORY_MOVIENTV -> R.drawable.ic_category_movientv
                IC_CATEGORY_ZUOJIA -> R.drawable.ic_category_zuojia
                IC_CATEGORY_BOOK -> R.drawable.ic_category_book
                IC_CATEGORY_GAME -> R.drawable.ic_category_game
                IC_CATEGORY_TEXT -> R.drawable.ic_category_text
                IC_CATEGORY_JIAJU -> R.drawable.ic_category_jiaju
                IC_CATEGORY_MUSIC -> R.drawable.ic_category_music
                IC_CATEGORY_SHUMA -> R.drawable.ic_category_shuma
                IC_CATEGORY_JIANSHEN -> R.drawable.ic_category_jiashen
                IC_CATEGORY_MEIZHUANG -> R.drawable.ic_category_meizhuang
                IC_CATEGORY_CHAOPIN -> R.drawable.ic_category_chaopin
                IC_CATEGORY_CHONGWU -> R.drawable.ic_category_chongwu
                IC_CATEGORY_CHUANDA -> R.drawable.ic_category_chuanda
                IC_CATEGORY_LVXING -> R.drawable.ic_category_lvxing
                IC_CATEGORY_MEISHI -> R.drawable.ic_category_meishi
                IC_CATEGORY_SHEYING -> R.drawable.ic_category_sheying
                IC_CATEGORY_MEET_UP -> R.drawable.ic_category_meet_up
                IC_CATEGORY_RICAHNG -> R.drawable.ic_category_richang
                IC_CATEGORY_DEFAULT -> R.drawable.ic_category_default
                else -> R.drawable.ic_category_default
            }
            // Builds a new instance on each call; it equals a companion constant whenever the
            // resId matches.
            return FeedThemeIcon(resId)
        }

    }
}
