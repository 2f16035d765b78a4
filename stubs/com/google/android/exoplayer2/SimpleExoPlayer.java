// Stand-in for ExoPlayer 2's SimpleExoPlayer. It decodes and plays nothing: prepare takes the
// source's timeline and becomes ready, playWhenReady is kept, the position stays 0 and the
// duration is the window's (C.TIME_UNSET when unknown). Events reach listeners on the looper the
// player was created on, as with the real player.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer, Player.AudioComponent {
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private Timeline timeline = Timeline.EMPTY;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private AudioAttributes audioAttributes;

    SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * handleAudioFocus is ignored and no audio focus is requested, unlike the real player.
     */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
    }

    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        timeline = mediaSource.getTimeline();
        final Timeline prepared = timeline;
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onTimelineChanged(prepared, null, TIMELINE_CHANGE_REASON_PREPARED);
            }
        });
        // Goes straight to STATE_READY and skips the STATE_BUFFERING that the real player reports
        // while loading.
        setState(STATE_READY);
    }

    @Override
    public void stop(boolean reset) {
        if (reset && !timeline.isEmpty()) {
            timeline = Timeline.EMPTY;
            handler.post(() -> {
                for (EventListener listener : listeners) {
                    listener.onTimelineChanged(Timeline.EMPTY, null, TIMELINE_CHANGE_REASON_RESET);
                }
            });
        }
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    private void setState(int state) {
        this.state = state;
        notifyState();
    }

    private void notifyState() {
        final boolean play = playWhenReady;
        final int current = state;
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(play, current);
            }
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public long getDuration() {
        if (timeline.isEmpty()) {
            return C.TIME_UNSET;
        }
        return timeline.getWindow(0, new Timeline.Window(), false).durationMs;
    }

    @Override
    public long getCurrentPosition() {
        // Always 0, since nothing plays; the real player's position advances during playback.
        return 0;
    }

    @Override
    public AudioComponent getAudioComponent() {
        return this;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }
}
