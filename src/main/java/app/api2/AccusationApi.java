/*
 * Declares Retrofit endpoints for reporting content and for dismissing a recommended user. Each
 * method returns an RxJava Observable, which sends its request only when subscribed. The form
 * POSTs are marked RawResponse.
 */
package app.api2;

import cn.com.cybetix.soda.app.entity.Reason;
import cn.com.cybetix.soda.app.entity.response.ValueResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;

import cn.com.cybetix.soda.framework.network.RawResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.List;

public interface AccusationApi {

    @FormUrlEncoded
    @POST("v1/gener/accuse")
    @RawResponse
    Observable<AllResponse<ValueResponse<Boolean>>> postAccusation(@Field("accuse") String accuse);

    /**
     * The int type is sent as the accusation_type query parameter. The reply is read as a plain
     * list of reasons with no response wrapper.
     */
    @GET("v1/gener/accusationlist")
    Observable<List<Reason>> getAccusationReasons(@Query("accusation_type") int type);


    /**
     * friendID is a boxed Long, so passing null leaves the field out of the form body.
     */
    @FormUrlEncoded
    @POST("v1/gener/recommend/user/notinterest")
    @RawResponse
    Observable<AllResponse<ValueResponse<Boolean>>> notInterestRecommendUser(@Field("friendID") Long friendID);

}
