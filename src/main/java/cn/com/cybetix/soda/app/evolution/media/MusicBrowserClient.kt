package cn.com.cybetix.soda.app.evolution.media

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.y_2
import app.playback.MediaDefaults

/**
 * Process-wide singleton. Connecting starts as soon as the instance is constructed.
 */
class MusicBrowserClient(context: Context, serviceComponent: ComponentName) {

    companion object {
        @Volatile
        private var instance: MusicBrowserClient? = null

        fun getInstance(context: Context, serviceComponent: ComponentName): MusicBrowserClient {
            return instance ?: synchronized(this) {
                instance ?: MusicBrowserClient(
                    context,
                    serviceComponent
                )
                    .also { instance = it }
            }
        }
    }

    /**
     * Seeded with false and the MediaDefaults empty values so observers have a value before any
     * connection.
     */
    private val connected = y_2<Boolean>().apply { l(false) }
    private val playbackState = y_2<PlaybackStateCompat>().apply { l(MediaDefaults.getEmptyPlaybackState()) }
    private val metadata = y_2<MediaMetadataCompat>().apply { l(MediaDefaults.getEmptyMetadata()) }

    /**
     * Must be declared before mediaBrowser, which receives this callback during its own
     * initialization.
     */
    private val connectionCallback = ConnectionCallback(context)
    private val mediaBrowser: MediaBrowserCompat =
        MediaBrowserCompat(context, serviceComponent, connectionCallback, null)
            .apply { a() }

    /**
     * Assigned only once the connection callback fires. Reading transportControls earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaController: MediaControllerCompat

    val metadataLiveData: y_2<MediaMetadataCompat>
        get() = metadata

    val playbackStateLiveData: y_2<PlaybackStateCompat>
        get() = playbackState

    val connectedLiveData: y_2<Boolean>
        get() = connected

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    /**
     * Sends the command and discards the result.
     */
    fun sendCommand(command: String, extras: Bundle?) =
        sendCommand(command, extras) { _, _ -> }

    /**
     * Returns false without sending when not connected, and the callback then never runs.
     */
    fun sendCommand(
        command: String,
        parameters: Bundle?,
        resultCallback: (Int, Bundle?) -> Unit
    ) =
        if (mediaBrowser.isConnected) {
            // Handler() binds to the calling thread's Looper, so results arrive on that thread and
            // the caller must have a Looper.
            val commandHandler = Handler()
            mediaController.sendCommand(
                command,
                parameters,
                CommandResultReceiver(
                    resultCallback,
                    commandHandler
                )
            )
            true
        } else {
            false
        }

    private inner class ConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {
        override fun a() {
            mediaController =
                MediaControllerCompat(
                    context,
                    mediaBrowser.sessionToken
                ).apply { g(ControllerCallback()) }

            connectedLiveData.l(true)
        }

        override fun b() {
            connectedLiveData.l(false)
        }

        override fun c() {
            connectedLiveData.l(false)
        }
    }

    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            metadataLiveData.l(metadata ?: MediaDefaults.getEmptyMetadata())
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            playbackStateLiveData.l(state ?: MediaDefaults.getEmptyPlaybackState())
        }

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
            //暂时无用的回调
        }

        override fun i() {
            connectionCallback.c()
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
        }
    }
}
