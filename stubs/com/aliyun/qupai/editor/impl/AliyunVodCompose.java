// Stand-in for the Aliyun short-video SDK's VOD uploader. Nothing leaves the device: an upload
// checks its arguments (a readable file, an address and an auth, else -1 is returned), then on
// the main looper reports progress (the whole file) and success. The state stays on the phase of
// the last upload until the next one starts, as the callers read it in onUploadSucceed.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.qupai.editor.AliyunIVodCompose;

import java.io.File;

public class AliyunVodCompose implements AliyunIVodCompose {
    public static final int ERROR_PARAM = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AliyunComposeState state = AliyunComposeState.STATE_IDLE;

    @Override
    public int init(Context context) {
        return 0;
    }

    @Override
    public int uploadImageWithVod(String imagePath, String uploadAddress, String uploadAuth,
            AliyunIVodUploadCallBack callback) {
        return upload(AliyunComposeState.STATE_IMAGE_UPLOADING, imagePath, uploadAddress, uploadAuth, callback);
    }

    @Override
    public int uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth,
            AliyunIVodUploadCallBack callback) {
        return upload(AliyunComposeState.STATE_VIDEO_UPLOADING, videoPath, uploadAddress, uploadAuth, callback);
    }

    private int upload(AliyunComposeState phase, String path, String address, String auth,
            AliyunIVodUploadCallBack callback) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.canRead() || isEmpty(address) || isEmpty(auth) || callback == null) {
            return ERROR_PARAM;
        }
        state = phase;
        long size = file.length();
        handler.post(() -> {
            if (state != phase) {
                return;
            }
            callback.onUploadProgress(size, size);
            callback.onUploadSucceed();
        });
        return 0;
    }

    @Override
    public int refreshWithUploadAuth(String uploadAuth) {
        return isEmpty(uploadAuth) ? ERROR_PARAM : 0;
    }

    @Override
    public AliyunComposeState getState() {
        return state;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = AliyunComposeState.STATE_IDLE;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
