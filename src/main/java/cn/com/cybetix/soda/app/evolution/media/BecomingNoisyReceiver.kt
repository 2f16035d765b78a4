/*
 * Pauses playback when Android broadcasts that audio output is about to become noisy, for example
 * when headphones are unplugged. It sends the pause through a media controller built from the
 * session token, so the session handles it like any other transport command. register and
 * unregister are guarded by a flag, so repeated calls are harmless, and unregistering a receiver
 * that was never registered, which would throw, is avoided. The owning service registers it only
 * while audio is buffering or playing.
 */
package cn.com.cybetix.soda.app.evolution.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * Helper class to listen for when the outputs for [AudioManager.ACTION_AUDIO_BECOMING_NOISY].
 */
internal class BecomingNoisyReceiver(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token
) : BroadcastReceiver() {

    private val noisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    private val controller =
        MediaControllerCompat(context, sessionToken)

    /**
     * True between a successful register() and the next unregister(); the receiver is tracked on
     * this one context.
     */
    private var registered = false

    fun register() {
        if (!registered) {
            context.registerReceiver(this, noisyIntentFilter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The broadcast is passed to the analytics tracker before the action is checked.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            controller.transportControls.pause()
        }
    }
}
