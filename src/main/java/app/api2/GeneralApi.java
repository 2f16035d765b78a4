/*
 * Declares general Retrofit endpoints: popup info, feedback, remote configuration, text inspection
 * and property updates. It also has two generic calls that take the URL and a parameter map at
 * call time and return the body as a JsonElement wrapped in AllResponse.
 */
package app.api2;

import cn.com.cybetix.soda.app.entity.response.FeedbackResponse;
import cn.com.cybetix.soda.app.evolution.entity.MainDialogInfo;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.RemoteResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.TextFilterResponse;

import com.google.gson.JsonElement;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import io.reactivex.Observable;

import java.util.Map;

public interface GeneralApi {

    @GET("v1/pop/info")
    Observable<MainDialogInfo> getPopInfo();

    @FormUrlEncoded
    @POST("v1/gener/feedback")
    Observable<FeedbackResponse> postFeedback(@Field("content") String content, @Field("contact") String contact);

    @GET("v1/gener/remote")
    Observable<RemoteResponse> requestRemoteConfig();

    /**
     * The caller supplies the URL through Url, so the annotation has no path. Each map entry
     * becomes a query parameter, and Retrofit rejects a null key or value in the map.
     */
    @GET
    Observable<AllResponse<JsonElement>> getAction(@Url String url, @QueryMap Map<String, Object> mapJson);

    //post 接口
    @FormUrlEncoded
    @POST
    Observable<AllResponse<JsonElement>> postAction(@Url String url, @FieldMap Map<String, Object> jsonMap);

    /**
     * The argument named distance is sent as displayMode.
     */
    @FormUrlEncoded
    @POST("v1/gener/property/update")
    Observable<Object> updateProperty(@Field("displayMode") String distance, @Field("displayType") int type);

    @FormUrlEncoded
    @POST("v1/gener/inspect/text")
    Observable<TextFilterResponse> generDetect(@Field("text") String text, @Field("type") int type);
}
