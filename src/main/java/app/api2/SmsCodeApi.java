/*
 * Declares the two SMS code requests: one to a given mobile number, and one that carries only a
 * type.
 */
package app.api2;

import cn.com.cybetix.soda.app.entity.response.SMSResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface SmsCodeApi {

    @FormUrlEncoded
    @POST("v1/user/mobile/send_code")
    Observable<SMSResponse> getCode(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * No mobile field is sent here, only the int type.
     */
    @FormUrlEncoded
    @POST("v1/user/sendCode")
    Observable<SMSResponse> edit_phone_getCode(@Field("type") int type);
}
