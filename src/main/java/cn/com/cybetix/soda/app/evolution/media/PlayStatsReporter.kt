/*
 * Keeps the latest metadata from the music browser and, when the playback state turns to stopped,
 * reports a play-end tracking event for that media. bind registers both observers against the
 * activity's lifecycle and unbind removes them; the end event uses whatever metadata arrived last.
 */
package cn.com.cybetix.soda.app.evolution.media

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.analytics.TrackEvents
import mediainfo.MediaInfo

/**
 * 播放统计，用于埋点
 *
 * @constructor 播放状态上报
 * @property connection MusicBrowserClient?
 * @property metadata MediaMetadataCompat?
 * @property playbackObserver Observer<PlaybackStateCompat>
 * @property metadataObserver Observer<MediaMetadataCompat>
 */
class PlayStatsReporter {
    private var connection: MusicBrowserClient? = null
    private var metadata: MediaMetadataCompat? = null

    private val playbackObserver = Observer<PlaybackStateCompat> { reportPlayback(it) }
    private val metadataObserver = Observer<MediaMetadataCompat> { setMetadata(it) }

    private fun setMetadata(it: MediaMetadataCompat) {
        metadata = it
    }

    private fun reportPlayback(it: PlaybackStateCompat) {
        // Only STOPPED reports, and if no metadata has arrived yet nothing is sent.
        if (it.state == PlaybackStateCompat.STATE_STOPPED) {
            try {
                metadata?.let { meta ->
                    val info = MediaInfo.fromDescription(meta.description)
                    // Fields 1, 0 and 2 of the split description go out in that order around the
                    // media ID, in the same order as the play-start event in MusicPlaybackMonitor.
                    val split = info.splitDescription()
                    TrackEvents.trackMusicPlayEnd(
                        split[1], split[0], info.mediaId, split[2]
                    )
                }
            } catch (e: Exception) {
                // A failure is printed and the state update is otherwise ignored.
                e.printStackTrace()
            }
        }
    }

    fun bind(activity: FragmentActivity) {
        val browser = MusicService.getBrowser(activity.applicationContext)
        browser.playbackStateLiveData.observe(activity, playbackObserver)
        browser.metadataLiveData.observe(activity, metadataObserver)
        connection = browser
    }

    fun unbind() {
        connection?.playbackStateLiveData?.removeObserver(playbackObserver)
        connection?.metadataLiveData?.removeObserver(metadataObserver)
    }
}
