// Stand-in for the Aliyun short-video SDK (not served by the registry): video encoder.
package com.aliyun.svideo.sdk.external.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE
}
