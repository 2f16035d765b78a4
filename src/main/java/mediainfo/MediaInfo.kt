/*
 * Carries one playable item between a Bundle, MediaDescriptionCompat, two app entities and
 * MediaMetadataCompat. The description field packs version, time and view into one string joined
 * by "###". encodeDescription builds that string and splitDescription takes it apart. fromBundle
 * and toBundle use the same six keys, so a MediaInfo survives a trip through a Bundle.
 * toMediaMetadata loads the cover synchronously and must not be called on the main thread.
 */
package mediainfo

import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.main.search.entity.SearchMedia
import com.bumptech.glide.Glide
import appdata.AppPaths

data class MediaInfo(
    val mediaId: String,
    val title: String?,
    val subTitle: String?,
    val url: String?,
    val coverUrl: String?,
    val description: String
) {
    companion object {
        /**
         * Output from encodeDescription splits into version, time and view in that order. A view
         * that contains "###" yields extra parts, and text without the separator yields a
         * one-element list.
         */
        fun splitDescription(description: String): List<String> {
            return description.split("###")
        }

        fun encodeDescription(version: Long, time: Long, view: String): String {
            // Example: version 3, time 1000 and view "home" give "3###1000###home".
            return "$version###$time###$view"
        }

        /**
         * An absent media id or description falls back to an empty string, and the other fields
         * fall back to null. The keys match those written by toBundle.
         */
        fun fromBundle(bundle: Bundle): MediaInfo {
            return MediaInfo(
                bundle.getString("extra_media_id", ""),
                bundle.getString("extra_title"),
                bundle.getString("extra_subtitle"),
                bundle.getString("extra_media_url"),
                bundle.getString("extra_cover_url"),
                bundle.getString("extra_description", "")
            )
        }

        /**
         * A null mediaId becomes an empty string, and the other nullable CharSequences stay null
         * after ?.toString().
         */
        fun fromDescription(description: MediaDescriptionCompat): MediaInfo {
            // The string template makes description non-null whatever getDescription() returns.
            return MediaInfo(
                description.mediaId ?: "",
                description.title?.toString(),
                description.subtitle?.toString(),
                description.mediaUri?.toString(),
                description.iconUri?.toString(),
                "${description.description}"
            )
        }

        /**
         * The caller's version, time and view are encoded so that splitDescription later returns
         * them in that order.
         */
        fun fromShow(show: Show, version: Long, time: Long, view: String): MediaInfo {
            return MediaInfo(
                mediaId = show.id.toString(),
                title = show.title,
                subTitle = show.firstInfo,
                url = show.musicUrl,
                coverUrl = show.cover,
                description = encodeDescription(version, time, view)
            )
        }

        /**
         * Search results carry no version or time, so both are encoded as 0; view "search" gives
         * "0###0###search".
         */
        fun fromSearchMedia(searchMedia: SearchMedia, view: String): MediaInfo {
            return MediaInfo(
                mediaId = searchMedia.id.toString(),
                title = searchMedia.title,
                subTitle = searchMedia.firstInfo,
                url = searchMedia.musicUrl,
                coverUrl = searchMedia.cover,
                description = encodeDescription(version = 0, time = 0, view = view)
            )
        }
    }

    /**
     * Uses the same split as the companion version, applied to this instance's description.
     */
    fun splitDescription(): List<String> {
        return description.split("###")
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("extra_media_id", mediaId)
            putString("extra_title", title)
            putString("extra_subtitle", subTitle)
            putString("extra_media_url", url)
            putString("extra_cover_url", coverUrl)
            putString("extra_description", description)
        }
    }

    /**
     * Returns the builder rather than built metadata, so the caller must call build() and can add
     * more keys before doing so.
     */
    fun toMediaMetadata(): MediaMetadataCompat.Builder {
        val builder = MediaMetadataCompat.Builder()
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subTitle)
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url)
        // The !! throws NullPointerException when get() returns null. submit().get() blocks
        // the calling thread until the cover loads, so this must run off the main thread. A failed
        // load throws from get().
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
            Glide.with(AppPaths.CacheDir.get()!!).asBitmap().load(coverUrl).submit().get())
        // The cover URL is stored next to the loaded bitmap under the album art URI key.
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, coverUrl)
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description)
        return builder
    }

}
