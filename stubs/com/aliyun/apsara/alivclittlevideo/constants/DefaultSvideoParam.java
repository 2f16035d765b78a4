// Stand-in for the Aliyun little-video demo module: default editing parameters.
package com.aliyun.apsara.alivclittlevideo.constants;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;

public final class DefaultSvideoParam {
    private DefaultSvideoParam() {
    }

    public static final class Editor {
        public static final VideoDisplayMode VIDEO_SCALE = VideoDisplayMode.FILL;
        public static final VideoQuality VIDEO_QUALITY = VideoQuality.HD;
    }

    public static final class Crop {
        public static final VideoDisplayMode CROP_MODE = VideoDisplayMode.FILL;
    }
}
