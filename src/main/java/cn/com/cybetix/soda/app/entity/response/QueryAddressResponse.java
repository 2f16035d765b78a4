/*
 * Paged POI search result: AllResponse supplies paging, status and the POIInfo list, and this
 * subclass adds the query object.
 */
package cn.com.cybetix.soda.app.entity.response;

import cn.com.cybetix.soda.app.entity.POIInfo;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class QueryAddressResponse extends AllResponse<List<POIInfo>> {

  @SerializedName("query") public final Query query;

  private QueryAddressResponse(int nextPage, int totalCount, BaseResponse.Status status, List<POIInfo> poiInfos,
                              Query query) {
    super(nextPage, totalCount, status, poiInfos);
    this.query = query;
  }

  /**
   * Nested object for the query key; its word entry is exposed as key.
   */
  public static class Query {

    @SerializedName("word") public final String key;

    private Query(String key) {
      this.key = key;
    }
  }
}
