// Stand-in for the Aliyun short-video SDK (not served by the registry): encoding quality.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    HD
}
