/*
 * Declares one Retrofit call that accepts a user into a meetup activity and reads the reply as a
 * Boolean.
 */
package app.api2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface MeetupAcceptApi {

    @FormUrlEncoded
    @POST("v1/meetup/activity/accept")
    Observable<Boolean> accept(@Field("activityId") long aid, @Field("acceptUserId") long uid);

}
