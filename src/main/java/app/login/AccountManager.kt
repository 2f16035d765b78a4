package app.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.account.AccountPrefs
import app.account.AppPrefs
import app.account.fetchNotificationSetting
import app.analytics.TrackEvents
import app.api2.AccountApi
import app.feed.getFriendHobby2
import app.text2.AppUtils
import app.util.ImageCompressor
import app.util.StringUtils
import app.util.UriPathResolver
import cn.com.cybetix.soda.app.entity.RegisterData
import cn.com.cybetix.soda.app.entity.response.LoginResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FriendHobby
import cn.com.cybetix.soda.app.evolution.main.feed.repository.FeedBadgeRepository
import cn.com.cybetix.soda.app.evolution.main.message.model.NotificationModel
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.main.profile.model.loadUserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.saveUserInfo
import cn.com.cybetix.soda.app.evolution.nim.SodaNIMModel
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.Observable
import java.io.File
import okhttp3.MultipartBody

/**
 * Singleton that holds the signed-in user's state for the process. The register, login and verify
 * flows share one pipeline: set the API token, make sure a UserInfo is present, persist the
 * session, restore remote settings, then log in to IM.
 */
object AccountManager {

    /**
     * Set by isLoggedIn, fetchUserInfo and saveLoginState through LiveData's value setter, which
     * must run on the main thread, so those steps need to run there.
     */
    val userInfoLiveData = MutableLiveData<UserInfo>()

    /** Per-user counts kept for this process; null when none was stored for the user. */
    private val counts = HashMap<Long, Int>()

    fun getCount(userId: Long): Int? = counts[userId]

    /**
     * Overwrites any count already stored for the same user id. The map lives only in memory, so
     * counts are lost when the process ends.
     */
    fun setCount(userId: Long, count: Int) {
        counts[userId] = count
    }

    /**
     * Wipes the local session after logout. It clears the stored session and app prefs, clears
     * every feed badge, logs out of IM, clears the tracking session and resets the notification
     * model. It makes no network call.
     */
    fun clearUserData(context: Context) {
        AccountPrefs.clearSession(context)
        AppPrefs.resetPrefs(context)
        FeedBadgeRepository.getInstance()
            .clearAllBadges(context)
        SodaNIMModel.logout2()
        TrackEvents.clearSessionData()
        NotificationModel.getInstance().reset()
    }

    fun register(
        context: Context,
        data: RegisterData,
    ): Observable<LoginResponse> {
        // When the avatar URI cannot be resolved to a path, the list starts empty and the request
        // is sent without an avatar part.
        val filePath = UriPathResolver.resolvePath(context, data.avatar)
        val parts = filePath?.let {
            ImageCompressor.buildCompressedParts(File(it))
        } ?: arrayListOf<MultipartBody.Part>()

        // The mobile field is the country code joined directly to the phone number, with no
        // separator. For example, "+1" and "5551234" become "+15551234".
        parts.add(
            MultipartBody.Part.createFormData(
                "mobile",
                data.countryCode + data.phone
            )
        )
        data.data?.let {
            parts.add(MultipartBody.Part.createFormData("userInfo", it))
        }
        data.token?.let {
            parts.add(MultipartBody.Part.createFormData("register_token", it))
        }
        // The invitation code and the registration mode are mutually exclusive. A non-empty
        // invitation code means reg_mode is not sent at all.
        if (!StringUtils.isEmpty(data.invitationCode)) {
            parts.add(MultipartBody.Part.createFormData("invitation_code", data.invitationCode))
        } else {
            parts.add(MultipartBody.Part.createFormData("reg_mode", data.regMode))
        }
        TrackEvents.fetchSessionKey()?.let {
            parts.add(MultipartBody.Part.createFormData("anonymousID", it))
        }
        data.openId?.let {
            parts.add(MultipartBody.Part.createFormData("openId", it))
        }
        data.thirdPartToken?.let {
            parts.add(MultipartBody.Part.createFormData("thirdPartToken", it))
        }
        data.wifiSsid?.let {
            parts.add(MultipartBody.Part.createFormData("wifiSsid", it))
        }
        // The token from the response is given to ApiClient before any follow-up request in this
        // chain. It is set even if a later step fails.
        return ApiClient.createApi(AccountApi::class.java).register(parts)
            .retryWhen { AppUtils.retryWithDelay(it) }
            .doOnNext {
                ApiClient.setToken(it.token)
            }
            .concatMap { response ->
                val userInfo = response.userInfo
                // If the response has no profile, it is fetched by uid. If that response also
                // lacks one, the !! in saveLoginState throws, and the stream ends with an error
                // before the session is saved.
                if (userInfo == null) {
                    ProfileRepository.updateUserStatus(response.uid)
                        .retryWhen { AppUtils.retryWithDelay(it) }
                        .map { Pair(response, it.userInfo) }
                } else {
                    Observable.just(Pair(response, userInfo))
                }
            }
            .doOnNext { saveLoginState(context, it.first, it.second!!) }
            .concatMap { restoreSession(context).map { _ -> it.first } }
            .map {
                SodaNIMModel.loginIfNeeded()
                it
            }
    }

    /**
     * Reports a session only when an access token, an IM token, a non-zero uid and a cached
     * profile all exist. As a side effect, it hands the token to ApiClient and publishes the
     * profile. A uid of 0 returns false, and ApiClient is left untouched.
     */
    fun isLoggedIn(context: Context): Boolean {
        val token = AccountPrefs.getToken(context)
        val imToken = AccountPrefs.getImToken(context)
        val uid = AccountPrefs.getUserId(context)
        if (token.accessToken == null || imToken == null || uid == 0L) return false
        val userInfo = loadUserInfo(context, uid) ?: return false
        ApiClient.setToken(token)
        userInfoLiveData.value = userInfo
        return true
    }

    /**
     * Follows the same pipeline as register, but the request carries the current network name from
     * the application context instead of multipart data.
     */
    fun loginWithCode(
        context: Context,
        mobile: String,
        code: String,
        mode: String,
        countryCode: String? = null,
        loginType: Int = 0,
        verifyToken: String? = null,
    ): Observable<LoginResponse> {
        val accountApi = ApiClient.createApi(AccountApi::class.java)
        return accountApi.login(
            mobile,
            code,
            mode,
            countryCode,
            loginType,
            verifyToken,
            AppUtils.getNetworkName(Utils.getApp()),
        )
            .retryWhen { AppUtils.retryWithDelay(it) }
            .doOnNext { ApiClient.setToken(it.token) }
            .concatMap { response ->
                val userInfo = response.userInfo
                if (userInfo == null) {
                    ProfileRepository.updateUserStatus(response.uid)
                        .retryWhen { AppUtils.retryWithDelay(it) }
                        .map { Pair(response, it.userInfo) }
                } else {
                    Observable.just(Pair(response, userInfo))
                }
            }
            .doOnNext { saveLoginState(context, it.first, it.second!!) }
            .concatMap { restoreSession(context).map { _ -> it.first } }
            .map {
                SodaNIMModel.loginIfNeeded()
                it
            }
    }

    /**
     * Token types 11 and 21 stop right after the token is handed to ApiClient. The response is
     * emitted without saving the session, restoring settings or logging in to IM. Any other type
     * runs the full login pipeline.
     */
    fun verifyCode(
        context: Context,
        code: String,
    ): Observable<LoginResponse> {
        return ApiClient.createApi(AccountApi::class.java).verifyCode(code)
            .retryWhen { AppUtils.retryWithDelay(it) }
            .doOnNext { response ->
                ApiClient.setToken(response.token)
            }
            .concatMap { response ->
                // token types 11 and 21 are passed on without loading the profile
                when (response.token.type) {
                    11 -> Observable.just(response)
                    21 -> Observable.just(response)
                    else -> {
                        val userInfo = response.userInfo
                        val pairObservable: Observable<Pair<LoginResponse, UserInfo?>> = if (userInfo == null) {
                            ProfileRepository.updateUserStatus(response.uid)
                                .retryWhen { AppUtils.retryWithDelay(it) }
                                .map { Pair(response, it.userInfo) }
                        } else {
                            Observable.just(Pair(response, userInfo))
                        }
                        pairObservable
                            .doOnNext { saveLoginState(context, it.first, it.second!!) }
                            .concatMap { restoreSession(context).map { _ -> it.first } }
                            .map {
                                SodaNIMModel.loginIfNeeded()
                                it
                            }
                    }
                }
            }
    }

    /**
     * A failed server logout is turned into a placeholder item, so local data is still cleared
     * when the request errors.
     */
    fun logout3(context: Context): Observable<Any> {
        return ApiClient.createApi(AccountApi::class.java).logout()
            .onErrorReturn { Any() }
            .doOnNext { clearUserData(context) }
    }

    /**
     * Re-applies remote config and refreshes hobbies. Unlike restoreSession, neither step is
     * retried and notification settings are not fetched. One Any is emitted per hobby-list
     * emission.
     */
    fun reloadSession(context: Context): Observable<Any> {
        return AppPrefs.fetchAndApplyRemoteConfig(context)
            .concatMap { initSession(context) }
            .map { Any() }
    }

    /**
     * Fetches the profile for the stored uid, with null as the second argument. A response without
     * userInfo makes the !! throw, ending the stream with an error. On success, the profile is
     * persisted before being published.
     */
    fun fetchUserInfo(context: Context): Observable<UserInfo> {
        return ApiClient.createApi(AccountApi::class.java)
            .getUserInfo(AccountPrefs.getUserId(context), null)
            .map {
                it.userInfo!!.also { info ->
                    saveUserInfo(context, info)
                    userInfoLiveData.value = info
                }
            }
    }

    /**
     * Stores the whole hobby list in serialized form. Only the first hobby marked selected is
     * copied into the friend filter, keeping the filter's other fields. If none is selected, the
     * filter is left as it was.
     */
    private fun initSession(context: Context): Observable<List<FriendHobby>> {
        return getFriendHobby2()
            .doOnNext { dataList ->
                AppPrefs.saveHobbyData(context, FriendHobby.serializeHobbies(dataList))
                dataList.firstOrNull { it.selected }?.let {
                    AppPrefs.saveFriendFilter(
                        context,
                        AppPrefs.getFriendFilter(context).copy(hobbyId = it.id, hobby = it.name)
                    )
                }
            }
    }

    /**
     * Runs three steps in order: remote config, hobby data, then notification settings. Each step
     * is retried with delay on its own, so a failure repeats only that step.
     */
    private fun restoreSession(context: Context): Observable<Any> {
        return AppPrefs.fetchAndApplyRemoteConfig(context)
            .retryWhen { AppUtils.retryWithDelay(it) }
            .concatMap {
                initSession(context)
                    .retryWhen { AppUtils.retryWithDelay(it) }
            }
            .concatMap { fetchNotificationSetting(context).retryWhen { AppUtils.retryWithDelay(it) } }
            .map { Any() }
    }

    /**
     * Publishes the profile before persisting the token, IM token and uid. The uid is then passed
     * to TrackEvents as a decimal string.
     */
    private fun saveLoginState(context: Context, response: LoginResponse, info: UserInfo) {
        userInfoLiveData.value = info
        AccountPrefs.saveSession(
            context,
            response.token,
            response.imToken,
            response.uid,
        )
        saveUserInfo(context, info)
        TrackEvents.setSessionValue(response.uid.toString())
    }

}
