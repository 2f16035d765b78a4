// Stand-in for the Aliyun little-video demo module (published nowhere): kind of a video source.
package com.aliyun.apsara.alivclittlevideo.view.video.videolist;

public enum VideoSourceType {
    TYPE_URL, TYPE_AUTH
}
