/*
 * Pairs a Feed read from media_info with the MediaRank list read from media_boards; either stays
 * null when its key is missing.
 */
package cn.com.cybetix.soda.app.entity.response;

import cn.com.cybetix.soda.app.entity.MediaRank;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MediaDetailResponse {

  @SerializedName("media_info") public final Feed feed;
  @SerializedName("media_boards") public final List<MediaRank> list;

  private MediaDetailResponse(Feed feed, List<MediaRank> list) {
    this.feed = feed;
    this.list = list;
  }
}
