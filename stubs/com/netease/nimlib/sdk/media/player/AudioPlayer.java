// Stand-in for the NetEase NIM SDK's voice player. It plays no sound: start() reports prepared
// and playing, then completion, on the main looper; stop() while playing reports an interrupt;
// a missing file reports an error.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private String path;
    private boolean playing;
    private int position;
    private int run;

    public AudioPlayer(Context context) {
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    /**
     * streamType is ignored here, whereas the SDK player plays the sound on that audio stream.
     */
    public void start(int streamType) {
        handler.removeCallbacksAndMessages(null);
        final int current = ++run;
        if (path == null || !new File(path).exists()) {
            playing = false;
            handler.post(() -> {
                if (listener != null) {
                    listener.onError("no such file: " + path);
                }
            });
            return;
        }
        playing = true;
        handler.post(() -> {
            if (current != run || listener == null) {
                return;
            }
            listener.onPrepared();
            listener.onPlaying(position);
        });
        handler.post(() -> {
            if (current != run) {
                return;
            }
            playing = false;
            position = 0;
            if (listener != null) {
                listener.onCompletion();
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        run++;
        if (playing) {
            playing = false;
            position = 0;
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Only stores the offset, which the next onPlaying and getCurrentPosition report; unlike the
     * SDK player, nothing seeks, and the position never advances while playing.
     */
    public void seekTo(int msec) {
        position = msec;
    }

    public long getCurrentPosition() {
        return position;
    }
}
