// Stand-in for the Aliyun little-video demo module: an item that AlivcQuickPlayer can play.
package com.aliyun.apsara.alivclittlevideo.view.video.videolist;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVidSts;

public interface IVideoSourceModel {
    VideoSourceType getSourceType();

    AliyunPlayAuth getPlayAuthSource();

    AliyunLocalSource getLocalSource();

    AliyunVidSts getVidStsSource();

    AliyunVidSource getVidMpsSource();

    String getFirstFrame();
}
