// Stand-in for the Aliyun short-video demo base module: parameters handed to the crop/editor screens.
package com.aliyun.svideo.base;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

import java.io.Serializable;

public class AlivcSvideoEditParam implements Serializable {
    private int ratio;
    private int resolutionMode;
    private boolean openCrop;
    private boolean hasTailAnimation;
    private String entrance;
    private VideoDisplayMode cropMode;
    private int frameRate;
    private int gop;
    private int bitrate;
    private VideoQuality videoQuality;
    private VideoCodecs videoCodec;
    private MediaInfo mediaInfo;

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public static class Build {
        private final AlivcSvideoEditParam param = new AlivcSvideoEditParam();

        public Build setRatio(int ratio) {
            param.ratio = ratio;
            return this;
        }

        public Build setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Build setIsOpenCrop(boolean openCrop) {
            param.openCrop = openCrop;
            return this;
        }

        public Build setHasTailAnimation(boolean hasTailAnimation) {
            param.hasTailAnimation = hasTailAnimation;
            return this;
        }

        public Build setEntrance(String entrance) {
            param.entrance = entrance;
            return this;
        }

        public Build setCropMode(VideoDisplayMode cropMode) {
            param.cropMode = cropMode;
            return this;
        }

        public Build setFrameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Build setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Build setBitrate(int bitrate) {
            param.bitrate = bitrate;
            return this;
        }

        public Build setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Build setVideoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public AlivcSvideoEditParam build() {
            return param;
        }
    }
}
