// Stand-in for the Aliyun short-video SDK (not served by the registry): how a video fills the output frame.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoDisplayMode {
    FILL
}
