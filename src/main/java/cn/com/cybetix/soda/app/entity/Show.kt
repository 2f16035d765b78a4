/*
 * Show is one feed or search item: Gson fills it from JSON through the SerializedName keys, and
 * the companion factories build the partial instances used for text, meet-up, photo, video, media
 * and search items. writeToParcel writes every field in constructor order, and Creator reads them
 * back in that same order so the object can cross Android component boundaries as a Parcelable.
 * Nested objects and lists are written with a 0/1 presence int before them, so writer and reader
 * must change together. equals and hashCode cover the same fields, so equal items hash alike.
 */
package cn.com.cybetix.soda.app.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import cn.com.cybetix.soda.framework.evolution.entity.Grade
import com.google.gson.annotations.SerializedName
import app.util.StringUtils

/**
 * The kind of item is carried by the free-form type string, usually one of the companion
 * constants, and only the fields that kind needs are set; everything else stays null, 0 or false.
 */
data class Show(
    @SerializedName("pics") var photos: List<Photo>? = null,
    val videos: List<FeedVideo>? = null,
    val id: Long = 0,
    var cover: String? = null,
    @SerializedName("first_info") var firstInfo: String? = null,
    @SerializedName("first_info_detail") var firstInfoDetail: String? = null,
    @SerializedName("second_info") var secondInfo: String? = null,
    @SerializedName("second_info_details") var secondInfoDetail: String? = null,
    @SerializedName("third_info") var thirdInfo: String? = null,
    @SerializedName("third_info_detail") var thirdInfoDetail: String? = null,
    var  rate: Grade? = null,
    @SerializedName("rator_count") var ratorCount: Int = 0,
    var title: String? = null,
    @SerializedName("subtitle") var subTitle: String? = null,
    @SerializedName("i_add_this_music") var addTheMusic: Boolean = false,
    @SerializedName("my_rate") var myRate: Grade? = null,
    @SerializedName("cover_height") var coverHeight: Int = 0,
    @SerializedName("cover_width") var coverWidth: Int = 0,
    @SerializedName(value = "musicUrl", alternate = ["music_url"]) var musicUrl: String? = null,
    @SerializedName(value = "largeCover", alternate = ["large_cover"]) var largeCover: String? = null,
    var order: Int = 0,
    val type: String? = null,
    @SerializedName("text_background") val textBackground: FeedTextStyle? = null,
    val answerInfo: Answer?=null,
    var questionInfo: Question? = null,
    @SerializedName(value = "activityInfo", alternate = ["activityDetailResponse"]) var activityInfo: MeetUpInfo? = null

) : Entity {

    companion object {
        /**
         * Sets only id, type, rate and photos, so the text, question, activity and search fields
         * keep their defaults.
         */
        fun createMediaShow(id: Long, type: String?, rate: Grade?, photos: List<Photo>?): Show {
            return Show(id = id, type = type, rate = rate, photos = photos)
        }

        /**
         * id stays 0 here, so two text shows with equal backgrounds are equal under equals.
         */
        fun createTextShow(background: FeedTextStyle): Show {
            return Show(type = TEXT, textBackground = background)
        }

        /**
         * Tagged MEET_UP ("activity") and carries both the background style and the activity
         * details.
         */
        fun createMeetShow(background: FeedTextStyle, activityInfo: MeetUpInfo): Show {
            return Show(type = MEET_UP, textBackground = background, activityInfo = activityInfo)
        }

        fun createPhotoShow(photos: List<Photo>?): Show {
            return Show(type = PHOTO, photos = photos)
        }

        fun createVideoShow(videos: List<FeedVideo>?): Show {
            return Show(type = VIDEO, videos = videos)
        }

        /**
         * Fills the search-result fields only; photos, videos, rate, the detail strings,
         * ratorCount and order keep their defaults.
         */
        fun createSearchMediaShow(
            id: Long,
            cover: String?,
            largeCover: String?,
            firstInfo: String?,
            secondInfo: String?,
            thirdInfo: String?,
            title: String?,
            subTitle: String?,
            addTheMusic: Boolean,
            myRate: Grade?,
            coverWidth: Int,
            coverHeight: Int,
            type: String?,
            musicUrl: String?
        ): Show {
            return Show(
                id = id,
                cover = cover,
                firstInfo = firstInfo,
                secondInfo = secondInfo,
                thirdInfo = thirdInfo,
                title = title,
                subTitle = subTitle,
                addTheMusic = addTheMusic,
                myRate = myRate,
                coverHeight = coverHeight,
                coverWidth = coverWidth,
                musicUrl = musicUrl,
                largeCover = largeCover,
                type = type
            )
        }

        /**
         * Values expected in type; nothing in this class checks that type is one of them.
         */
        const val TEXT = "text"
        const val PHOTO = "photo"
        const val VIDEO = "video"
        const val ANSWER_QUESTION = "answer_question"
        const val ASK_QUESTION = "ask_question"
        const val ANSWER_FORWARD = "answer_repost"
        const val MEET_UP = "activity"
        const val MUSIC = "music"
        const val MOVIE = "movie"
        const val TV = "tv"
        const val BOOK = "book"
        const val GAME = "game"

        @JvmField
        val CREATOR: Parcelable.Creator<Show> =
            Creator()
    }

    fun hasMyRate(): Boolean {
        return myRate != null
    }

    // Overloads the generated setter (which takes a Grade) with a String form: null or an empty
    // string clears myRate, and any other text such as "4" becomes Grade("4"); the null check also
    // lets the compiler smart-cast myRateStr to String.
    fun setMyRate(myRateStr: String?) {
        myRate = if (StringUtils.isEmpty(myRateStr) || myRateStr == null) null else Grade(myRateStr)
    }

    // 0 means no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Compares all 26 constructor fields one by one; list fields use List equality, so two shows
    // with the same photos in the same order match even when the list instances differ.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Show) {
            return false
        }

        val show = other
        if (photos != show.photos) return false
        if (videos != show.videos) return false
        if (id != show.id) return false
        if (cover != show.cover) return false
        if (firstInfo != show.firstInfo) return false
        if (firstInfoDetail != show.firstInfoDetail) return false
        if (secondInfo != show.secondInfo) return false
        if (secondInfoDetail != show.secondInfoDetail) return false
        if (thirdInfo != show.thirdInfo) return false
        if (thirdInfoDetail != show.thirdInfoDetail) return false
        if (rate != show.rate) return false
        if (ratorCount != show.ratorCount) return false
        if (title != show.title) return false
        if (subTitle != show.subTitle) return false
        if (addTheMusic != show.addTheMusic) return false
        if (myRate != show.myRate) return false
        if (coverHeight != show.coverHeight) return false
        if (coverWidth != show.coverWidth) return false
        if (musicUrl != show.musicUrl) return false
        if (largeCover != show.largeCover) return false
        if (order != show.order) return false
        if (type != show.type) return false
        if (textBackground != show.textBackground) return false
        if (answerInfo != show.answerInfo) return false
        if (questionInfo != show.questionInfo) return false
        if (activityInfo != show.activityInfo) return false

        return true
    }

    // Mixes the same 26 fields as equals, in the same order, with the usual multiply-by-31 step;
    // Kotlin's nullable hashCode gives 0 for null fields, Booleans count as 1 or 0, and Int
    // overflow simply wraps.
    override fun hashCode(): Int {
        var result = photos.hashCode()
        result = 31 * result + videos.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + firstInfo.hashCode()
        result = 31 * result + firstInfoDetail.hashCode()
        result = 31 * result + secondInfo.hashCode()
        result = 31 * result + secondInfoDetail.hashCode()
        result = 31 * result + thirdInfo.hashCode()
        result = 31 * result + thirdInfoDetail.hashCode()
        result = 31 * result + rate.hashCode()
        result = 31 * result + ratorCount
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + if (addTheMusic) 1 else 0
        result = 31 * result + myRate.hashCode()
        result = 31 * result + coverHeight
        result = 31 * result + coverWidth
        result = 31 * result + musicUrl.hashCode()
        result = 31 * result + largeCover.hashCode()
        result = 31 * result + order
        result = 31 * result + type.hashCode()
        result = 31 * result + textBackground.hashCode()
        result = 31 * result + answerInfo.hashCode()
        result = 31 * result + questionInfo.hashCode()
        result = 31 * result + activityInfo.hashCode()
        return result
    }

    // Delegates to the Entity default.
    override fun toJson(removeBR: Boolean): String {
        return super.toJson(removeBR)
    }

    // The write order here is the read order in Creator.createFromParcel; adding, removing or
    // reordering a field on one side alone shifts every later read. For example, two photos are
    // written as 1, 2, then each photo's own fields, while a null list is written as a lone 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (photos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(photos!!.size)
            for (item in photos!!) {
                item.writeToParcel(out, flags)
            }
        }
        // Same layout as photos: a presence flag, then the size and each video.
        if (videos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(videos.size)
            for (item in videos) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeLong(id)
        // writeString accepts null and marks it in the parcel, so nullable strings need no
        // separate flag.
        out.writeString(cover)
        out.writeString(firstInfo)
        out.writeString(firstInfoDetail)
        out.writeString(secondInfo)
        out.writeString(secondInfoDetail)
        out.writeString(thirdInfo)
        out.writeString(thirdInfoDetail)
        // Grade is a nested Parcelable, so it gets a presence flag before its own fields.
        if (rate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rate!!.writeToParcel(out, flags)
        }
        out.writeInt(ratorCount)
        out.writeString(title)
        out.writeString(subTitle)
        // Stored as an int (1 or 0) and read back as readInt() != 0.
        out.writeInt(if (addTheMusic) 1 else 0)
        if (myRate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            myRate!!.writeToParcel(out, flags)
        }
        out.writeInt(coverHeight)
        out.writeInt(coverWidth)
        out.writeString(musicUrl)
        out.writeString(largeCover)
        out.writeInt(order)
        out.writeString(type)
        if (textBackground == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            textBackground.writeToParcel(out, flags)
        }
        // The last four nested objects each use the same 0/1 flag followed by their own write.
        if (answerInfo==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            answerInfo.writeToParcel(out,flags)
        }
        if (questionInfo==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            questionInfo!!.writeToParcel(out,flags)
        }
        if (activityInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            activityInfo!!.writeToParcel(out,flags)
        }
    }

    // Rebuilds a Show by reading the parcel in exactly the sequence writeToParcel wrote it.
    class Creator : Parcelable.Creator<Show> {
        override fun createFromParcel(source: Parcel): Show {
            val photos: MutableList<Photo>?
            if (source.readInt() == 0) {
                photos = null
            } else {
                val c = source.readInt()
                photos = ArrayList<Photo>(c)
                for (i in 0 until c) {
                    photos.add(Photo.CREATOR.createFromParcel(source))
                }
            }
            val videos: MutableList<FeedVideo>?
            if (source.readInt()==0){
                videos=null
            }else{
                val c = source.readInt()
                videos = ArrayList<FeedVideo>(c)
                for (i in 0 until c){
                    videos.add(FeedVideo.CREATOR.createFromParcel(source))
                }
            }
            // Kotlin evaluates these arguments left to right, so each positional read takes the
            // next value from the parcel in constructor-parameter order, which matches the write
            // order. Reordering constructor parameters would therefore silently change which value
            // each field receives.
            return Show(
                photos,
                videos,
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else Grade.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else Grade.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else FeedTextStyle.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Answer.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Question.CREATOR.createFromParcel(source),
                activityInfo = if (source.readInt() == 0) null else MeetUpInfo.CREATOR.createFromParcel(source) //活动
            )
        }

        /**
         * Supplies a typed array of nulls for Parcel to fill when it reads arrays of Show.
         */
        override fun newArray(size: Int): Array<Show?> {
            return arrayOfNulls(size)
        }
    }
}
