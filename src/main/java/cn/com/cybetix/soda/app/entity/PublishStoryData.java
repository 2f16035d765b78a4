/*
 * Mutable holder for a story to publish, filled field by field. The three-argument constructor
 * sets only the type, media id and image URL, leaving the other fields null or zero.
 */
package cn.com.cybetix.soda.app.entity;

public class PublishStoryData {

    public String storyType;
    public String mediaId;
    public String textContent;
    public String imageURL;
    public String emotionURL;
    public int scope;
    public String session;
    public int fromType;

    public PublishStoryData() {
    }

    public PublishStoryData(String type, String mediaId, String imageURL) {
        this.storyType = type;
        this.mediaId = mediaId;
        this.imageURL = imageURL;
    }
}
