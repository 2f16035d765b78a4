// Stand-in for ExoPlayer 2: the player interface, with the members the app and the session
// connector use.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int TIMELINE_CHANGE_REASON_PREPARED = 0;
    int TIMELINE_CHANGE_REASON_RESET = 1;

    Timeline getCurrentTimeline();

    AudioComponent getAudioComponent();

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    int getPlaybackState();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    long getDuration();

    long getCurrentPosition();

    void stop(boolean reset);

    void release();

    interface AudioComponent {
        void setVolume(float volume);

        float getVolume();
    }

    /**
     * Only two of ExoPlayer's listener callbacks exist here; others such as onPlayerError are
     * never delivered.
     */
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
