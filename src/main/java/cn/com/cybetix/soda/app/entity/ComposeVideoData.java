/*
 * Holds public fields for a composed video: a config string, the video parameters, upload and
 * thumbnail strings, width, height, ratio, picture and thumbnail flags, and an entrance string.
 */
package cn.com.cybetix.soda.app.entity;

import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

public class ComposeVideoData {
    public String config;
    public AliyunVideoParam video_param;
    public String upload_video;
    public String thumbnail;
    public int video_width;
    public int video_height;
    public float video_ratio;
    public boolean isPic;
    public boolean hasThumb;
    public String entrance;
}
