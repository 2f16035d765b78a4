/*
 * Paged city search result: AllResponse supplies paging, status and the CityInfo list, and
 * query.word holds the search word.
 */
package cn.com.cybetix.soda.app.entity.response;

import cn.com.cybetix.soda.app.entity.CityInfo;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class QueryCityResponse extends AllResponse<List<CityInfo>> {

  @SerializedName("query") public final Query query;

  private QueryCityResponse(int nextPage, int totalCount, BaseResponse.Status status, List<CityInfo> poiInfos,
                            Query query) {
    super(nextPage, totalCount, status, poiInfos);
    this.query = query;
  }

  public static class Query {

    @SerializedName("word") public final String key;

    private Query(String key) {
      this.key = key;
    }
  }

  /**
   * Copies next page, total count, status and query from the given response but takes the data
   * list from cityInfos, so a caller can swap in a changed city list; if cityInfos is left unset,
   * the new response has null data.
   */
  public static class Builder {

    private final QueryCityResponse response;
    public List<CityInfo> cityInfos;

    public Builder(QueryCityResponse response) {
      this.response = response;
    }

    public QueryCityResponse build() {
      return new QueryCityResponse(response.getNextPage(), response.getTotalCount(),
          response.getStatus(), cityInfos, response.query);
    }
  }
}
