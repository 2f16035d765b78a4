/*
 * Carries a failure type, for which four FAILED_TYPE constants numbered 0 to 3 are declared,
 * together with the story data, the composed video data and an image path.
 */
package cn.com.cybetix.soda.app.entity;

public class FailedStoryData {
    public static final int FAILED_TYPE_COMPOSE = 0;
    public static final int FAILED_TYPE_UPLOAD = 1;
    public static final int FAILED_TYPE_PUBLISH = 2;
    public static final int FAILED_TYPE_GET_THUMB = 3;
    public int type;
    public PublishStoryData story;
    public ComposeVideoData video;
    public String imagePath;
}
