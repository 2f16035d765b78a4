/*
 * Two Retrofit calls cover the notification settings. fetchSetting reads them. uploadSetting posts
 * them as a JSON string in the setting field and gets a NotificationSetting back.
 */
package api

import cn.com.cybetix.soda.app.evolution.main.setting.entity.NotificationSetting
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The account's notification settings, read and written whole. */
interface NotificationApi {

    @GET("v1/notification/setting")
    fun fetchSetting(): Observable<NotificationSetting>

    @FormUrlEncoded
    @POST("v1/notification/setting/update")
    fun uploadSetting(@Field("setting") json: String): Observable<NotificationSetting>
}
