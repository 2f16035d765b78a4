/*
 * Declares two Retrofit endpoints that return RxJava Observables. One is a form-encoded POST that
 * sends a hello message to a friend, and the other is a GET that fetches notifications.
 */
package api;

import cn.com.cybetix.soda.app.entity.response.HelloResponse;
import cn.com.cybetix.soda.app.evolution.main.message.entity.Notification;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface ImApi {

    @FormUrlEncoded
    @POST("v1/im/hello")
    Observable<HelloResponse> sendHello(@Field("friendID") long friendId,
                                 @Field("text") String text,
                                 @Field("type") int type,
                                 @Field("body") String body,
                                 @Field("clipboard") String clipboard);

    @GET("v1/im/notification")
    Observable<List<Notification>> getNotifications(@Query("notifyID") long notifyId);
}
