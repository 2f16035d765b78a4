/*
 * Copies the music browser's playback state and metadata into fields and, while bound, polls every
 * 100 ms on the main thread to publish a Progress value to the UI. bind must run first: it
 * registers the observers, starts polling and stores the connection that play, playMedia and pause
 * act through. Each poll while playing also sends a volume command that rises with playback
 * position, and playMedia sends volume zero first, so a new track starts silent and fades in.
 * release stops the polling loop and removes both observers.
 */
package cn.com.cybetix.soda.app.evolution.media

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.account.AccountPrefs
import app.account.markMusicFirstPlay
import app.account.shouldShowMusicFirstPlay
import app.analytics.TrackEvents
import app.playback.MediaDefaults
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import mediainfo.MediaInfo
import java.lang.ref.WeakReference

/**
 * 负责输出播放进度给 UI。
 *
 * @constructor 音乐播放状态监视器
 * @property connection MusicBrowserClient?
 * @property handler Handler
 * @property polling Boolean
 * @property metadata MediaMetadataCompat?
 * @property playbackState PlaybackStateCompat
 * @property progress MutableLiveData<Progress>
 * @property playbackObserver Observer<PlaybackStateCompat>
 * @property metadataObserver Observer<MediaMetadataCompat>
 */
class MusicPlaybackMonitor {

    /**
     * Null until bind runs; every control method does nothing while it is null or not connected.
     */
    private var connection: MusicBrowserClient? = null
    /**
     * Held weakly so the monitor does not keep the activity alive; only used to show the
     * first-play dialog.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Cleared only by release; a poll already posted still runs once more, then stops
     * rescheduling.
     */
    private var polling = true
    private var metadata: MediaMetadataCompat? = null
    private var playbackState: PlaybackStateCompat = MediaDefaults.emptyPlaybackState
    /**
     * Posted on each poll only when the metadata has a non-empty media ID.
     */
    val progress = MutableLiveData<Progress>()

    private val playbackObserver = Observer<PlaybackStateCompat> { updatePlaybackState(it) }
    private val metadataObserver = Observer<MediaMetadataCompat> { updateMetadata(it) }

    private fun updateMetadata(it: MediaMetadataCompat) {
        metadata = it
    }

    private fun updatePlaybackState(it: PlaybackStateCompat) {
        playbackState = it
    }

    private fun schedulePoll() = handler.postDelayed({ poll() }, 100)

    private fun poll() {
        sendProgress()
        if (polling) {
            schedulePoll()
        }
    }

    /**
     * Extrapolates position while playing: position 10000 ms, last updated 2000 ms ago at speed
     * 1.0, gives 12000. Other states return the stored position unchanged.
     */
    private fun currentPosition(): Long {
        return playbackState.let { state ->
            if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                val timeDiff = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                return (state.position + timeDiff * state.playbackSpeed).toLong()
            } else {
                return state.position
            }
        }
    }

    private fun sendProgress() {
        val mediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        // Without a media ID nothing is published and no volume command is sent.
        if (StringUtils.isEmpty(mediaId)) {
            return
        }
        // Buffering counts as playing through isPlaying, so Progress reports only PLAYING or
        // PAUSED.
        val state = if (isPlaying()) {
                PlaybackStateCompat.STATE_PLAYING
            } else {
                PlaybackStateCompat.STATE_PAUSED
            }
        // Percent is position times 100 over duration, e.g. 30000 of 120000 ms gives 25; missing
        // metadata or a duration of zero or less gives 0.
        val percent = metadata?.let { data ->
            if (data.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) > 0) {
                (currentPosition() * 100 / data.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)).toInt()
            } else null
        } ?: 0
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            connection?.let { conn ->
                if (true == conn.connectedLiveData.value) {
                    val extra = metadata?.let {
                        Bundle().apply {
                            val position = currentPosition()
                            // Volume ramps linearly over the first 5000 ms of position: 2500 ms
                            // gives 0.5, and anything from 5000 ms on is capped at 1.
                            val volume = if (position > 0) position / 5000f else 0f
                            putFloat("extra_volume_value", if (volume > 1f) 1f else volume)
                        }
                    }
                    conn.sendCommand("command_volume", extra)
                }
            }
        }
        // Gives mediaId a non-null type for Progress.
        if (mediaId != null) {
            progress.value = Progress(mediaId, state, percent, playbackState.lastPositionUpdateTime, metadata?.description)
        }
    }

    /**
     * The observers are tied to the activity's lifecycle, so LiveData also drops them when it is
     * destroyed; the polling chain starts here and runs until release.
     */
    fun bind(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
        val browser = MusicService.getBrowser(activity.applicationContext)
        browser.playbackStateLiveData.observe(activity, playbackObserver)
        browser.metadataLiveData.observe(activity, metadataObserver)
        schedulePoll()
        connection = browser
    }

    fun isPlaying() = playbackState.state.let { it == PlaybackStateCompat.STATE_BUFFERING || it == PlaybackStateCompat.STATE_PLAYING }

    fun play() {
        connection?.let { conn ->
            if (true == conn.connectedLiveData.value) {
                conn.transportControls.play()
            }
        }
    }

    /**
     * Toggles the current item if it matches mediaInfo; otherwise starts mediaInfo at zero volume,
     * after the first-play tip and the start tracking event.
     */
    fun playMedia(mediaInfo: MediaInfo) {
        val conn = connection?: return
        if (true == conn.connectedLiveData.value) {
            // Read from the connection, not the monitor's own metadata field, which is used
            // further down for the volume bundle.
            val metadata = conn.metadataLiveData.value
            val ctrl = conn.transportControls
            conn.playbackStateLiveData.value?.run {
                if ((state == PlaybackStateCompat.STATE_BUFFERING
                        || state == PlaybackStateCompat.STATE_PLAYING
                        || state == PlaybackStateCompat.STATE_PAUSED)
                    && mediaInfo.mediaId == metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                ) {
                    conn.playbackStateLiveData.value?.let { playback ->
                        if (playback.state == PlaybackStateCompat.STATE_BUFFERING || playback.state == PlaybackStateCompat.STATE_PLAYING) {
                            // Buffering or playing leads to pause(). Paused leads to play() only when the
                            // actions allow play or play/pause.
                            ctrl.pause()
                        } else if ((playback.actions and PlaybackStateCompat.ACTION_PLAY) != 0L
                            || ((playback.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L
                                    && playback.state == PlaybackStateCompat.STATE_PAUSED)
                        ) {
                            ctrl.play()
                        }
                    }

                    return
                }
            }

            activityRef?.get()?.let { activity ->
                val userId = AccountPrefs.getUserId(activity)
                // The user is marked before the dialog is built, and nothing happens if the
                // activity has already been collected.
                if (shouldShowMusicFirstPlay(userId)) {
                    markMusicFirstPlay(userId)
                    CustomAlertDialog.Builder(activity)
                        .setMessage(R.string.feed_music_first_play_tip)
                        .setPositiveButton(R.string.button_ok, null)
                        .show3()
                }
            }

            // Any exception from splitting the description or tracking is swallowed, so playback
            // still starts.
            try {
                val split = mediaInfo.splitDescription()
                TrackEvents.trackMusicPlayStart(split[1], split[0], mediaInfo.mediaId, split[2])
            } catch (e: Exception) {

            }

            // Volume zero is sent before playFromMediaId so the new track starts silent, and
            // polling then raises it. The bundle is null if the monitor has observed no metadata
            // yet.
            val extra = this.metadata?.let {
                Bundle().apply {
                    putFloat("extra_volume_value", 0.0f)
                }
            }
            conn.sendCommand("command_volume", extra)
            ctrl.playFromMediaId(mediaInfo.mediaId, mediaInfo.toBundle())
        }
    }

    /**
     * Pauses only from buffering, playing or paused, and only while connected.
     */
    fun pause() {
        connection?.let { conn ->
            if (true == conn.connectedLiveData.value) {
                val ctrl = conn.transportControls
                conn.playbackStateLiveData.value?.let { playback ->
                    if (playback.state == PlaybackStateCompat.STATE_BUFFERING || playback.state == PlaybackStateCompat.STATE_PLAYING || playback.state == PlaybackStateCompat.STATE_PAUSED) {
                        ctrl.pause()
                    }
                }
            }
        }
    }

    /**
     * The connection is kept, so control calls still reach the browser after release.
     */
    fun release() {
        polling = false
        activityRef?.clear()
        connection?.playbackStateLiveData?.removeObserver(playbackObserver)
        connection?.metadataLiveData?.removeObserver(metadataObserver)
    }

    /**
     * updatedAt is the playback state's last position update time, not the time this Progress was
     * built.
     */
    class Progress(
        val mediaId: String,
        val state: Int,
        val percent: Int,
        val updatedAt: Long,
        val media: MediaDescriptionCompat?,
    )

    companion object
}
