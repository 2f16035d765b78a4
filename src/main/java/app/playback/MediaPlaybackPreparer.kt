/*
 * Prepares ExoPlayer when a media session asks to play by media ID. onPrepareFromMediaId builds
 * metadata from the extras bundle on the IO scheduler. Back on the main thread, it prepares the
 * player with a media source built from that metadata and attaches a new Listener. On each
 * timeline change the Listener writes the player's duration into the kept metadata builder and
 * publishes it to the session. The preparer holds the current Listener in a field so it can remove
 * the previous one, keeping one attached at a time.
 */
package app.playback

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.upstream.DataSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mediainfo.MediaInfo
import mediasource.MediaSourceBuilder

class MediaPlaybackPreparer(private val exoPlayer: ExoPlayer, private val mediaSession: MediaSessionCompat, private val dataSourceFactory: DataSource.Factory) : MediaSessionConnector.PlaybackPreparer {

    private var listener: Listener? = null

    override fun getSupportedPrepareActions(): Long {
        // Only media-ID requests are advertised, matching the one prepare callback here that does
        // any work.
        return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
    }

    override fun onPrepare() {
    }

    override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
        // Both the ID and the extras must be present, but after this check the ID is not used; all
        // metadata comes from the extras.
        mediaId ?: return

        extras ?: return

        // A one-item stream: metadata parsing runs on the IO scheduler, and the player and
        // listener calls switch back to the main thread.
        Observable.just(Any())
                .observeOn(Schedulers.io())
                .concatMap { this.loadMetadata(extras, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { builder ->
                    val metadata = builder.build()

                    exoPlayer.prepare(MediaSourceBuilder.build(metadata, dataSourceFactory))
                    // Removing the old listener first stops a previous item's builder from
                    // overwriting the session metadata on later timeline changes.
                    listener?.let { exoPlayer.removeListener(it) }
                    val newListener = Listener(builder, this)
                    listener = newListener
                    exoPlayer.addListener(newListener)
                }
    }

    override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
    }

    override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
    }

    override fun onCommand(player: Player?, controlDispatcher: ControlDispatcher?, command: String?, extras: Bundle?, cb: ResultReceiver?): Boolean {
        return false
    }

    /**
     * The item argument is ignored; the result depends only on the extras.
     */
    private fun loadMetadata(extras: Bundle, item: Any): ObservableSource<MediaMetadataCompat.Builder> {
        return Observable.just(MediaInfo.fromBundle(extras).toMediaMetadata())
    }

    // Publishes the metadata with the player's duration once the timeline is known.
    private class Listener(private val builder: MediaMetadataCompat.Builder, private val preparer: MediaPlaybackPreparer) : Player.EventListener {
        /**
         * Runs on every timeline change, so the duration is refreshed each time, while other keys
         * already in the shared builder are kept.
         */
        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, preparer.exoPlayer.duration)
            preparer.mediaSession.setMetadata(builder.build())
        }
    }
}
