/*
 * Declares the location lookups: city and address search by text, points of interest near a
 * latitude and longitude, and a flag per city. Every lookup except the flag query is paged by
 * next_page.
 */
package app.api2;

import cn.com.cybetix.soda.app.entity.response.BPOIInfoResponse;
import cn.com.cybetix.soda.app.entity.response.FlagResponse;
import cn.com.cybetix.soda.app.entity.response.QueryAddressResponse;
import cn.com.cybetix.soda.app.entity.response.QueryCityResponse;

import cn.com.cybetix.soda.framework.network.RawResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * These calls go to the location service under cluster/location/ on the API host. All of them except
 * getCityFlag are marked RawResponse.
 */
public interface LocationApi {

    @GET("cluster/location/v1/city")
    @RawResponse
    Observable<QueryCityResponse> queryCities(@Query("q") String query, @Query("next_page") int nextPage);

    /**
     * The city_info string is sent alongside q, and next_page is always present.
     */
    @GET("cluster/location/v1/poi")
    @RawResponse
    Observable<QueryAddressResponse> queryAddresses(@Query("q") String query, @Query("city_info") String city, @Query("next_page") int nextPage);

    /**
     * Latitude and longitude are boxed Doubles, so a null coordinate is left out of the query. chn
     * and next_page are always sent.
     */
    @GET("cluster/location/v1/geo")
    @RawResponse
    Observable<BPOIInfoResponse> queryPoiByGeo(@Query("lat") Double latitude,
                                        @Query("lng") Double longitude,
                                        @Query("city_info") String cityInfo,
                                        @Query("chn") int chn,
                                        @Query("next_page") int nextPage);

    @GET("cluster/location/v1/flag")
    Observable<FlagResponse> getCityFlag(@Query("city_info") String cityInfo);

}
