package app.api2;

import cn.com.cybetix.soda.app.entity.response.BPOIInfoResponse;
import cn.com.cybetix.soda.app.entity.response.FlagResponse;
import cn.com.cybetix.soda.app.entity.response.QueryAddressResponse;
import cn.com.cybetix.soda.app.entity.response.QueryCityResponse;

import cn.com.cybetix.soda.framework.network.RawResponse;

import he.f_2;
import he.t_2;

import hb.i_2;

/**
 * Unlike the other interfaces, these calls use full URLs on a separate host. All of them except
 * getCityFlag are marked RawResponse.
 */
public interface LocationApi {

    @f_2("https://api.example/cluster/location/v1/city")
    @RawResponse
    i_2<QueryCityResponse> queryCities(@t_2("q") String query, @t_2("next_page") int nextPage);

    @f_2("https://api.example/cluster/location/v1/poi")
    @RawResponse
    i_2<QueryAddressResponse> queryAddresses(@t_2("q") String query, @t_2("city_info") String city, @t_2("next_page") int nextPage);

    /**
     * The coordinates are boxed Doubles and may be null. chn and next_page always carry a value.
     */
    @f_2("https://api.example/cluster/location/v1/geo")
    @RawResponse
    i_2<BPOIInfoResponse> queryPoiByGeo(@t_2("lat") Double latitude,
                                        @t_2("lng") Double longitude,
                                        @t_2("city_info") String cityInfo,
                                        @t_2("chn") int chn,
                                        @t_2("next_page") int nextPage);

    @f_2("https://api.example/cluster/location/v1/flag")
    i_2<FlagResponse> getCityFlag(@t_2("city_info") String cityInfo);

}
