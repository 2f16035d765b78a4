/*
 * Builds the media-style notification for the current session. buildNotification first makes sure
 * the notification channel exists on Android O and later. It then reads metadata and playback
 * state through a MediaControllerCompat for the given token and adds at most one action, pause or
 * play, chosen from that state. The action objects and the stop intent are created once per
 * instance and reused on every build. Both the cancel button and the delete intent send a
 * media-button STOP.
 */
package app.playback

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import cn.com.cybetix.soda.R
import androidx.media.app.NotificationCompat.MediaStyle

class NowPlayingNotification(private val context: Context) {
    private val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val skipToPreviousAction = NotificationCompat.Action(
            0, context.getString(R.string.notification_skip_to_previous),
            MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))

    /**
     * Play and pause are built once here, and each build adds at most one of them.
     */
    private val playAction = NotificationCompat.Action(
            R.drawable.exo_icon_play, context.getString(R.string.notification_play),
            MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY))

    private val pauseAction = NotificationCompat.Action(
            R.drawable.exo_icon_pause, context.getString(R.string.notification_pause),
            MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE))

    private val skipToNextAction = NotificationCompat.Action(
            0, context.getString(R.string.notification_skip_to_next),
            MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))

    /**
     * Dismissing the notification (or its cancel button) sends a media-button STOP.
     */
    private val contentIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)

    /**
     * Low importance means the channel makes no sound, so repeated updates to the playback
     * notification stay quiet.
     */
    private fun createChannel() {
        val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.notification_channel),
                NotificationManager.IMPORTANCE_LOW)

        channel.description = "音乐播放"

        notificationManager.createNotificationChannel(channel)
    }

    private fun channelExists(): Boolean {
        return notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null
    }

    private fun needsChannel(): Boolean {
        // The SDK check runs first and short-circuits, so getNotificationChannel is only called on
        // Android O and later, where channels exist.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelExists()
    }

    fun buildNotification(sessionToken: MediaSessionCompat.Token): Notification {
        if (needsChannel()) {
            createChannel()
        }

        // A new controller is made on each build, so the title, subtitle, icon and state always
        // come from the session as it is now.
        val controller = MediaControllerCompat(context, sessionToken)
        val description = controller.metadata.description
        val playbackState = controller.playbackState

        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        // Buffering counts as playing, so pause is shown. Otherwise play is shown when the session
        // allows ACTION_PLAY, or allows ACTION_PLAY_PAUSE while paused. For example, STATE_STOPPED
        // with only ACTION_PLAY_PAUSE adds no action.
        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_BUFFERING) {
            builder.addAction(pauseAction)
        } else if (playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L
                || (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L) && playbackState.state == PlaybackStateCompat.STATE_PAUSED) {
            builder.addAction(playAction)
        }

        // Compact-view index 0 refers to the first added action, which is the single play or pause
        // action chosen above.
        val mediaStyle = MediaStyle()
                .setCancelButtonIntent(contentIntent)
                .setMediaSession(sessionToken)
                .setShowActionsInCompactView(0)
                .setShowCancelButton(true)

        // Tapping opens the session's activity and swiping away sends STOP. setOnlyAlertOnce keeps
        // repeated rebuilds under the same notification from alerting again.
        return builder.setContentIntent(controller.sessionActivity)
                .setContentText(description.subtitle)
                .setContentTitle(description.title)
                .setDeleteIntent(contentIntent)
                .setLargeIcon(description.iconBitmap)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_notification_bar)
                .setStyle(mediaStyle)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build()
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "com.example.music.NOW_PLAYING"
    }
}
