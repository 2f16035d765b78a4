/*
 * Wraps the account, registration-question and search APIs as RxJava Observables and keeps the
 * locally stored current user in step with what the server returns. Most relation and profile
 * flows chain a server call into fetchCurrentUser, whose map hands the fresh user to saveUserInfo
 * before emitting it, so refreshing the local copy is a side effect of subscribing. Steps are
 * joined with concatMap, so each call starts only after the previous one emits, and an error at
 * any step ends the chain. Session data is written only in bindInvitationCode and
 * submitQuestionAnswers, and the upload methods write the returned image paths straight into the
 * greenDAO UserInfo row.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.model

import android.content.Context
import android.util.Pair
import app.account.AccountPrefs
import app.account.AppPrefs
import app.account.fetchNotificationSetting
import app.account.reportAndBlock2
import app.analytics.TrackEvents
import app.api2.AccountApi
import app.api2.RegisterQuestionApi
import app.api2.SearchApi
import app.feed.getFriendHobby2
import app.text2.AppUtils
import app.util.ImageCompressor
import cn.com.cybetix.soda.app.entity.City
import cn.com.cybetix.soda.app.entity.Question
import cn.com.cybetix.soda.app.entity.QuestionParentCategory
import cn.com.cybetix.soda.app.entity.Theme
import cn.com.cybetix.soda.app.entity.greendao.UserInfoDao
import cn.com.cybetix.soda.app.entity.response.InvitationCodeResponse
import cn.com.cybetix.soda.app.entity.response.LoginResponse
import cn.com.cybetix.soda.app.entity.response.QuestionAnswerResponse
import cn.com.cybetix.soda.app.entity.response.RegisterQuestionResponse
import cn.com.cybetix.soda.app.entity.response.UploadProfilePhotoResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FriendHobby
import cn.com.cybetix.soda.app.evolution.main.profile.UserBindApp
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileEditInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.ProfileFeedResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.RelationResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.UserInfoResponse
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.main.SodaApp
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.network.ApiClient
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import io.reactivex.Observable
import java.io.File
import java.nio.charset.Charset

/**
 * Holds no mutable state: every method builds a fresh API proxy through ApiClient.createApi on
 * each call and returns a cold Observable, so nothing is sent until the caller subscribes.
 */
object ProfileRepository {

    /**
     * Requests the user whose id AccountPrefs holds, passing a null status, and passes the
     * returned userInfo to saveUserInfo before emitting it. Every chain below that goes through
     * this method therefore refreshes the stored copy of the current user.
     */
    fun fetchCurrentUser(context: Context): Observable<UserInfo> {
        return ApiClient.createApi(AccountApi::class.java)
            .getUserInfo(AccountPrefs.getUserId(context), null)
            .map { response -> response.userInfo.also { saveUserInfo(context, it) } }
    }

    /**
     * Parses a bundled asset into a List<City>. just() emits on the subscribing thread, so
     * observeOn(io) is what moves the file read and parse off that thread, and the second
     * observeOn brings the result back to the main thread.
     */
    fun loadProvinces(context: Context): Observable<List<City>> {
        val jsonPath = "country/cn_province.json"
        return Observable.just(jsonPath)
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .map { path ->
                val itemType = object : TypeToken<List<City>>() {}.type
                // use closes the reader and the asset stream even when parsing throws; a missing
                // asset or malformed JSON reaches the subscriber as onError.
                val provinces = JsonReader(context.assets.open(path).reader(Charsets.UTF_8)).use { reader ->
                    GsonProvider.getPrettyGson().fromJson<List<City>>(
                        reader,
                        itemType
                    )
                }
                provinces
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * The relation response is discarded. Its only role is to run first, then fetchCurrentUser
     * refreshes the stored current user, and the emitted user is the target userId from
     * updateUserStatus, not the current user.
     */
    fun getUserWithRelations(context: Context, userId: Long): Observable<UserInfo> {
        return ApiClient.createApi(AccountApi::class.java)
            .getUserWithRelation(userId)
            .concatMap { fetchCurrentUser(context) }
            .concatMap { updateUserStatus(userId) }
            .map { response -> response.userInfo }
    }

    /**
     * The cast in map fails when value is null or not a Boolean, and that failure reaches the
     * subscriber as onError.
     */
    fun checkInBlackList(userId: Long): Observable<Boolean> {
        return ApiClient.createApi(AccountApi::class.java)
            .isInBlackList(userId)
            .map { response -> response.value as Boolean }
    }

    /**
     * Blocking goes through the report-and-block call with no report. Unblocking goes through the
     * relation call that the settings' blacklist and BlackListAction use, which turns a block off.
     */
    fun updateBlackList(userId: Long, block: Boolean): Observable<Any> =
        if (block) reportAndBlock2(userId, null, false)
        else ApiClient.createApi(AccountApi::class.java).getUserWithRelation(userId).map<Any> { it }

    /** Blocks the user, then emits the user as the server now reports it. */
    fun addBlacklist(userId: Long): Observable<UserInfo> =
        updateBlackList(userId, true)
            .concatMap { updateUserStatus(userId) }
            .map { response -> response.userInfo }

    /** Lifts the block and emits the refreshed user. */
    fun removeBlacklist(userId: Long): Observable<UserInfo> =
        updateBlackList(userId, false)
            .concatMap { updateUserStatus(userId) }
            .map { response -> response.userInfo }

    /**
     * Passes page straight through; paging rules are left to the server.
     */
    fun getProfileFeed2(userId: Long, page: Int): Observable<ProfileFeedResponse> {
        return ApiClient.createApi(AccountApi::class.java).getProfileFeed(userId, page)
    }

    // Uses the locally stored user when present, otherwise loads it from the server.
    fun getCurrentUserInfo(context: Context): Observable<UserInfo> {
        // Looked up by the id AccountPrefs holds, so the result depends on which account is signed
        // in.
        val cachedUser = loadUserInfo(context, AccountPrefs.getUserId(context))
        // Only a null lookup goes to the network. A cached user is emitted as is and never
        // refreshed, so it can be older than the server copy.
        return if (cachedUser == null) {
            fetchCurrentUser(context)
        } else {
            Observable.just(cachedUser)
        }
    }

    /**
     * Runs three calls in order: the current user (cached or fetched), updateDesc with the raw
     * json, then editProfile. The updateDesc answer is ignored, and desc and json are sent
     * separately, so nothing here keeps them consistent.
     */
    fun updateProfileDesc(
        context: Context,
        desc: String,
        json: String
    ): Observable<UserInfo> {
        return getCurrentUserInfo(context).concatMap { currentUser ->
            ApiClient.createApi(AccountApi::class.java)
                .updateDesc(json)
                .concatMap {
                    // The edit is built from currentUser with only desc overridden, so the other
                    // fields come from whatever copy getCurrentUserInfo produced.
                    editProfile(
                        context,
                        ProfileEditInfo(currentUser).apply { this.desc = desc }
                    )
                }
        }
    }

    /**
     * The whole ProfileEditInfo is serialized with the pretty Gson. doOnNext stores the server's
     * returned user before any downstream operator sees it.
     */
    fun editProfile(context: Context, profileEditInfo: ProfileEditInfo): Observable<UserInfo> {
        return ApiClient.createApi(AccountApi::class.java)
            .updateProfile(GsonProvider.getPrettyGson().toJson(profileEditInfo))
            .doOnNext { userInfo -> saveUserInfo(context, userInfo) }
    }

    fun cancelSpecialFollow2(userId: Long): Observable<RelationResponse> {
        return ApiClient.createApi(AccountApi::class.java).cancelSpecialFollow(userId)
    }

    fun specialFollow2(userId: Long): Observable<RelationResponse> {
        return ApiClient.createApi(AccountApi::class.java).specialFollow(userId)
    }

    /** The names other screens use for specialFollow2. */
    fun specialFollow(userId: Long): Observable<RelationResponse> = specialFollow2(userId)

    fun addSpecialFollow(userId: Long): Observable<RelationResponse> = specialFollow2(userId)

    fun addSpecialRelation(userId: Long): Observable<RelationResponse> = specialFollow2(userId)

    /**
     * With the default null status this is the same endpoint fetchCurrentUser uses, but it works
     * for any userId and passes nothing to saveUserInfo.
     */
    fun updateUserStatus(
        userId: Long,
        status: Int? = null
    ): Observable<UserInfoResponse> {
        return ApiClient.createApi(AccountApi::class.java)
            .getUserInfo(userId, status)
            .doOnNext { }
    }

    /**
     * Same shape as getUserWithRelations but starts from getUserProfile. That profile response is
     * also dropped, and the emitted user comes from updateUserStatus(userId).
     */
    fun getUserProfileWithRelation(context: Context, userId: Long): Observable<UserInfo> {
        return ApiClient.createApi(AccountApi::class.java)
            .getUserProfile(userId)
            .concatMap { fetchCurrentUser(context) }
            .concatMap { updateUserStatus(userId) }
            .map { response -> response.userInfo }
    }

    fun getUserBindStatus2(): Observable<List<UserBindApp>> {
        return ApiClient.createApi(AccountApi::class.java).getUserBindStatus()
    }

    /**
     * Emits an android.util.Pair with the refreshed current user as first and the relation answer
     * as second. The current user is fetched only after the relation call succeeds.
     */
    fun fetchRelation(
        context: Context,
        userId: Long
    ): Observable<Pair<UserInfo, RelationResponse>> {
        return ApiClient.createApi(AccountApi::class.java)
            .getRelation(userId)
            .concatMap { relation ->
                fetchCurrentUser(context).map { currentUser ->
                    Pair(currentUser, relation)
                }
            }
    }

    fun fetchUserDetail(
        context: Context,
        userId: Long
    ): Observable<Pair<UserInfo, RelationResponse>> {
        // getUserDetail's answer is treated as a RelationResponse and paired with the refreshed
        // current user in the same way as fetchRelation.
        return ApiClient.createApi(AccountApi::class.java)
            .getUserDetail(userId)
            .concatMap { relation ->
                fetchCurrentUser(context).map { currentUser -> Pair(currentUser, relation) }
            }
    }

    /** Unfollows userId; like fetchRelation, the stored current user is refreshed and paired with the answer. */
    fun cancelFollow(
        context: Context,
        userId: Long
    ): Observable<Pair<UserInfo, RelationResponse>> {
        return ApiClient.createApi(AccountApi::class.java)
            .unfollow(userId)
            .concatMap { relation ->
                fetchCurrentUser(context).map { currentUser -> Pair(currentUser, relation) }
            }
    }

    /** Removes userId from the current user's followers, then refreshes the stored current user. */
    fun removeRelation(
        context: Context,
        userId: Long
    ): Observable<Pair<UserInfo, RelationResponse>> {
        return ApiClient.createApi(AccountApi::class.java)
            .removeFollower(userId)
            .concatMap { relation ->
                fetchCurrentUser(context).map { currentUser -> Pair(currentUser, relation) }
            }
    }

    /**
     * The plain list methods pass a null query and the search variants below pass the caller's
     * query to the same three endpoints.
     */
    fun getFollowers(page: Int): Observable<List<UserInfo>> {
        return ApiClient.createApi(AccountApi::class.java).getFollower(page, null)
    }
    fun getFollowings(page: Int): Observable<List<UserInfo>> {
        return ApiClient.createApi(AccountApi::class.java).getFollowing(page, null)
    }

    fun getFriends(page: Int): Observable<List<UserInfo>> {
        return ApiClient.createApi(AccountApi::class.java).getFriend(page, null)
    }

    fun searchFollowers(page: Int, query: String): Observable<List<UserInfo>> {
        return ApiClient.createApi(AccountApi::class.java).getFollower(page, query)
    }

    fun searchFollowings(page: Int, query: String): Observable<List<UserInfo>> {
        return ApiClient.createApi(AccountApi::class.java).getFollowing(page, query)
    }

    fun searchFriends(page: Int, query: String): Observable<List<UserInfo>> {
        return ApiClient.createApi(AccountApi::class.java).getFriend(page, query)
    }

    fun getInvitationCode(): Observable<InvitationCodeResponse> {
        return ApiClient.createApi(AccountApi::class.java).invitationCode()
    }

    fun bindInvitationCode(
        context: Context,
        invitationCode: String,
        loginResponse: LoginResponse
    ): Observable<UserInfo> {
        // The emitted value is bindResponse, the server's user after binding. It is emitted once
        // for each emission of syncProfileData, not the hobbies list.
        return ApiClient.createApi(AccountApi::class.java)
            .bindInvitationCode(invitationCode)
            .concatMap { bindResponse ->
                syncProfileData(context)
                    .doOnNext {
                        // The session is written only after every sync step has succeeded; if any
                        // of them errors, no token is stored.
                        AccountPrefs.saveSession(
                            context,
                            loginResponse.token,
                            loginResponse.imToken,
                            loginResponse.uid
                        )
                        // Called after the session is saved, so the stored user and the session
                        // refer to the same login.
                        saveUserInfo(context, bindResponse)
                    }
                    .map { bindResponse }
            }
    }

    // Loads remote config, then the friend hobbies, then the notification setting; emits the hobbies.
    private fun syncProfileData(context: Context): Observable<List<FriendHobby>> {
        // The notification setting's result is dropped by re-emitting the hobbies.
        return AppPrefs.fetchAndApplyRemoteConfig(context)
            .concatMap { syncFriendHobbyFilter(context) }
            .concatMap { hobbies -> fetchNotificationSetting(context).map { hobbies } }
    }

    private fun syncFriendHobbyFilter(context: Context): Observable<List<FriendHobby>> {
        // Stores the full serialized hobby list. Then the first hobby marked selected replaces the
        // hobby id and name in the saved friend filter; the other filter fields are copied
        // unchanged. For example, with [A unselected, B selected, C selected], the filter gets B.
        // When none is selected, the filter is left untouched.
        return getFriendHobby2().doOnNext { hobbies ->
            AppPrefs.saveHobbyData(context, FriendHobby.serializeHobbies(hobbies))
            val selectedHobby = hobbies.firstOrNull { it.selected }
            if (selectedHobby != null) {
                AppPrefs.saveFriendFilter(
                    context,
                    AppPrefs.getFriendFilter(context).copy(
                        hobbyId = selectedHobby.id,
                        hobby = selectedHobby.name
                    )
                )
            }
        }
    }

    fun bindApp2(code: String): Observable<List<UserBindApp>> {
        // Sends the code, the constant 1 (the same value unbindApp2 passes), and the network name
        // read from the application context.
        return ApiClient.createApi(AccountApi::class.java).bindApp(
            code,
            1,
            AppUtils.getNetworkName(Utils.getApp())
        )
    }

    fun unbindApp2(): Observable<Boolean> {
        return ApiClient.createApi(AccountApi::class.java).unbindApp(1)
    }

    fun getBlackList2(page: Int): Observable<List<UserInfo>> {
        return ApiClient.createApi(AccountApi::class.java).getBlackList(page)
    }

    fun getQuestionCategories(): Observable<ArrayList<QuestionParentCategory>> {
        return ApiClient.createApi(RegisterQuestionApi::class.java).getQuestionCategories()
    }

    fun getRegisterQuestions(userId: Long): Observable<RegisterQuestionResponse> {
        return ApiClient.createApi(RegisterQuestionApi::class.java).getRegisterQuestions(userId)
    }

    fun getQuestions(userId: Long?): Observable<List<Question>> {
        return ApiClient.createApi(AccountApi::class.java).getQuestion(userId)
    }

    /**
     * Takes a String id, unlike the Long ids elsewhere, and passes whatever user comes back to
     * saveUserInfo, even when it is not the signed-in user.
     */
    fun loadUserInfoById(context: Context, id: String): Observable<UserInfo> {
        return ApiClient.createApi(AccountApi::class.java)
            .getUserInfoById(id)
            .doOnNext { userInfo -> saveUserInfo(context, userInfo) }
    }

    fun verifyPhone(
        phone: String,
        code: String,
        encryptedPassword: String?
    ): Observable<String> {
        // encryptedPassword may be null. As in checkInBlackList, a null or non-String value makes
        // the cast fail and the stream errors.
        return ApiClient.createApi(AccountApi::class.java)
            .verifyPhone(phone, code, encryptedPassword)
            .map { response -> response.value as String }
    }

    fun submitQuestionAnswers(
        context: Context,
        accountId: Long,
        list: List<*>,
        response: LoginResponse
    ): Observable<QuestionAnswerResponse> {
        // The answers list is serialized to JSON, and the server decides pass or fail. The
        // response is emitted either way.
        return ApiClient.createApi(RegisterQuestionApi::class.java)
            .postRegisterAnswers(GsonProvider.getPrettyGson().toJson(list), accountId)
            .doOnNext { answerResponse ->
                if (answerResponse.isPass) {
                    // Only a passing answer writes the session, stores the user carried in the
                    // login response, and sets the tracking session value. A failing answer
                    // changes no local state.
                    AccountPrefs.saveSession(
                        context,
                        response.token,
                        response.imToken,
                        response.uid
                    )
                    saveUserInfo(context, response.userInfo)
                    // The tracking session value is the uid as text.
                    TrackEvents.setSessionValue(response.uid.toString())
                }
            }
    }

    fun uploadAvatar(context: Context, path: String): Observable<UploadProfilePhotoResponse> {
        // A one-element iterable means exactly one upload. The file is sent as compressed
        // multipart parts built by ImageCompressor.
        return Observable.fromIterable(listOf(path))
            .concatMap { filePath ->
                ApiClient.createApi(AccountApi::class.java).uploadAvatar(
                    ImageCompressor.buildCompressedParts(File(filePath))
                )
            }
            .doOnNext { fileInfo ->
                val appContext = context.applicationContext as SodaApp
                // Requires the application context to be a SodaApp; the cast throws otherwise.
                val dao = appContext.daoSession.userInfoDao
                // Takes the first row for the signed-in user id. With no such row, list()[0]
                // throws and the subscriber gets onError even though the upload itself succeeded.
                val currentUser = dao.queryBuilder()
                    .where(UserInfoDao.Properties.UserId.eq(AccountPrefs.getUserId(context)))
                    .limit(1)
                    .list()[0]
                // The full, middle and small paths from the server replace the stored avatar
                // fields.
                currentUser.avatar = fileInfo.path
                currentUser.setAvatarMiddleUrl(fileInfo.middlePath)
                currentUser.setAvatarSmallUrl(fileInfo.smallPath)
                // The three field changes take effect in the database only when this update runs.
                dao.update(currentUser)
            }
    }

    fun uploadBackground(context: Context, path: String): Observable<UploadProfilePhotoResponse> {
        // Same flow as uploadAvatar, but it targets the background endpoint and the background
        // fields. The same row lookup and failure on a missing row apply.
        return Observable.fromIterable(listOf(path))
            .concatMap { filePath ->
                ApiClient.createApi(AccountApi::class.java).uploadBackground(
                    ImageCompressor.buildCompressedParts(File(filePath))
                )
            }
            .doOnNext { fileInfo ->
                val appContext = context.applicationContext as SodaApp
                val dao = appContext.daoSession.userInfoDao
                val currentUser = dao.queryBuilder()
                    .where(UserInfoDao.Properties.UserId.eq(AccountPrefs.getUserId(context)))
                    .limit(1)
                    .list()[0]
                currentUser.backgroundUrl = fileInfo.path
                currentUser.setBackgroundMiddleUrl(fileInfo.middlePath)
                currentUser.setBackgroundSmallUrl(fileInfo.smallPath)
                dao.update(currentUser)
            }
    }

    /**
     * A Boolean is sent as 3 when enabled and 2 when disabled. The returned user is stored before
     * it is emitted.
     */
    fun updatePrivacy(context: Context, isEnable: Boolean): Observable<UserInfo> {
        return ApiClient.createApi(AccountApi::class.java)
            .updatePrivacy(if (isEnable) 3 else 2)
            .doOnNext { userInfo -> saveUserInfo(context, userInfo) }
    }

    fun getSearchUser(userId: String): Observable<UserInfo> {
        // A uid above zero counts as found, and the full user is then fetched through
        // updateUserStatus. For example, uid 0 or a negative uid ends the stream with an
        // IllegalArgumentException carrying a message for the user.
        return ApiClient.createApi(SearchApi::class.java)
            .searchUser(userId, 1)
            .concatMap { baseUserInfo ->
                if (baseUserInfo.uid > 0) {
                    updateUserStatus(baseUserInfo.uid).map { response -> response.userInfo }
                } else {
                    Observable.error(IllegalArgumentException("该用户不存在"))
                }
            }
    }

    fun getAllThemes(): Observable<List<Theme>> {
        return ApiClient.createApi(AccountApi::class.java).getAllTheme(1)
    }

    /**
     * The list is serialized to JSON in the caller's order, and the server answers with the
     * resulting theme list.
     */
    fun sortThemes(list: List<*>): Observable<List<Theme>> {
        return ApiClient.createApi(AccountApi::class.java)
            .sortTheme(GsonProvider.getPrettyGson().toJson(list))
    }

    private val UTF8: Charset = Charset.forName("utf-8")
    private val LOCK = Any()
}
