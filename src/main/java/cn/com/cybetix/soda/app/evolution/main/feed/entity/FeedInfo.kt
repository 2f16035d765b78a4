/*
 * Holds one feed post as parsed from JSON through Gson's SerializedName keys, and carries it
 * between Android components as a Parcelable. Derived properties sort the post into kinds by the
 * string in show.type. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order. Each nullable nested object is preceded by an int marker: 0 means null,
 * and 1 means the object's own parcel data follows.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import cn.com.cybetix.soda.app.entity.FeedInfoRecommendInfo
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.entity.tagbar.TagBar
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.profile.entity.AddFeedTag
import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

/**
 * recommendInfo and scope accept either the camelCase key or the snake_case alternate key, so
 * payloads using either naming fill the same property.
 */
data class FeedInfo constructor(
    val id: Long,
    @SerializedName("user_id") val userId: Long,
    val desc: String?,
    @SerializedName("comment_count") val commentCount: Int,
    @SerializedName("like_status") val like: Boolean,
    @SerializedName("heart_count") val heartCount: Int,
    @SerializedName("is_top") val isTop: Boolean,
    @SerializedName("publish_time") val publishTime: Time?,

    @SerializedName("belong_to_theme") val theme: String?,
    @SerializedName("theme_id") val themeId: Long = 0,
    @SerializedName("theme_type") val themeType: Int = THEME_TYPE_PRIVATE,
    @SerializedName("theme_desc") val themeDesc: String?,
    @SerializedName("icon_id") val themeIcon: FeedThemeIcon?,
    @SerializedName("icon_url") val iconUrl: String?,
    val show: Show?,
    @SerializedName("tag_bar") val tagBar: TagBar?,
    val visibility: Int,
    val tips: String?,
    @SerializedName("add_new_feed") val addFeedTag: AddFeedTag?,
    @SerializedName(
        value = "recommendInfo",
        alternate = ["recommend_info"]
    ) val recommendInfo: FeedInfoRecommendInfo? = null,
    @SerializedName(
        value = "feedScope",
        alternate = ["feed_scope"]
    ) val scope: Int = 0,
    @SerializedName("ad") val ad: Advertising?
) : RawEntity, Parcelable {

    /**
     * Falls back to "" when show or its type is null, so every is* check below is then false.
     */
    val feedType
        get() = this.show?.type ?: ""

    val themeIconRes
        get() = FeedThemeIcon.get(themeIcon).resId

    val isTextTheme
        get() = "text" == feedType

    /**
     * For example, a type of "video" makes isPhotoTheme true, while isMedia stays false.
     */
    val isPhotoTheme
        get() = "video" == feedType || "photo" == feedType

    val isGameTheme
        get() = "book" == feedType || "game" == feedType

    /**
     * Overlaps isGameTheme: "book" and "game" make both properties true.
     */
    val isMedia
        get() = "book" == feedType || "music" == feedType || "game" == feedType || "movie" == feedType || "tv" == feedType

    val isMeet
        get() = feedType == "activity"

    /**
     * Performs the same test as isMeet, so the two properties always agree.
     */
    val isActivityTheme
        get() = "activity" == feedType

    /**
     * Depends only on scope, not on themeType or visibility. With the default scope of 0 this is
     * false; only a scope of 10 gives true.
     */
    val isPrivate
        get() = scope == 10

    override fun describeContents(): Int = 0

    /**
     * Any change to this write order must be mirrored in createFromParcel, or every later read
     * picks up the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(userId)
        out.writeString(desc)
        out.writeInt(commentCount)
        // Booleans are stored as 1 or 0 ints and read back as != 0.
        out.writeInt(if (like) 1 else 0)
        out.writeInt(heartCount)
        out.writeInt(if (isTop) 1 else 0)
        // The marker int tells the reader whether a nested Time follows, since a null cannot be
        // written through its own writeToParcel.
        if (publishTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            publishTime.writeToParcel(out, flags)
        }
        out.writeString(theme)
        out.writeLong(themeId)
        out.writeInt(themeType)
        out.writeString(themeDesc)
        if (themeIcon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            themeIcon.writeToParcel(out, flags)
        }
        out.writeString(iconUrl)
        if (show == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            show.writeToParcel(out, flags)
        }
        if (tagBar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tagBar.writeToParcel(out, flags)
        }
        out.writeInt(visibility)
        out.writeString(tips)
        if (addFeedTag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addFeedTag.writeToParcel(out, flags)
        }
        if (recommendInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            recommendInfo.writeToParcel(out, flags)
        }
        out.writeInt(scope)
        if (ad == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ad.writeToParcel(out, flags)
        }
    }

    companion object {

        /**
         * Values for themeType; THEME_TYPE_PRIVATE is also that property's default.
         */
        const val THEME_TYPE_PRIVATE = 0
        const val THEME_TYPE_COMMON = 1
        const val THEME_TYPE_MEDIA = 2
        const val THEME_TYPE_MEET_UP = 11

        @JvmField
        val CREATOR: Parcelable.Creator<FeedInfo> = object : Parcelable.Creator<FeedInfo> {

            // Kotlin evaluates named arguments in the order they are written, so this listing
            // order is the read order and must match writeToParcel line for line.
            override fun createFromParcel(parcel: Parcel) = FeedInfo(
                id = parcel.readLong(),
                userId = parcel.readLong(),
                desc = parcel.readString(),
                commentCount = parcel.readInt(),
                like = parcel.readInt() != 0,
                heartCount = parcel.readInt(),
                isTop = parcel.readInt() != 0,
                publishTime = if (parcel.readInt() == 0) null else Time.CREATOR.createFromParcel(parcel),
                theme = parcel.readString(),
                themeId = parcel.readLong(),
                themeType = parcel.readInt(),
                themeDesc = parcel.readString(),
                themeIcon = if (parcel.readInt() == 0) null else FeedThemeIcon.CREATOR.createFromParcel(
                    parcel
                ),
                iconUrl = parcel.readString(),
                show = if (parcel.readInt() == 0) null else Show.CREATOR.createFromParcel(parcel),
                tagBar = if (parcel.readInt() == 0) null else TagBar.CREATOR.createFromParcel(parcel),
                visibility = parcel.readInt(),
                tips = parcel.readString(),
                addFeedTag = if (parcel.readInt() == 0) null else parcelableCreator<AddFeedTag>().createFromParcel(
                    parcel
                ),
                recommendInfo = if (parcel.readInt() == 0) null else FeedInfoRecommendInfo.CREATOR.createFromParcel(
                    parcel
                ),
                scope = parcel.readInt(),
                ad = if (parcel.readInt() == 0) null else Advertising.CREATOR.createFromParcel(parcel)
            )

            // Returns an array of the requested size with every slot null, as Parcel needs for
            // typed arrays.
            override fun newArray(size: Int): Array<FeedInfo?> = arrayOfNulls(size)
        }
    }

}
