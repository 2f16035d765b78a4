/*
 * Media browser service that hosts an ExoPlayer behind a MediaSessionCompat. MediaSessionConnector
 * turns session commands into player calls through a preparer, a queue navigator and a volume
 * command receiver. onCreate builds the session and publishes its token, so browsers such as the
 * one returned by getBrowser can connect, and it attaches an internal controller callback. That
 * callback reacts to playback and metadata changes. It posts or clears the notification with id
 * 45881, moves the service into and out of the foreground, registers the noisy receiver while
 * audio plays, and stops the service when the state becomes none. Browsing returns a fixed root
 * and delivers no children.
 */
package cn.com.cybetix.soda.app.evolution.media

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import app.playback.MediaPlaybackPreparer
import app.playback.NowPlayingNotification
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.StopVideoPlayEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.greenrobot.eventbus.EventBus

class MusicService : MediaBrowserServiceCompat() {

    companion object {
        /**
         * Returns the shared MusicBrowserClient bound to this service class.
         */
        fun getBrowser(context: Context): MusicBrowserClient {
            return MusicBrowserClient.getInstance(context, ComponentName(context, MusicService::class.java))
        }
    }

    private lateinit var noisyReceiver: BecomingNoisyReceiver
    /**
     * Records whether startForeground has been called, so promotion happens once per stretch of
     * playing and demotion only when the service is in the foreground.
     */
    private var isForeground = false
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaController: MediaControllerCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var notificationBuilder: NowPlayingNotification
    /**
     * Music content with media usage; passed with handleAudioFocus set to true, so ExoPlayer
     * requests and responds to audio focus itself.
     */
    private val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    /**
     * Created on first access, which happens in onCreate when the connector is built.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayerFactory.newSimpleInstance(this).apply {
            setAudioAttributes(this@MusicService.audioAttributes, true)
        }
    }

    private fun removeForeground() {
        stopForeground(true)
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot {
        // Every client gets the same root "/" with empty extras, and no caller check is made.
        return MediaBrowserServiceCompat.BrowserRoot("/", Bundle.EMPTY)
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // detach() defers the result, and this method sends no list afterwards.
        result.detach()
    }

    override fun onCreate() {
        super.onCreate()
        val launchIntent =
            packageManager?.getLaunchIntentForPackage(packageName)
        // With no launch intent, the session activity is set to null. Analytics hooks wrap the
        // PendingIntent creation.
        val pendingIntent = if (launchIntent != null) {
            PushAutoTrackHelper.hookIntentGetActivity(this, 0, launchIntent, 0)
            PendingIntent.getActivity(this, 0, launchIntent, 0).also {
                PushAutoTrackHelper.hookPendingIntentGetActivity(it, this, 0, launchIntent, 0)
            }
        } else null
        mediaSession = MediaSessionCompat(this, "MusicService")
        mediaSession.setSessionActivity(pendingIntent)
        mediaSession.isActive = true

        // Publishing the token lets browsers connect; MusicBrowserClient reads it in onConnected
        // to build its controller.
        sessionToken = mediaSession.sessionToken
        // A controller on the service's own session that drives notification and foreground
        // updates.
        mediaController = MediaControllerCompat(this, mediaSession).apply {
            registerCallback(NotificationControllerCallback())
        }
        notificationBuilder =
            NowPlayingNotification(this)
        notificationManager = NotificationManagerCompat.from(this)

        noisyReceiver =
            BecomingNoisyReceiver(this, mediaSession.sessionToken)

        // The connector owns the player binding: preparer requests, queue navigation and the
        // custom volume commands all go through it.
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            val userAgent = Util.getUserAgent(this@MusicService, getString(R.string.app_name))
            val dataSourceFactory = DefaultDataSourceFactory(this@MusicService, userAgent, null)
            val playbackPreparer = MediaPlaybackPreparer(player, mediaSession, dataSourceFactory)

            setPlayer(player)
            setPlaybackPreparer(playbackPreparer)
            setQueueNavigator(MediaDescriptionNavigator(mediaSession))

            registerCustomCommandReceiver(VolumeCommandReceiver())
        }
    }

    override fun onDestroy() {
        removeForeground()
        mediaSession.isActive = false
        mediaSession.release()
        player.release()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the task away stops the player and resets it, and the resulting state change
        // reaches NotificationControllerCallback.
        player.stop(true)
    }

    private inner class NotificationControllerCallback : MediaControllerCompat.Callback() {

        /**
         * Example: PLAYING with metadata posts the notification and, the first time, promotes the
         * service. A later PAUSED demotes the service but reposts the notification, leaving it
         * dismissable. A still later STOPPED does nothing, because isForeground is already false.
         */
        private fun updateNotification(state: PlaybackStateCompat) {
            val updatedState = state.state
            // Skip building a notification when state is "none" or metadata is null.
            val notification =
                if (mediaController.metadata != null && updatedState != PlaybackStateCompat.STATE_NONE) {
                    val token = mediaSession.sessionToken
                    notificationBuilder.buildNotification(token)
                } else {
                    null
                }
            when (updatedState) {
                PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PLAYING -> {
                    noisyReceiver.register()
                    // Posted on every buffering or playing update, so other video playback is told
                    // to stop each time.
                    EventBus.getDefault().post(StopVideoPlayEvent())
                    notification?.also {
                        notificationManager.notify(
                            45881,
                            notification
                        )
                        if (!isForeground) {
                            // The service is started as a foreground service and promoted with the
                            // same notification id, so the posted notification becomes the
                            // foreground one.
                            ContextCompat.startForegroundService(
                                applicationContext,
                                Intent(applicationContext, this@MusicService.javaClass)
                            )
                            startForeground(
                                45881,
                                notification
                            )
                            isForeground = true
                        }
                    }
                }
                else -> {
                    noisyReceiver.unregister()
                    if (isForeground) {
                        // Passing false keeps the notification on screen while the service leaves
                        // the foreground.
                        stopForeground(false)
                        isForeground = false
                        if (updatedState == PlaybackStateCompat.STATE_NONE) {
                            // STATE_NONE means playback is finished, so the service stops itself.
                            stopSelf()
                        }

                        if (notification != null) {
                            notificationManager.notify(
                                45881,
                                notification
                            )
                        } else {
                            // With no notification to show, such as missing metadata, the old one
                            // is removed.
                            removeForeground()
                        }
                    }
                }
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // Re-runs the update with the current playback state when metadata changes, if a state
            // exists.
            mediaController.playbackState?.also { updateNotification(it) }
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // A null state is ignored and the notification is left as it is.
            state?.also {
                updateNotification(it)
            }
        }
    }
}
