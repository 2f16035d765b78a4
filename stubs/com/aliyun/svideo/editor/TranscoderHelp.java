// Stand-in for the Aliyun short-video demo editor module: starts transcoding of a picked image.
// There is no video engine: the previous job is released and a new idle one is returned.
package com.aliyun.svideo.editor;

import android.app.Activity;
import android.util.Log;

import com.aliyun.svideo.base.MediaInfo;

public final class TranscoderHelp {
    private TranscoderHelp() {
    }

    public static Transcoder startTransCoder(MediaInfo mediaInfo, Activity activity, Transcoder previous) {
        if (previous != null) {
            previous.release();
        }
        Log.i("TranscoderHelp", "no video engine: " + mediaInfo.filePath + " not transcoded");
        return new Transcoder();
    }
}
