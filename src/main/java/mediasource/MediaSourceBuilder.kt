package mediasource

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Builds the player source for one item from its metadata: the media URI is played, and the
 * description is the window tag that MediaDescriptionNavigator reads back.
 */
object MediaSourceBuilder {
    fun build(metadata: MediaMetadataCompat, dataSourceFactory: DataSource.Factory): MediaSource {
        return ExtractorMediaSource.Factory(dataSourceFactory)
            .setTag(metadata.description)
            .createMediaSource(Uri.parse(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: ""))
    }
}
