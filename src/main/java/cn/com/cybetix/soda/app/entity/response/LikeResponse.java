/*
 * Like result that maps like_count to count and like_status to status, both kept as ints.
 */
package cn.com.cybetix.soda.app.entity.response;

import com.google.gson.annotations.SerializedName;

public final class LikeResponse {

  @SerializedName("like_count") public final int count;
  @SerializedName("like_status") public final int status;

  private LikeResponse(int count, int status) {
    this.count = count;
    this.status = status;
  }
}
