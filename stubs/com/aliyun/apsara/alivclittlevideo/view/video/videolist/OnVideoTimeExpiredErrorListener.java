// Stand-in for the Aliyun little-video demo module: told when a video's play authorisation is
// missing or expired, with the video id.
package com.aliyun.apsara.alivclittlevideo.view.video.videolist;

public interface OnVideoTimeExpiredErrorListener {
    void onTimeExpiredError(String videoId);
}
