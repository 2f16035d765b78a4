// Stand-in for the NetEase NIM SDK's voice recorder. There is no microphone here: it records an
// empty file in the cache directory; the reported length is the time between start and complete.
// After maxDuration seconds it reports onRecordReachedMaxTime.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private File file;
    private long startedAt;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            file = File.createTempFile("record", ".aac", dir);
        } catch (IOException e) {
            file = null;
            callback.onRecordFail();
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(() -> callback.onRecordReachedMaxTime(maxDuration), maxDuration * 1000L);
    }

    /** Ends the recording: cancel=true drops it, otherwise it is reported as recorded. */
    public void completeRecord(boolean cancel) {
        handler.removeCallbacksAndMessages(null);
        File recorded = file;
        file = null;
        if (recorded == null) {
            return;
        }
        if (cancel) {
            recorded.delete();
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(recorded, SystemClock.elapsedRealtime() - startedAt, recordType);
        }
    }

    /** Ends a recording that reached its limit; isSuccess=false drops it. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        completeRecord(!isSuccess);
    }

    public void destroyAudioRecorder() {
        completeRecord(true);
    }
}
