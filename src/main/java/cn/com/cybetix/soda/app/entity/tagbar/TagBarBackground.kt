/*
 * Maps a background key string to a drawable resource id and carries that id across Parcels.
 * parseBackground turns a stored key into an instance, get substitutes the shared DEFAULT for
 * null, and writeToParcel and Creator must agree on the single int they exchange.
 */
package cn.com.cybetix.soda.app.entity.tagbar

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.framework.evolution.entity.Entity

/**
 * Holds only the drawable resource id; this is not a data class, so two instances with the same id
 * are still unequal objects.
 */
class TagBarBackground(val resId: Int) : Entity {

    companion object {
        /**
         * Keys recognised by parseBackground; each constant has exactly one matching when branch
         * below.
         */
        private const val TAG_BAR_BACKGROUND_DEFAULT = "tag_bar_bg_default"
        private const val TAG_BAR_BACKGROUND_RICHANG = "tag_bar_bg_richang"
        private const val TAG_BAR_BACKGROUND_MEISHI = "tag_bar_bg_meishi"
        private const val TAG_BAR_BACKGROUND_CHUANDA = "tag_bar_bg_chuanda"
        private const val TAG_BAR_BACKGROUND_LVXING = "tag_bar_bg_lvxing"
        private const val TAG_BAR_BACKGROUND_SHUMA = "tag_bar_bg_shuma"
        private const val TAG_BAR_BACKGROUND_MEIZHUA = "tag_bar_bg_meizhuang"
        private const val TAG_BAR_BACKGROUND_ZUOJIA = "tag_bar_bg_zuojia"
        private const val TAG_BAR_BACKGROUND_JIAJU = "tag_bar_bg_jiaju"
        private const val TAG_BAR_BACKGROUND_CHAOPIN = "tag_bar_bg_chaopin"
        private const val TAG_BAR_BACKGROUND_CHONGWU = "tag_bar_bg_chongwu"
        private const val TAG_BAR_BACKGROUND_JIANSHEN = "tag_bar_bg_jianshen"
        private const val TAG_BAR_BACKGROUND_TEXT = "tag_bar_bg_text"
        private const val TAG_BAR_BACKGROUND_SHEYING = "tag_bar_bg_sheying"

        @JvmField
        val CREATOR: Parcelable.Creator<TagBarBackground> = Creator()
        /**
         * Shared fallback returned by get for null; parseBackground builds a fresh object instead
         * of reusing it.
         */
        val DEFAULT = TagBarBackground(R.drawable.tag_bar_bg_default)

        /**
         * Lets TagBarBackground[x] yield x itself, or DEFAULT when x is null.
         */
        operator fun get(background: TagBarBackground?): TagBarBackground =
            background ?: DEFAULT

        /**
         * Null and unrecognised keys both fall to the else branch, so the result is never null:
         * "tag_bar_bg_shuma" gives R.drawable.tag_bar_bg_shuma, while null or "abc" gives
         * R.drawable.tag_bar_bg_default.
         */
        fun parseBackground(s: String?): TagBarBackground {
            return TagBarBackground(
                when (s) {
                    TAG_BAR_BACKGROUND_DEFAULT -> R.drawable.tag_bar_bg_default
                    TAG_BAR_BACKGROUND_RICHANG -> R.drawable.tag_bar_bg_richang
                    TAG_BAR_BACKGROUND_MEISHI -> R.drawable.tag_bar_bg_meishi
                    TAG_BAR_BACKGROUND_CHUANDA -> R.drawable.tag_bar_bg_chuanda
                    TAG_BAR_BACKGROUND_LVXING -> R.drawable.tag_bar_bg_lvxing
                    TAG_BAR_BACKGROUND_SHUMA -> R.drawable.tag_bar_bg_shuma
                    TAG_BAR_BACKGROUND_MEIZHUA -> R.drawable.tag_bar_bg_meizhuang
                    TAG_BAR_BACKGROUND_ZUOJIA -> R.drawable.tag_bar_bg_zuojia
                    TAG_BAR_BACKGROUND_JIAJU -> R.drawable.tag_bar_bg_jiaju
                    TAG_BAR_BACKGROUND_CHAOPIN -> R.drawable.tag_bar_bg_chaopin
                    TAG_BAR_BACKGROUND_CHONGWU -> R.drawable.tag_bar_bg_chongwu
                    TAG_BAR_BACKGROUND_JIANSHEN -> R.drawable.tag_bar_bg_jianshen
                    TAG_BAR_BACKGROUND_TEXT -> R.drawable.tag_bar_bg_txt
                    TAG_BAR_BACKGROUND_SHEYING -> R.drawable.tag_bar_bg_sheying
                    else -> R.drawable.tag_bar_bg_default
                }
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The whole parcel form is this one int; createFromParcel reads it back from the same
        // position.
        out.writeInt(resId)
    }

    class Creator : Parcelable.Creator<TagBarBackground> {
        override fun createFromParcel(parcel: Parcel): TagBarBackground {
            return TagBarBackground(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TagBarBackground?> {
            return arrayOfNulls(size)
        }
    }
}
