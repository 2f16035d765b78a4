// Stand-in for the Aliyun short-video SDK: output parameters of a composed video (carried in
// ComposeVideoData; the app reads none of them).
package com.aliyun.svideo.sdk.external.struct.common;

public class AliyunVideoParam {
}
