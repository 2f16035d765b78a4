/*
 * Wraps one immutable media type string, which getMediaType reports as empty instead of null.
 */
package cn.com.cybetix.soda.app.entity;

public class FeedEmptyGuidePublishBean {

  private final String mediaType;

  public FeedEmptyGuidePublishBean(String mediaType) {
    this.mediaType = mediaType;
  }

  public String getMediaType() {
    return mediaType == null ? "" : mediaType;
  }
}
