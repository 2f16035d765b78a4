// Stand-in for the Aliyun VOD player SDK: an MPS video source (the app never builds one).
package com.aliyun.vodplayer.media;

public class AliyunVidSource {
}
