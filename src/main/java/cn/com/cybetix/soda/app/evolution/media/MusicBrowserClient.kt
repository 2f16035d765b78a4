/*
 * Process-wide client that connects to a media browser service and exposes connection state,
 * playback state and metadata as LiveData. Building it starts the connection. When the connection
 * succeeds, ConnectionCallback creates the media controller and attaches ControllerCallback, which
 * copies session updates into the LiveData and replaces nulls with MediaDefaults empty values.
 * mediaController exists only after onConnected, so transportControls must be read only after
 * connectedLiveData reports true. sendCommand guards itself with isConnected. The initial LiveData
 * setValue calls require the main thread, so the first getInstance call must be made there.
 */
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
import androidx.lifecycle.MutableLiveData
import app.playback.MediaDefaults

class MusicBrowserClient(context: Context, serviceComponent: ComponentName) {

    companion object {
        @Volatile
        private var instance: MusicBrowserClient? = null

        /**
         * Double-checked locking creates a single instance; the context and component of the first
         * call are kept, and arguments from later calls are ignored.
         */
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
     * Seeded with false and empty defaults so observers get a value before any connection is made.
     */
    private val connected = MutableLiveData<Boolean>().apply { setValue(false) }
    private val playbackState = MutableLiveData<PlaybackStateCompat>().apply { setValue(MediaDefaults.emptyPlaybackState) }
    private val metadata = MutableLiveData<MediaMetadataCompat>().apply { setValue(MediaDefaults.emptyMetadata) }

    /**
     * Declared before mediaBrowser because property initializers run in order; the browser's
     * constructor needs this callback to already exist.
     */
    private val connectionCallback = ConnectionCallback(context)
    /**
     * connect() is asynchronous, and its outcome arrives through connectionCallback.
     */
    private val mediaBrowser: MediaBrowserCompat =
        MediaBrowserCompat(context, serviceComponent, connectionCallback, null)
            .apply { connect() }

    private lateinit var mediaController: MediaControllerCompat

    val metadataLiveData: MutableLiveData<MediaMetadataCompat>
        get() = metadata

    val playbackStateLiveData: MutableLiveData<PlaybackStateCompat>
        get() = playbackState

    val connectedLiveData: MutableLiveData<Boolean>
        get() = connected

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    /**
     * Fire-and-forget variant that passes a no-op result callback.
     */
    fun sendCommand(command: String, extras: Bundle?) =
        sendCommand(command, extras) { _, _ -> }

    /**
     * Returns true if the command was sent and false if the browser is not connected. Handler()
     * binds to the calling thread's Looper, so the caller must be on a Looper thread, where the
     * result callback later runs.
     */
    fun sendCommand(
        command: String,
        parameters: Bundle?,
        resultCallback: (Int, Bundle?) -> Unit
    ) =
        if (mediaBrowser.isConnected) {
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
        override fun onConnected() {
            mediaController =
                MediaControllerCompat(
                    context,
                    mediaBrowser.sessionToken
                ).apply { registerCallback(ControllerCallback()) }

            // Set to true only after mediaController is assigned, so an observer reacting to true
            // can safely use transportControls.
            connectedLiveData.setValue(true)
        }

        override fun onConnectionFailed() {
            connectedLiveData.setValue(false)
        }

        /**
         * Suspension, failure and session destruction all leave connectedLiveData false; the
         * controller object is kept but should not be used until a new onConnected.
         */
        override fun onConnectionSuspended() {
            connectedLiveData.setValue(false)
        }
    }

    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            metadataLiveData.setValue(metadata ?: MediaDefaults.emptyMetadata)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            playbackStateLiveData.setValue(state ?: MediaDefaults.emptyPlaybackState)
        }

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
            //暂时无用的回调
        }

        override fun onSessionDestroyed() {
            // A destroyed session is reported to observers as a suspended connection.
            connectionCallback.onConnectionSuspended()
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
        }
    }
}
