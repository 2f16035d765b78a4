/*
 * Describes a feed photo as Gson-mapped server fields: large and small sizes, three image URLs, a
 * dominant color and local EXIF text. It can also be built from an upload response. The bUrl, mUrl
 * and sUrl properties each pick a preferred non-empty URL and fall back to the others. placeHolder
 * turns the color into a Glide placeholder. Parceling writes the fields in a fixed order, and
 * PhotoCreator reads them back in that order.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.entity.response.UploadPhotoResponse
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

import com.bumptech.glide.request.RequestOptions
import app.text2.AppUtils

data class Photo(
        @SerializedName("big_color")
        val bigColor: SDColor?,

        @SerializedName("big_height")
        val bigHeight: Int,

        @SerializedName("big_width")
        val bigWidth: Int,

        @SerializedName("big_pic")
        val bigUrl: String?,

        @SerializedName("small_height")
        val smallHeight: Int,

        @SerializedName("small_width")
        val smallWidth: Int,

        @SerializedName("small_pic")
        val smallUrl: String?,

        @SerializedName("medium_pic")
        val normalUrl: String?,

        @SerializedName("local_exif")
        val localExif: String?
) : RawEntity, Parcelable {

        companion object {

                /**
                 * content_url becomes bigUrl and cover_url becomes smallUrl. normalUrl stays null,
                 * so mUrl on such a photo falls back to bigUrl.
                 */
                fun fromUploadResponse(uploadPhoto: UploadPhotoResponse): Photo {
                        return Photo(
                                bigColor = SDColor.parseColor(uploadPhoto.big_color),
                                bigHeight = uploadPhoto.big_height,
                                bigWidth = uploadPhoto.big_width,
                                bigUrl = uploadPhoto.content_url,
                                smallHeight = uploadPhoto.small_height,
                                smallWidth = uploadPhoto.small_width,
                                smallUrl = uploadPhoto.cover_url,
                                normalUrl = null,
                                localExif = uploadPhoto.local_exif
                        )
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Photo> = PhotoCreator()
        }

        /**
         * Prefers the big URL, then medium, then small. For example, bigUrl "" with normalUrl null
         * and smallUrl "s.jpg" gives "s.jpg". If all three are null or empty, the result is "".
         */
        val bUrl: String
                get() {
                        return bigUrl?.takeIf { it.isNotEmpty() }
                                ?: normalUrl?.takeIf { it.isNotEmpty() }
                                ?: smallUrl?.takeIf { it.isNotEmpty() }
                                ?: ""
                }

        /**
         * Medium first, then big, then small. Null or empty entries are skipped.
         */
        val mUrl: String
                get() {
                        return normalUrl?.takeIf { it.isNotEmpty() }
                                ?: bigUrl?.takeIf { it.isNotEmpty() }
                                ?: smallUrl?.takeIf { it.isNotEmpty() }
                                ?: ""
                }

        /**
         * Small first, then medium, then big. This order is the reverse of bUrl.
         */
        val sUrl: String
                get() {
                        return smallUrl?.takeIf { it.isNotEmpty() }
                                ?: normalUrl?.takeIf { it.isNotEmpty() }
                                ?: bigUrl?.takeIf { it.isNotEmpty() }
                                ?: ""
                }

        /**
         * When bigColor is null, null is passed on as the color.
         */
        val placeHolder: RequestOptions
                get() = AppUtils.colorPlaceholder(bigColor?.color)

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                // Presence flag before the nullable color (0 = null, 1 = present)
                if (bigColor == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        // SDColor writes its own fields here. PhotoCreator reads them back through
                        // SDColor.CREATOR at the same position.
                        bigColor.writeToParcel(dest, flags)
                }
                // The rest of the fields follow in constructor order. PhotoCreator must read them
                // in exactly this order.
                dest.writeInt(bigHeight)
                dest.writeInt(bigWidth)
                dest.writeString(bigUrl)
                dest.writeInt(smallHeight)
                dest.writeInt(smallWidth)
                dest.writeString(smallUrl)
                dest.writeString(normalUrl)
                dest.writeString(localExif)
        }

        class PhotoCreator : Parcelable.Creator<Photo> {
                /**
                 * The reads mirror writeToParcel: the flag, then the color, then ints and strings
                 * in constructor parameter order.
                 */
                override fun createFromParcel(source: Parcel): Photo {
                        return Photo(
                                if (source.readInt() == 0) null else SDColor.CREATOR.createFromParcel(source),
                                source.readInt(),
                                source.readInt(),
                                source.readString(),
                                source.readInt(),
                                source.readInt(),
                                source.readString(),
                                source.readString(),
                                source.readString()
                        )
                }

                override fun newArray(size: Int): Array<Photo?> {
                        return arrayOfNulls(size)
                }
        }
}
