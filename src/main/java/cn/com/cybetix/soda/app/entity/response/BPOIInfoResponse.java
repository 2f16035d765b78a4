/*
 * Paged POI list response: AllResponse supplies paging, status and the POIInfo list, and this
 * subclass adds the CityInfo sent under attach_data.
 */
package cn.com.cybetix.soda.app.entity.response;

import cn.com.cybetix.soda.app.entity.CityInfo;
import cn.com.cybetix.soda.app.entity.POIInfo;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BPOIInfoResponse extends AllResponse<List<POIInfo>> {

  /**
   * Left null when the JSON has no attach_data key.
   */
  @SerializedName("attach_data") public final CityInfo cityInfo;

  private BPOIInfoResponse(int nextPage, int totalCount, BaseResponse.Status status, List<POIInfo> poiInfos,
                           CityInfo cityInfo) {
    super(nextPage, totalCount, status, poiInfos);
    this.cityInfo = cityInfo;
  }
}
