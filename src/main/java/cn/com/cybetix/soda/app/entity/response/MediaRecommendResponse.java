/*
 * Holds a title and the RecommendMediaInfo list read from the JSON key recommends; missing keys
 * leave these fields null.
 */
package cn.com.cybetix.soda.app.entity.response;

import cn.com.cybetix.soda.app.entity.RecommendMediaInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MediaRecommendResponse {

  @SerializedName("recommends") public final List<RecommendMediaInfo> mediaInfos;
  public final String title;

  private MediaRecommendResponse(List<RecommendMediaInfo> mediaInfos, String title) {
    this.mediaInfos = mediaInfos;
    this.title = title;
  }
}
