/*
 * Feeds the session queue each timeline window's description, taken from the window's tag.
 */
package cn.com.cybetix.soda.app.evolution.media

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

/**
 * 将 timeline 中 window 的 tag 作为 MediaDescriptionCompat 提供给 MediaSession
 */
internal class MediaDescriptionNavigator(mediaSession: MediaSessionCompat) : TimelineQueueNavigator(mediaSession) {
    private val window: Timeline.Window = Timeline.Window()

    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
        // Passing true asks getWindow to fill the tag into the reused window, and the cast throws
        // if the tag is null or not a MediaDescriptionCompat.
        return player.currentTimeline.getWindow(windowIndex, window, true).tag as MediaDescriptionCompat
    }
}
