/*
 * Carries a feed, together with badge, recommendation, source and timestamp values, across Android
 * Parcels. writeToParcel and createFromParcel must go through the fields in the same order: feed,
 * showBadge, recommended, source, timestamp.
 */
package app.feed.adapter

import android.os.Parcel
import android.os.Parcelable

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

class PublishFeedItem(
    val feed: Feed?,
    val showBadge: Boolean,
    val recommended: Boolean,
    private val source: String?,
    val timestamp: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nullable feed is preceded by a presence int: 0 for null, or 1 followed by the nested
        // Feed data.
        if (feed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            feed.writeToParcel(out, flags)
        }
        // Booleans are stored as ints, 1 for true and 0 for false, and any non-zero value is read
        // back as true.
        out.writeInt(if (showBadge) 1 else 0)
        out.writeInt(if (recommended) 1 else 0)
        out.writeString(source)
        // The timestamp uses the same 0/1 presence prefix, so null survives the round trip.
        if (timestamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(timestamp)
        }
    }

    companion object CREATOR : Parcelable.Creator<PublishFeedItem> {
        override fun createFromParcel(`in`: Parcel): PublishFeedItem {
            var presentFeed: Feed? = null
            // Reads follow the write order exactly; any field added to writeToParcel needs its
            // read added at the same point.
            if (`in`.readInt() != 0) {
                presentFeed = Feed.CREATOR.createFromParcel(`in`)
            }
            val presentShowBadge = `in`.readInt() != 0
            val presentRecommended = `in`.readInt() != 0
            val presentSource = `in`.readString()

            val presentTimestamp: Long? = if (`in`.readInt() != 0) {
                `in`.readLong()
            } else {
                null
            }
            return PublishFeedItem(
                presentFeed,
                presentShowBadge,
                presentRecommended,
                presentSource,
                presentTimestamp
            )
        }

        override fun newArray(size: Int): Array<PublishFeedItem?> {
            return arrayOfNulls(size)
        }
    }
}
