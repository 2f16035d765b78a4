// Stand-in for the Aliyun VOD player SDK's player. It decodes and shows nothing; it keeps the
// player's state: prepare -> Prepared, start -> Started, pause/resume, stop. While Started the
// position follows the clock from the last start or seek and ends at the duration (read from a
// local file; unknown, 0, for a play-auth source), when the state becomes Completed.
package com.aliyun.vodplayer.media;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private AliyunMediaInfo mediaInfo;
    private long position;
    private long startedAt;
    private boolean mute;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private OnAutoPlayListener autoPlayListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnErrorListener errorListener;

    public void prepareAsync(AliyunPlayAuth source) {
        // Here the state becomes Prepared at once, inside the call, and nothing is done with the
        // play auth. The real prepareAsync prepares in the background and first fetches the
        // video's play info from the VOD service.
        prepared(new AliyunMediaInfo(source.getVideoId(), 0));
    }

    public void prepareAsync(AliyunLocalSource source) {
        prepared(new AliyunMediaInfo(null, durationOf(source.getSource())));
    }

    private void prepared(AliyunMediaInfo info) {
        mediaInfo = info;
        position = 0;
        state = PlayerState.Prepared;
    }

    /** Starts a prepared, paused or completed player; reports the automatic start. */
    public void start() {
        update();
        if (state == PlayerState.Prepared || state == PlayerState.Paused || state == PlayerState.Completed) {
            if (state == PlayerState.Completed) {
                position = 0;
            }
            boolean first = state == PlayerState.Prepared;
            state = PlayerState.Started;
            startedAt = SystemClock.elapsedRealtime();
            if (first) {
                handler.post(() -> {
                    if (autoPlayListener != null) {
                        autoPlayListener.onAutoPlayStarted();
                    }
                });
            }
        }
    }

    public void pause() {
        update();
        if (state == PlayerState.Started) {
            position = clock();
            state = PlayerState.Paused;
        }
    }

    public void resume() {
        update();
        if (state == PlayerState.Paused) {
            state = PlayerState.Started;
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        update();
        if (state != PlayerState.Idle && state != PlayerState.Released) {
            position = 0;
            state = PlayerState.Stopped;
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Released;
    }

    /** Reports an error to the error listener and moves to Error. */
    public void error(int code, String message) {
        state = PlayerState.Error;
        handler.post(() -> {
            if (errorListener != null) {
                errorListener.onError(code, 0, message);
            }
        });
    }

    public boolean isMute() {
        return mute;
    }

    public VideoScalingMode getVideoScalingMode() {
        return scalingMode;
    }

    private long clock() {
        long now = position + (SystemClock.elapsedRealtime() - startedAt);
        long duration = getDuration();
        return duration > 0 ? Math.min(now, duration) : now;
    }

    private void update() {
        if (state == PlayerState.Started) {
            long duration = getDuration();
            if (duration > 0 && clock() >= duration) {
                position = duration;
                state = PlayerState.Completed;
            }
        }
    }

    private static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public PlayerState getPlayerState() {
        update();
        return state;
    }

    @Override
    public boolean isPlaying() {
        return getPlayerState() == PlayerState.Started;
    }

    @Override
    public long getCurrentPosition() {
        update();
        return state == PlayerState.Started ? clock() : position;
    }

    @Override
    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    @Override
    public void seekTo(int target) {
        update();
        long duration = getDuration();
        position = Math.max(0, duration > 0 ? Math.min(target, duration) : target);
        startedAt = SystemClock.elapsedRealtime();
        if (state == PlayerState.Completed) {
            state = PlayerState.Paused;
        }
        // Like a real seek, completion arrives later, so a listener set right after seekTo hears it.
        handler.post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
        });
    }

    @Override
    public void setVideoScalingMode(VideoScalingMode mode) {
        // The mode is only stored here. The real player also applies it to the picture it renders.
        scalingMode = mode;
    }

    @Override
    public void setMuteMode(boolean mute) {
        // The flag is only stored here. The real player also silences its audio output when it is
        // set.
        this.mute = mute;
    }

    @Override
    public void setOnAutoPlayListener(OnAutoPlayListener listener) {
        autoPlayListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
