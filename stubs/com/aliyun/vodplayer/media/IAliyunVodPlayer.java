// Stand-in for the Aliyun VOD player SDK (not served by the registry): the player interface.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Error, Released
    }

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadProgress(int percent);

        void onLoadEnd();
    }

    interface OnAutoPlayListener {
        void onAutoPlayStarted();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String errorMsg);
    }

    PlayerState getPlayerState();

    boolean isPlaying();

    /** Milliseconds. */
    long getCurrentPosition();

    /** Milliseconds, 0 while unknown. */
    long getDuration();

    void seekTo(int position);

    void setVideoScalingMode(VideoScalingMode mode);

    void setMuteMode(boolean mute);

    void setOnAutoPlayListener(OnAutoPlayListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnErrorListener(OnErrorListener listener);

    AliyunMediaInfo getMediaInfo();
}
