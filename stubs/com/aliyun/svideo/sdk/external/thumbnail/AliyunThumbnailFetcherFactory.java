// Stand-in for the Aliyun short-video SDK: creates thumbnail fetchers. There is no video engine
// here to render an editor project, so every request reports onError(ERROR_NO_ENGINE) on the
// main looper.
package com.aliyun.svideo.sdk.external.thumbnail;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

public final class AliyunThumbnailFetcherFactory {
    public static final int ERROR_NO_ENGINE = -1;

    private AliyunThumbnailFetcherFactory() {
    }

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new AliyunIThumbnailFetcher() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public int fromConfigJson(String config) {
                return 0;
            }

            @Override
            public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode,
                    int cacheSize) {
                return 0;
            }

            @Override
            public int requestThumbnailImage(long[] times, OnThumbnailCompletion callback) {
                handler.post(() -> callback.onError(ERROR_NO_ENGINE));
                return 0;
            }

            @Override
            public void release() {
                handler.removeCallbacksAndMessages(null);
            }
        };
    }
}
