// Stand-in for the Aliyun short-video demo crop module: the default crop parameters.
package com.aliyun.demo.crop.util;

import com.aliyun.apsara.alivclittlevideo.constants.DefaultSvideoParam;
import com.aliyun.svideo.base.AlivcSvideoEditParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public final class EditVideoHelp {
    private EditVideoHelp() {
    }

    public static AlivcSvideoEditParam getDefaultEditParam() {
        return new AlivcSvideoEditParam.Build()
                .setCropMode(DefaultSvideoParam.Crop.CROP_MODE)
                .setVideoQuality(VideoQuality.HD)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();
    }
}
