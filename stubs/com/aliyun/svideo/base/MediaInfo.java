// Stand-in for the Aliyun short-video demo base module (published nowhere): a picked media file.
package com.aliyun.svideo.base;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    public String filePath;
    public String thumbnailPath;
    public String title;
    public String mimeType;
    public long startTime;
    public long duration;
    public long addTime;
    public boolean isSquare;
    public int type;
    public int id;
}
