/*
 * Defines a parcelable feed record, three mutable drafts (media, activity, music) that each build
 * such a record through toFeedData, and a small extra object that travels in an Intent. Every
 * class writes each nullable value as an int presence flag: 0 for null, or 1 followed by the
 * value. Its CREATOR then reads the fields back in exactly the write order, so adding, removing or
 * reordering a field must change both sides together. Each draft's toFeedData stamps a new id from
 * the current time in milliseconds. PublishExtra.toFeedData can then copy a built record to set
 * its from and aggregationId.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import cn.com.cybetix.soda.app.entity.MeetUpInfo
import cn.com.cybetix.soda.app.entity.Theme
import cn.com.cybetix.soda.app.entity.tagbar.TagBar
import cn.com.cybetix.soda.app.evolution.main.meetup.SelectDate
import cn.com.cybetix.soda.app.evolution.main.meetup.location.MeetAddress
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.evolution.entity.Grade

import app.analytics.TrackEvents.RouteData
import app.util.StringUtils

/**
 * Being a data class gives copy, which PublishExtra.toFeedData uses to change from and
 * aggregationId while keeping every other field. Equality covers every constructor field,
 * including the time-based id.
 */
data class PublishFeedData(
    val id: Long,
    val routeData: RouteData?,
    val theme: Theme? = null,
    val summary: String? = null,
    val tagBar: TagBar? = null,
    val photos: List<String>? = null,
    val mediaType: String? = null,
    val mediaCover: String? = null,
    val mediaId: Long? = null,
    val rate: Grade? = null,
    val type: String? = null,
    val textBackground: FeedTextStyle? = null,
    val from: Int = 0,
    val aggregationId: Long? = null,
    val activityInfo: MeetUpInfo? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here is the wire format: createFromParcel below reads id first and then each
        // field in this same sequence.
        parcel.writeLong(id)
        // Presence flag pattern: a null routeData writes only int 0; otherwise int 1 is followed
        // by the RouteData body, which the reader restores through RouteData.CREATOR without any
        // class name.
        if (routeData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            routeData.writeToParcel(parcel, flags)
        }
        // Theme goes through writeParcelable, which records the class name along with the value,
        // so the reader must use readParcelable with a class loader instead of a flag.
        parcel.writeParcelable(theme, flags)
        parcel.writeString(summary)
        if (tagBar == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            tagBar.writeToParcel(parcel, flags)
        }
        // writeStringList encodes a null list itself, so photos needs no separate presence flag;
        // createStringArrayList on the read side gives null back.
        parcel.writeStringList(photos)
        parcel.writeString(mediaType)
        parcel.writeString(mediaCover)
        // Example: mediaId 42 writes int 1 then long 42, while null writes just int 0. A reader
        // that skipped the flag would misread every later field.
        if (mediaId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(mediaId)
        }
        if (rate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rate.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        if (textBackground == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            textBackground.writeToParcel(parcel, flags)
        }
        // from is non-null with a default of 0, so it is always written as a bare int with no
        // flag.
        parcel.writeInt(from)
        if (aggregationId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(aggregationId)
        }
        if (activityInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            activityInfo.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PublishFeedData> {
        override fun createFromParcel(parcel: Parcel): PublishFeedData {
            // Named arguments are evaluated in the order written, so this list must match the
            // write sequence field for field. Each readInt() == 0 check consumes one presence
            // flag.
            return PublishFeedData(
                id = parcel.readLong(),
                routeData = if (parcel.readInt() == 0) null else RouteData.CREATOR.createFromParcel(parcel),
                theme = parcel.readParcelable(PublishFeedData::class.java.classLoader),
                summary = parcel.readString(),
                tagBar = if (parcel.readInt() == 0) null else TagBar.CREATOR.createFromParcel(parcel),
                photos = parcel.createStringArrayList(),
                mediaType = parcel.readString(),
                mediaCover = parcel.readString(),
                mediaId = if (parcel.readInt() == 0) null else parcel.readLong(),
                rate = if (parcel.readInt() == 0) null else Grade.CREATOR.createFromParcel(parcel),
                type = parcel.readString(),
                textBackground = if (parcel.readInt() == 0) null else FeedTextStyle.CREATOR.createFromParcel(
                    parcel
                ),
                from = parcel.readInt(),
                aggregationId = if (parcel.readInt() == 0) null else parcel.readLong(),
                activityInfo = if (parcel.readInt() == 0) null else MeetUpInfo.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<PublishFeedData?> = arrayOfNulls(size)
    }

    /**
     * Mutable draft for a text or photo post; toFeedData turns it into an immutable
     * PublishFeedData, and writeToParcel and CREATOR below carry it across a Parcel.
     */
    class MediaDraft(
        var routeData: RouteData? = null,
        var text: String? = null,
        var photos: ArrayList<AlbumItem>? = null,
        var tagBar: TagBar? = null,
        var theme: Theme? = null,
        var textBackground: FeedTextStyle? = null,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (routeData == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                routeData?.writeToParcel(parcel, flags)
            }
            parcel.writeString(text)
            // Photos are written as a flag, then the item count, then each AlbumItem body in list
            // order. The reader rebuilds an ArrayList of that count through AlbumItem.CREATOR.
            if (photos == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                photos?.apply {
                    val size = size
                    parcel.writeInt(size)
                    for (i in 0 until size) {
                        val item = photos?.get(i)
                        item?.writeToParcel(parcel, flags)
                    }
                }
            }
            if (tagBar == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                tagBar?.writeToParcel(parcel, flags)
            }
            // Written with its class name, so CREATOR reads it with readParcelable and
            // MediaDraft's class loader.
            parcel.writeParcelable(theme, flags)
            if (textBackground == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                textBackground?.writeToParcel(parcel, flags)
            }
        }

        /**
         * Example: text "hi" with no tag bar gives "text"; the same text with a tag bar, or null
         * text, gives "photo". An empty string still counts as text.
         */
        fun getMediaType(): String {
            // Plain text post only when there is text and no tag bar
            return if (text != null && tagBar == null) "text" else "photo"
        }

        fun getPhotoPaths(): List<String>? {
            // Returns null when photos is null. Otherwise it keeps, in order, the paths that are
            // not empty, so a list holding only empty paths yields an empty list rather than null.
            return photos?.asSequence()?.filter { it.path.isNotEmpty() }?.map { it.path }?.toList()
        }

        /**
         * The branch test mirrors getMediaType, so type is "text" in the first branch and "photo"
         * in the second. The text branch keeps leading spaces and carries textBackground but no
         * photos or tag bar. The photo branch trims whitespace and carries photo paths and tagBar
         * but drops textBackground. Two drafts converted in the same millisecond get the same id.
         */
        fun toFeedData(): PublishFeedData {
            return if (text != null && tagBar == null) {
                PublishFeedData(
                    id = System.currentTimeMillis(),
                    routeData = routeData,
                    theme = theme,
                    summary = StringUtils.trimKeepingLeadingSpaces(text!!),
                    type = getMediaType(),
                    textBackground = textBackground,
                )
            } else {
                photos.isNullOrEmpty()
                PublishFeedData(
                    id = System.currentTimeMillis(),
                    routeData = routeData,
                    theme = theme,
                    summary = StringUtils.trimWhitespace(text!!),
                    photos = getPhotoPaths(),
                    type = getMediaType(),
                    tagBar = tagBar,
                )
            }
        }

        companion object CREATOR : Parcelable.Creator<MediaDraft> {
            override fun createFromParcel(parcel: Parcel): MediaDraft {
                // Reads in the order writeToParcel wrote: routeData flag, text, photos flag and
                // list, tagBar flag, theme, then textBackground flag.
                return MediaDraft(
                    routeData = if (parcel.readInt() == 0) null else RouteData.CREATOR.createFromParcel(parcel),
                    text = parcel.readString(),
                    photos = if (parcel.readInt() == 0) null else {
                        // len is the count written just before the items, and exactly that many
                        // AlbumItem bodies are consumed from the parcel.
                        val len = parcel.readInt()
                        val list = ArrayList<AlbumItem>(len)
                        for (i in 0 until len) {
                            list.add(AlbumItem.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    tagBar = if (parcel.readInt() == 0) null else TagBar.CREATOR.createFromParcel(parcel),
                    theme = parcel.readParcelable(MediaDraft::class.java.classLoader),
                    textBackground = if (parcel.readInt() == 0) null else FeedTextStyle.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<MediaDraft?> = arrayOfNulls(size)
        }
    }

    /**
     * Draft for an activity post; toFeedData packs title, description, the host time, location and
     * the maxPeople time into a MeetUpInfo.
     */
    class ActivityDraft(
        var routeData: RouteData? = null,
        var title: String? = null,
        var description: String? = null,
        var textBackground: FeedTextStyle? = null,
        var host: SelectDate? = null,
        var location: MeetAddress? = null,
        var maxPeople: SelectDate? = null,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Same layout as the other drafts: each of the five nullable object fields is preceded by
         * an int flag, while title and description rely on writeString's own null encoding.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (routeData == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                routeData?.writeToParcel(parcel, flags)
            }
            parcel.writeString(title)
            parcel.writeString(description)
            if (textBackground == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                textBackground?.writeToParcel(parcel, flags)
            }
            if (host == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                host?.writeToParcel(parcel, flags)
            }
            if (location == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                location?.writeToParcel(parcel, flags)
            }
            if (maxPeople == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                maxPeople?.writeToParcel(parcel, flags)
            }
        }

        /**
         * A missing host gives an activityTime of 0. A missing maxPeople gives a freeTimeType of 0;
         * its time value is narrowed to Int.
         */
        fun toFeedData(): PublishFeedData {
            // theme is always built from the same fixed arguments and type is always "activity",
            // whatever the draft holds. description becomes desc and location becomes position.
            return PublishFeedData(
                id = System.currentTimeMillis(),
                routeData = routeData,
                theme = Theme.createTheme(0L, 11, null, null),
                textBackground = textBackground,
                type = "activity",
                activityInfo = MeetUpInfo(
                    title = title,
                    activityTime = host?.time ?: 0,
                    freeTimeType = maxPeople?.time?.toInt() ?: 0,
                    position = location,
                    desc = description
                )
            )
        }

        companion object CREATOR : Parcelable.Creator<ActivityDraft> {
            override fun createFromParcel(parcel: Parcel): ActivityDraft {
                // location is read through parcelableCreator, which looks up MeetAddress's
                // generated creator, while host and maxPeople share SelectDate.CREATOR. The order
                // follows writeToParcel.
                return ActivityDraft(
                    routeData = if (parcel.readInt() == 0) null else RouteData.CREATOR.createFromParcel(parcel),
                    title = parcel.readString(),
                    description = parcel.readString(),
                    textBackground = if (parcel.readInt() == 0) null else FeedTextStyle.CREATOR.createFromParcel(
                        parcel
                    ),
                    host = if (parcel.readInt() == 0) null else SelectDate.CREATOR.createFromParcel(parcel),
                    location = if (parcel.readInt() == 0) null else parcelableCreator<MeetAddress>().createFromParcel(
                        parcel
                    ),
                    maxPeople = if (parcel.readInt() == 0) null else SelectDate.CREATOR.createFromParcel(
                        parcel
                    ),
                )
            }

            override fun newArray(size: Int): Array<ActivityDraft?> = arrayOfNulls(size)
        }
    }

    /**
     * Draft for a media post. mediaId is non-null with a default of 0, so it is always written as
     * a bare long and always reaches PublishFeedData as a non-null value.
     */
    class MusicDraft(
        var routeData: RouteData? = null,
        var mediaId: Long = 0,
        var mediaType: String? = null,
        var mediaCover: String? = null,
        var rate: Grade? = null,
        var summary: String? = null,
        var photos: ArrayList<String>? = null,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (routeData == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                routeData?.writeToParcel(parcel, flags)
            }
            parcel.writeLong(mediaId)
            parcel.writeString(mediaType)
            parcel.writeString(mediaCover)
            if (rate == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                rate?.writeToParcel(parcel, flags)
            }
            parcel.writeString(summary)
            // photos relies on writeStringList's own null marker, which createStringArrayList
            // matches when reading.
            parcel.writeStringList(photos)
        }

        fun toFeedData(): PublishFeedData {
            mediaType.isNullOrEmpty()
            "music" == mediaType
            // type falls back to "movie" when mediaType is null, while the mediaType field itself
            // stays null. Example: mediaType "music" gives type "music"; null gives type "movie"
            // with mediaType null.
            return PublishFeedData(
                id = System.currentTimeMillis(),
                routeData = routeData,
                summary = summary,
                photos = photos,
                mediaType = mediaType,
                mediaCover = mediaCover,
                mediaId = mediaId,
                rate = rate,
                type = mediaType ?: "movie"
            )
        }

        companion object CREATOR : Parcelable.Creator<MusicDraft> {
            override fun createFromParcel(parcel: Parcel): MusicDraft {
                return MusicDraft(
                    routeData = if (parcel.readInt() == 0) null else RouteData.CREATOR.createFromParcel(parcel),
                    mediaId = parcel.readLong(),
                    mediaType = parcel.readString(),
                    mediaCover = parcel.readString(),
                    rate = if (parcel.readInt() == 0) null else Grade.CREATOR.createFromParcel(parcel),
                    summary = parcel.readString(),
                    photos = parcel.createStringArrayList(),
                )
            }

            override fun newArray(size: Int): Array<MusicDraft?> = arrayOfNulls(size)
        }
    }

    /**
     * Carries an optional feed id and source through an Intent; toFeedData then applies them to a
     * built feed record.
     */
    class PublishExtra(
        val feedId: Long? = null,
        val source: Int? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Both fields are boxed nullable numbers, so each gets an int flag; for example,
            // source 5 writes int 1 then int 5.
            if (feedId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeLong(feedId)
            }

             if (source == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(source)
            }
        }

        /**
         * Stores this object under the key that fromIntent reads. A null intent gives null, and
         * nothing is stored.
         */
        fun putInto(intent: Intent?): Intent? = intent?.apply {
            putExtra("extra_publish_extra", this@PublishExtra)
        }

        /**
         * Returns null for a null feed. Otherwise it returns a copy with from set to source (0
         * when absent) and aggregationId set to feedId, which replaces any earlier aggregationId
         * even with null. Example: source 3 and feedId null give from 3 and aggregationId null.
         */
        fun toFeedData(feed: PublishFeedData?): PublishFeedData? = feed?.copy(
            from = source ?: 0,
            aggregationId = feedId
        )

        companion object CREATOR : Parcelable.Creator<PublishExtra> {
            override fun createFromParcel(parcel: Parcel): PublishExtra {
                return PublishExtra(
                    feedId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    source = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PublishExtra?> = arrayOfNulls(size)

            // Reads back the extra that putInto stored under the same key. A null intent or a
            // missing extra gives null.
            fun fromIntent(intent: Intent?): PublishExtra? =
                intent?.getParcelableExtra<PublishExtra>("extra_publish_extra")
        }
    }
}
