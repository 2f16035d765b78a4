/*
 * Holds one user's profile as parsed from server JSON, where each SerializedName gives the key and
 * some also accept an alternate key, and carries it between Android components as a Parcelable.
 * Helper getters pick avatar URLs with fallbacks, build Glide placeholder options from the avatar
 * colour, and read the integer relationship, status and gender-trend codes against the companion
 * constants. writeToParcel and UserInfoCreator.createFromParcel must handle the same fields in the
 * same order. Nullable objects are written as an int marker, 0 for null or 1 followed by the
 * object's own data. The nested ChatStatus and DisplayInfo types parcel themselves the same way.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity

import app.account.AccountPrefs
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.entity.MediaInfoBean
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.profile.StorySummary
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName
import com.bumptech.glide.request.RequestOptions

/**
 * Properties without SerializedName use their Kotlin name as the JSON key, for example age, city,
 * desc and updateTime. Every property is a val, so a changed value means building a new instance
 * through copy, as updateRelationShip does.
 */
data class UserInfo(
    val id: Long,
    @SerializedName("single_id")
    val singleId: String?,
    val age: String?,
    val count: Int,
    val gender: Int,
    @SerializedName("gender_trend")
    val genderTrend: Int,

    val avatar: String?,
    @SerializedName("avatar_middle")
    val avatarMiddleUrl: String?,
    @SerializedName("avatar_small")
    val avatarSmallUrl: String?,
    @SerializedName("avatar_color")
    val avatarBackgroundColor: SDColor?,

    @SerializedName("background")
    val backgroundUrl: String?,
    @SerializedName("background_middle")
    val backgroundMiddleUrl: String?,
    @SerializedName("background_small")
    val backgroundSmallUrl: String?,

    @SerializedName("birth")
    val birthday: Time?,
    val city: String?,
    @SerializedName("uname")
    val name: String?,
    val desc: String?,
    @SerializedName("all_count")
    val allCount: Int,
    @SerializedName("feed_count")
    val feedCount: Int,
    @SerializedName("follow_count")
    val followCount: Int,
    @SerializedName("following_count")
    val followingCount: Int,
    @SerializedName("friend_count")
    val friendCount: Int,
    @SerializedName("theme_count")
    val themeCount: Int,
    @SerializedName("story_summary")
    val storySummary: StorySummary?,
    @SerializedName("block")
    val block: Boolean,
    @SerializedName("is_blocked")
    val isBlocked: Boolean,
    val mobile: String?,
    @SerializedName("profile_background_color")
    val profileColor: SDColor?,
    @SerializedName("qa_count")
    val qaCount: Int,
    @SerializedName("register_time")
    val registerTime: Time?,
    @SerializedName("relation_ship")
    val relationShip: Int,  // 关注跟关注你两个动作关系
    @SerializedName(value = "special_follow", alternate = ["specialFollow"])
    val specialRelationShip: Int, // 特别关注关系
    @SerializedName("user_status")
    val status: Int,    // 用户状态
    @SerializedName("user_type")
    val type: Int,
    @SerializedName("extra_data")
    val extraData: String?,
    @SerializedName("chat_status")
    val chatStatus: ChatStatus?,
    @SerializedName("official_info")
    val officialInfo: String?,
    val updateTime: Long,       // 更新时间
    @SerializedName("show_follow")
    val showFollow: Boolean,

    @SerializedName("last_active_time_str")
    val activeTime: String?,
    @SerializedName("expose_imgs")
    val exposeImgs: ArrayList<MediaInfoBean>? = null,
    @SerializedName("expose_feed_type")
    val exposeFeedType: String? = "",
    @SerializedName("authenticate_info")
    val authenticate: String?,
    @SerializedName("display_info_list")
    val displayRule: List<DisplayInfo>?,
    @SerializedName("recommendReason", alternate = ["recommend_reason"])
    val recommendReason: String?,

    @SerializedName("profile_selected")
    val profileSelected: Int,
    @SerializedName("interestTag", alternate = ["interest_tag"])
    val interestTag: String?,
    @SerializedName("candidateSetHit", alternate = ["candidate_set_hit"])
    val hitTag: String?,
): RawEntity, Parcelable {

    // Wraps one int taken from its own nested "chat_status" key, and only that int goes into the
    // parcel.
    data class ChatStatus(@SerializedName("chat_status")
                          val status: Int): RawEntity, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes exactly one int, which is all ChatStatusCreator reads back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(status)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChatStatus> = ChatStatusCreator()
            /**
             * These are the expected values of status, but nothing in this class checks them, so
             * any int is stored and parcelled unchanged.
             */
            const val NEVER_CHAT = 0
            const val HELLO_TO_USER = 1 // 你发的hello，
            const val USER_SEND_HELLO = 2 // 他发的hello
            const val CHAT_EACH_OTHER = 3 // 互发消息
        }

        /**
         * Rebuilds a ChatStatus from the single int. newArray returns a null-filled array of the
         * requested size, as the Creator contract asks.
         */
        class ChatStatusCreator : Parcelable.Creator<ChatStatus> {
            override fun createFromParcel(parcel: Parcel): ChatStatus {
                return ChatStatus(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ChatStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
    // One entry of display_info_list: a text and a flag for whether it starts folded.
    data class DisplayInfo(
        @SerializedName("content")
        val content: String,
        @SerializedName("fold")
        val fold: Boolean
    ): RawEntity, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(content)
            // The Boolean is stored as int 1 or 0, and the reader treats any non-zero int as true.
            out.writeInt(if (fold) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DisplayInfo> = DisplayInfoCreator()
        }

        class DisplayInfoCreator : Parcelable.Creator<DisplayInfo> {
            override fun createFromParcel(parcel: Parcel): DisplayInfo {
                // Reads in the order written: the content string first, then the flag int.
                return DisplayInfo(parcel.readString(), (parcel.readInt() != 0) as Boolean)
            }

            override fun newArray(size: Int): Array<DisplayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Falls back to Color.WHITE when the server sent no avatar colour, the same fallback
    // getAvatarPlaceHolder uses.
    fun getAvatarColor(): Int = this.avatarBackgroundColor?.color ?: Color.WHITE

    // Large avatar: full URL first, then middle, then small. Example: avatar "", middle "m", small
    // null gives "m". If all three are null or empty, the result is "".
    fun getAvatarLUrl() = if (!avatar.isNullOrEmpty()) {
        avatar
    } else if (!avatarMiddleUrl.isNullOrEmpty()) {
        avatarMiddleUrl
    } else {
        avatarSmallUrl ?: ""
    }

    // Medium avatar: middle first, then the full URL, then small, with "" when small is null.
    fun getAvatarMUrl() = if (!avatarMiddleUrl.isNullOrEmpty()) {
        avatarMiddleUrl
    } else if (!avatar.isNullOrEmpty()) {
        avatar
    } else {
        avatarSmallUrl ?: ""
    }

    // Uses one solid colour both while loading and on error. dontAnimate makes the loaded image
    // replace that colour without a fade.
    fun getAvatarPlaceHolder(): RequestOptions {
        val color = this.avatarBackgroundColor?.color ?: Color.WHITE
        return RequestOptions()
            .placeholder(ColorDrawable(color))
            .error(ColorDrawable(color))
            .dontAnimate()
    }

    // Small avatar: small first, then middle, then the full URL, or "" if the full URL is null.
    fun getAvatarSUrl() = if (!avatarSmallUrl.isNullOrEmpty()) {
        avatarSmallUrl
    } else if (!avatarMiddleUrl.isNullOrEmpty()) {
        avatarMiddleUrl
    } else {
        avatar ?: ""
    }

    // Turns each "\n" into a space, then trims characters with code up to ' ' from both ends.
    // Example: "  hi\nthere\n" becomes "  hi there " and then "hi there". A null desc stays null.
    fun getDescFormat(): String? {
        return desc?.replace("\n", " ")?.trim { it <= ' ' }
    }

    // Compares with MALE (Byte 1) converted to Int. Every other gender value, FEMALE (0) or
    // unknown, gets the second label.
    fun getGenderStr(): String {
        return if (gender == MALE.toInt()) "男" else "女"
    }

    // Same rule as getGenderStr: only gender 1 gets the first pronoun.
    fun getGenderWho(): String {
        return if (gender == MALE.toInt()) "他" else "她"
    }

    // Example: singleId null or empty and id 42 gives "42".
    fun getShowID(): String {
        return if (!singleId.isNullOrEmpty()) singleId else id.toString()
    }

    // An id of -1 marks an anonymous user.
    val isAnonymous: Boolean
        get() = id == -1L

    // Only status 40 counts; MsgBannedType (42) does not make this true.
    val isBanned: Boolean
        get() = status == BannedType

    val isCancel: Boolean
        get() = status == CANCEL

    val isFollowHim: Boolean
        get() = relationShip == I_FOLLOW_HIM || relationShip == FOLLOW_EACH_OTHER

    // True for 2 or 3, so a mutual follow counts as being followed.
    val isFollowed: Boolean
        get() = relationShip == HE_FOLLOW_ME || relationShip == FOLLOW_EACH_OTHER
    val isFollowedEach: Boolean
        get() = relationShip == FOLLOW_EACH_OTHER

    // Only 3 is true; IS_NO_LGBT (2) and any other value are false.
    val isLGBT: Boolean
        get() = genderTrend == IS_LGBT

    // Reads the signed-in account id from AccountPrefs on every call and compares it with this
    // profile's id.
    fun isSelf(): Boolean {
        return AccountPrefs.getUserId(Utils.getApp()) == id
    }

    // Any non-zero value counts, not only SPECIAL_FOLLOW_HIM.
    fun isSpecialFollow(): Boolean {
        return specialRelationShip != NO_SPECIAL_RELATIONSHIP
    }

    // Leaves this instance unchanged, so callers must keep and use the returned copy.
    fun updateRelationShip(status: Int): UserInfo {
        return copy(relationShip = status)
    }
    override fun describeContents(): Int {
        return 0
    }

    // The order here must match UserInfoCreator exactly. Adding, removing or moving a field on
    // only one side shifts every later read.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(singleId)
        out.writeString(age)
        out.writeInt(count)
        out.writeInt(gender)
        out.writeInt(genderTrend)

        out.writeString(avatar)
        out.writeString(avatarMiddleUrl)
        out.writeString(avatarSmallUrl)
        // Nullable nested objects are written as a marker int and then the object's own
        // writeToParcel. The reader checks the marker before calling that type's CREATOR.
        if (avatarBackgroundColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            avatarBackgroundColor.writeToParcel(out, flags)
        }
        out.writeString(backgroundUrl)
        out.writeString(backgroundMiddleUrl)
        out.writeString(backgroundSmallUrl)

        if (birthday == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            birthday.writeToParcel(out, flags)
        }
        out.writeString(city)
        out.writeString(name)
        out.writeString(desc)
        out.writeInt(allCount)
        out.writeInt(feedCount)
        out.writeInt(followCount)
        out.writeInt(followingCount)
        out.writeInt(friendCount)
        out.writeInt(themeCount)
        if (storySummary == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storySummary.writeToParcel(out, flags)
        }
        out.writeInt(if (block) 1 else 0)
        out.writeInt(if (isBlocked) 1 else 0)
        out.writeString(mobile)
        if (profileColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profileColor.writeToParcel(out, flags)
        }
        out.writeInt(qaCount)
        if (registerTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            registerTime.writeToParcel(out, flags)
        }
        out.writeInt(relationShip)
        out.writeInt(specialRelationShip)
        out.writeInt(status)
        out.writeInt(type)
        out.writeString(extraData)
        if (chatStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            chatStatus.writeToParcel(out, flags)
        }
        out.writeString(officialInfo)
        out.writeLong(updateTime)
        out.writeInt(if (showFollow) 1 else 0)
        out.writeString(activeTime)
        // The list is written as marker, size, then each element through writeParcelable, which
        // also records the element's class so readParcelable can rebuild it.
        if (exposeImgs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(exposeImgs.size)
            exposeImgs.forEach {
                out.writeParcelable(it, flags)
            }
        }
        out.writeString(exposeFeedType)
        out.writeString(authenticate)
        // DisplayInfo entries are written without class information, so the reader must call
        // DisplayInfo.CREATOR itself exactly size times.
        if (displayRule == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(displayRule.size)
            displayRule.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(recommendReason)
        out.writeInt(profileSelected)
        out.writeString(interestTag)
        out.writeString(hitTag)
    }

 companion object {
        const val NO_RELATIONSHIP: Int = 0
        const val I_FOLLOW_HIM: Int = 1
        const val HE_FOLLOW_ME: Int = 2
        const val FOLLOW_EACH_OTHER: Int = 3
        const val NO_SPECIAL_RELATIONSHIP: Int = 0
        const val SPECIAL_FOLLOW_HIM: Int = 1

        /**
         * Values for status (user_status). Of these, only BannedType and CANCEL are checked by the
         * getters here.
         */
        const val UNCOMPLETE_REGISTER: Int = 30
        const val BannedType: Int = 40
        const val MsgBannedType: Int = 42
        const val CANCEL: Int = 100

        const val Normal: Int = 0
        const val Premium: Int = 1
        const val NotActive: Int = 30

        /**
         * Gender codes are Bytes, so comparisons convert them with toInt().
         */
        const val MALE: Byte = 1
        const val FEMALE: Byte = 0

     /**
      * JvmField exposes CREATOR as a plain static field, which the Android Parcelable mechanism
      * requires.
      */
     @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = UserInfoCreator()

        // 接口中的2为非LGBT
        const val IS_NO_LGBT = 2
        /**
         * genderTrend codes; only IS_LGBT is tested, by isLGBT.
         */
        const val IS_LGBT = 3
    }

 // Named arguments are evaluated in the order written, so the order of this argument list is the
 // order of the reads. It must follow writeToParcel field by field.
 class UserInfoCreator : Parcelable.Creator<UserInfo> {
     override fun createFromParcel(parcel: Parcel): UserInfo {
         return UserInfo(
             id = parcel.readLong(),
             singleId = parcel.readString(),
             age = parcel.readString(),
             count = parcel.readInt(),
             gender = parcel.readInt(),
             genderTrend = parcel.readInt(),
             avatar = parcel.readString(),
             avatarMiddleUrl = parcel.readString(),
             avatarSmallUrl = parcel.readString(),
             avatarBackgroundColor = if (parcel.readInt() == 0) null else SDColor.CREATOR.createFromParcel(parcel),
             backgroundUrl = parcel.readString(),
             backgroundMiddleUrl = parcel.readString(),
             backgroundSmallUrl = parcel.readString(),
             birthday = if (parcel.readInt() == 0) null else Time.CREATOR.createFromParcel(parcel),
             city = parcel.readString(),
             name = parcel.readString(),
             desc = parcel.readString(),
             allCount = parcel.readInt(),
             feedCount = parcel.readInt(),
             followCount = parcel.readInt(),
             followingCount = parcel.readInt(),
             friendCount = parcel.readInt(),
             themeCount = parcel.readInt(),
             storySummary = if (parcel.readInt() == 0) null else StorySummary.CREATOR.createFromParcel(parcel),
             block = parcel.readInt() != 0,
             isBlocked = parcel.readInt() != 0,
             mobile = parcel.readString(),
             profileColor = if (parcel.readInt() == 0) null else SDColor.CREATOR.createFromParcel(parcel),
             qaCount = parcel.readInt(),
             registerTime = if (parcel.readInt() == 0) null else Time.CREATOR.createFromParcel(parcel),
             relationShip = parcel.readInt(),
             specialRelationShip = parcel.readInt(),
             status = parcel.readInt(),
             type = parcel.readInt(),
             extraData = parcel.readString(),
             chatStatus = if (parcel.readInt() == 0) null else ChatStatus.CREATOR.createFromParcel(parcel),
             officialInfo = parcel.readString(),
             updateTime = parcel.readLong(),
             showFollow = parcel.readInt() != 0,
             activeTime = parcel.readString(),
             exposeImgs = if (parcel.readInt() == 0) null else {
                 // The size comes right after the marker, and the list is created with that
                 // capacity.
                 val size = parcel.readInt()
                 ArrayList<MediaInfoBean>(size).apply {
                     repeat(size) {
                         // Uses UserInfo's class loader to resolve the element class that
                         // writeParcelable recorded.
                         add(parcel.readParcelable(UserInfo::class.java.classLoader))
                     }
                 }
             },
             exposeFeedType = parcel.readString(),
             authenticate = parcel.readString(),
             displayRule = if (parcel.readInt() == 0) null else {
                 val size = parcel.readInt()
                 // List(size) runs the lambda size times in order, so each call reads the next
                 // DisplayInfo's string and flag.
                 List(size) { DisplayInfo.CREATOR.createFromParcel(parcel) }
             },
             recommendReason = parcel.readString(),
             profileSelected = parcel.readInt(),
             interestTag = parcel.readString(),
             hitTag = parcel.readString()
         )
     }

     /**
      * Returns a null-filled array of the requested length for Parcelable array reads.
      */
     override fun newArray(size: Int): Array<UserInfo?> {
         return arrayOfNulls(size)
     }
}

}
