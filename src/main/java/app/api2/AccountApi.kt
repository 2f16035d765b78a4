/*
 * Declares the Retrofit account endpoints, and each returns an RxJava Observable that sends its
 * request only when subscribed. Plain values go as query parameters or form fields. Profile edits,
 * reports and theme order go as a JSON string in one field. Registration and photo uploads go as
 * multipart parts that the caller builds. Changing the phone number needs verifyPhone first and
 * then replaceMobile2. Nullable parameters are left out of the query or form when they are null.
 */
package app.api2

import cn.com.cybetix.soda.app.entity.Question
import cn.com.cybetix.soda.app.entity.Theme
import cn.com.cybetix.soda.app.entity.response.InvitationCodeResponse
import cn.com.cybetix.soda.app.entity.response.LoginResponse
import cn.com.cybetix.soda.app.entity.response.RefreshTokenResponse
import cn.com.cybetix.soda.app.entity.response.UploadProfilePhotoResponse
import cn.com.cybetix.soda.app.entity.response.ValueResponse
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.SpecialRelationAlertResponse
import cn.com.cybetix.soda.app.evolution.main.profile.UserBindApp
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.VisitorCount
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.ProfileFeedResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.UserInfoResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.VisitorResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Account, session, profile and relation endpoints: log in by SMS code, register, refresh and end the session,
 * read and edit profiles, follow, block and visitor lists, bound apps and the profile's theme order.
 */
interface AccountApi {

    /**
     * mobile, code, mode and loginType are always sent. countryCode, verifyToken and network are
     * dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("v1/user/mobile/login")
    fun login(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("mode") mode: String,
        @Field("country_code") countryCode: String?,
        @Field("login_type") loginType: Int,
        @Field("verify_token") verifyToken: String?,
        @Field("network") network: String?,
    ): Observable<LoginResponse>

    @Multipart
    @POST("v1/user/register")
    fun register(@Part parts: List<MultipartBody.Part>): Observable<LoginResponse>

    /** The code a third-party (WeChat) sign-in hands back. */
    @FormUrlEncoded
    @POST("v1/user/code/verify")
    fun verifyCode(@Field("code") code: String): Observable<LoginResponse>

    /**
     * Posts the stored refresh token and gets a RefreshTokenResponse back.
     */
    @FormUrlEncoded
    @POST("v1/user/token/refresh")
    fun refreshToken(@Field("refresh_token") refreshToken: String): Observable<RefreshTokenResponse>

    /**
     * Sends no body, and the reply is read as Any, so its content is not typed.
     */
    @POST("v1/user/logout")
    fun logout(): Observable<Any>

    /**
     * status defaults to null in Kotlin, and Retrofit then leaves it out of the query.
     */
    @GET("v1/user/info")
    fun getUserInfo(@Query("user_id") userId: Long, @Query("status") status: Int? = null): Observable<UserInfoResponse>

    @GET("v1/user/info/id")
    fun getUserInfoById(@Query("id") id: String): Observable<UserInfo>

    @GET("v1/user/profile")
    fun getUserProfile(@Query("user_id") userId: Long): Observable<UserInfoResponse>

    @GET("v1/user/profile/relation")
    fun getUserWithRelation(@Query("user_id") userId: Long): Observable<UserInfoResponse>

    @GET("v1/user/relation")
    fun getRelation(@Query("user_id") userId: Long): Observable<RelationResponse>

    @GET("v1/user/relation/status")
    fun getRelationStatus(@Query("user_id") userId: Long): Observable<RelationResponse>

    @GET("v1/user/detail")
    fun getUserDetail(@Query("user_id") userId: Long): Observable<RelationResponse>

    @GET("v1/user/relation/special")
    fun getSpecialRelation(@Query("user_id") userId: Long): Observable<SpecialRelationAlertResponse>

    @GET("v1/user/feeds")
    fun getProfileFeed(@Query("user_id") userId: Long, @Query("page") page: Int): Observable<ProfileFeedResponse>

    /**
     * The description goes as one JSON string in the desc field.
     */
    @FormUrlEncoded
    @POST("v1/user/desc/update")
    fun updateDesc(@Field("desc") json: String): Observable<Any>

    /**
     * The profile goes as one JSON string, and the reply is the UserInfo.
     */
    @FormUrlEncoded
    @POST("v1/user/profile/update")
    fun updateProfile(@Field("profile") json: String): Observable<UserInfo>

    /**
     * The privacy setting is sent as an Int in the form.
     */
    @FormUrlEncoded
    @POST("v1/user/privacy/update")
    fun updatePrivacy(@Field("privacy") privacy: Int): Observable<UserInfo>

    /**
     * The caller builds the multipart parts with their names, and the reply describes the uploaded
     * photo.
     */
    @Multipart
    @POST("v1/user/avatar/upload")
    fun uploadAvatar(@Part parts: List<MultipartBody.Part>): Observable<UploadProfilePhotoResponse>

    /**
     * This is the same multipart form as uploadAvatar, but posted to the background endpoint.
     */
    @Multipart
    @POST("v1/user/background/upload")
    fun uploadBackground(@Part parts: List<MultipartBody.Part>): Observable<UploadProfilePhotoResponse>

    @FormUrlEncoded
    @POST("v1/user/follow/special")
    fun specialFollow(@Field("user_id") userId: Long): Observable<RelationResponse>

    @FormUrlEncoded
    @POST("v1/user/follow/special/cancel")
    fun cancelSpecialFollow(@Field("user_id") userId: Long): Observable<RelationResponse>

    @FormUrlEncoded
    @POST("v1/user/unfollow")
    fun unfollow(@Field("user_id") userId: Long): Observable<RelationResponse>

    @FormUrlEncoded
    @POST("v1/user/follower/remove")
    fun removeFollower(@Field("user_id") userId: Long): Observable<RelationResponse>

    /**
     * page is always sent, and a null query sends no q parameter.
     */
    @GET("v1/user/followers")
    fun getFollower(@Query("page") page: Int, @Query("q") query: String?): Observable<List<UserInfo>>

    /**
     * page is always sent, and a null query sends no q parameter.
     */
    @GET("v1/user/followings")
    fun getFollowing(@Query("page") page: Int, @Query("q") query: String?): Observable<List<UserInfo>>

    /**
     * page is always sent, and a null query sends no q parameter.
     */
    @GET("v1/user/friends")
    fun getFriend(@Query("page") page: Int, @Query("q") query: String?): Observable<List<UserInfo>>

    @GET("v1/user/blacklist")
    fun getBlackList(@Query("page") page: Int): Observable<List<UserInfo>>

    /**
     * The Boolean arrives inside a ValueResponse wrapper.
     */
    @GET("v1/user/blacklist/check")
    fun isInBlackList(@Query("user_id") userId: Long): Observable<ValueResponse<Boolean>>

    /** A null payload or by-user flag is left out of the form. */
    @FormUrlEncoded
    @POST("v1/user/report/block")
    fun reportAndBlock(
        @Field("user_id") userId: Long,
        @Field("report") payload: String?,
        @Field("by_user_id") byUserId: Int?,
    ): Observable<Any>

    /**
     * A null userId is left out of the query. The response pairs the visitor list with a
     * VisitorCount.
     */
    @GET("v1/user/visitors")
    fun getVisitor(@Query("user_id") userId: Long?): Observable<BaseResponse<List<VisitorResponse>, VisitorCount>>

    @GET("v1/user/invitation/code")
    fun invitationCode(): Observable<InvitationCodeResponse>

    @FormUrlEncoded
    @POST("v1/user/invitation/bind")
    fun bindInvitationCode(@Field("invitation_code") invitationCode: String): Observable<UserInfo>

    @GET("v1/user/bind/status")
    fun getUserBindStatus(): Observable<List<UserBindApp>>

    /**
     * A null network is dropped from the form. The reply is a list of UserBindApp.
     */
    @FormUrlEncoded
    @POST("v1/user/bind/app")
    fun bindApp(@Field("code") code: String, @Field("app_type") appType: Int, @Field("network") network: String?): Observable<List<UserBindApp>>

    @FormUrlEncoded
    @POST("v1/user/unbind/app")
    fun unbindApp(@Field("app_type") appType: Int): Observable<Boolean>

    /**
     * A null userId is left out of the query.
     */
    @GET("v1/user/questions")
    fun getQuestion(@Query("user_id") userId: Long?): Observable<List<Question>>

    /** The value is the token that replaceMobile2 sends back. */
    @FormUrlEncoded
    @POST("v1/user/mobile/verify")
    fun verifyPhone(
        @Field("mobile") phone: String,
        @Field("code") code: String,
        @Field("password") encryptedPassword: String?,
    ): Observable<ValueResponse<String>>

    /**
     * Takes the token that verifyPhone returned, together with the mobile and its code.
     */
    @FormUrlEncoded
    @POST("v1/user/mobile/replace")
    fun replaceMobile2(@Field("token") token: String, @Field("code") code: String, @Field("mobile") mobile: String): Observable<Any>

    @GET("v1/user/themes")
    fun getAllTheme(@Query("type") type: Int): Observable<List<Theme>>

    /**
     * The theme order goes as a JSON string in themes, and the reply is a list of Theme.
     */
    @FormUrlEncoded
    @POST("v1/user/themes/sort")
    fun sortTheme(@Field("themes") json: String): Observable<List<Theme>>
}
