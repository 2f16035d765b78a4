// Stand-in for the Aliyun short-video SDK: uploads of a story's image and video to Aliyun VOD.
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunIVodCompose {
    enum AliyunComposeState {
        STATE_IDLE, STATE_IMAGE_UPLOADING, STATE_VIDEO_UPLOADING
    }

    interface AliyunIVodUploadCallBack {
        void onUploadSucceed();

        void onUploadFailed(String code, String message);

        void onUploadProgress(long uploadedSize, long totalSize);

        void onUploadRetry(String code, String message);

        void onUploadRetryResume();

        void onUploadTokenExpired();
    }

    int init(Context context);

    int uploadImageWithVod(String imagePath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callback);

    int uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callback);

    int refreshWithUploadAuth(String uploadAuth);

    AliyunComposeState getState();

    void release();
}
