/*
 * Stores app-wide flags and small user settings in one private SharedPreferences file, and wraps a
 * few general network calls. fetchAndApplyRemoteConfig writes each emitted remote config into that
 * file through RemoteConfigApplier, then passes it to the feed and message badge stores. The
 * getters read those keys back later, so before any config has been applied they return their
 * defaults. Integer share flags count as on only when the stored value is exactly 1. Guide flags
 * start as true and stay that way until their dismiss method stores false.
 */
package app.account

import android.content.Context
import android.content.SharedPreferences
import app.api2.GeneralApi
import cn.com.cybetix.soda.app.entity.response.FeedbackResponse
import cn.com.cybetix.soda.app.evolution.entity.response.RemoteResponse
import cn.com.cybetix.soda.app.evolution.entity.response.TextFilterResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedRecommendFriendFilter
import cn.com.cybetix.soda.app.evolution.main.feed.repository.FeedBadgeRepository
import cn.com.cybetix.soda.app.evolution.main.message.repository.MessageBadgeCache
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.network.ApiClient
import cn.com.cybetix.soda.framework.network.ApiException
import io.reactivex.Observable

/**
 * AppPrefs: SharedPreferences 与轻量业务规则读写。
 */
object AppPrefs {

    /**
     * Every key in this object lives in the same "soda_param" file. Methods without a Context
     * parameter reach it through Utils.getApp().
     */
    private fun getSharedPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("soda_param", Context.MODE_PRIVATE)
    }

    /**
     * A new instance is built for each config emitted by fetchAndApplyRemoteConfig.
     */
    private class RemoteConfigApplier(private val context: Context) {
        fun applyRemoteConfig(data: RemoteResponse) {
            // All keys go into one editor and are committed together by the final apply(), which
            // writes asynchronously. The badge stores are updated only after that.
            getSharedPrefs(context).edit()
                .putInt("key_brand_count", data.brandCount)
                .putInt("KEY_FEED_BACK_TIME", data.recommendBackTime)
                .putString("key_download_url", data.downloadUrl)
                .putBoolean(
                    "KEY_INVITE_ENTRY",
                    data.imParam?.inviteEntry ?: false
                )
                .putInt("key_feed_share", data.shareFeed)
                .putInt("key_theme_share", data.shareTheme)
                .putInt("key_aggregation_share", data.shareAggregation)
                .putInt("key_group_share", data.shareGroup)
                .putInt("key_group_topic_share", data.shareGroupTopic)
                .putInt("key_group_selected_tab", data.groupSelectedTab)
                .apply {
                    // This block is Kotlin's scope function on the editor, not
                    // SharedPreferences.Editor.apply(). A negative homeSelected leaves the stored
                    // selection untouched instead of overwriting it.
                    val selected = data.homeSelected
                    if (selected >= 0) {
                        putInt("key_home_selected", selected)
                    }
                }
                .putInt("key_register_hobby_guide", data.isShowHobbyGuide())
                .putBoolean("key_show_meet_up", data.activitySetting?.showMeetup ?: false)
                .putBoolean("key_publish_meet_up", data.activitySetting?.canPublishActivity ?: false)
                .putString("key_cant_publish_meet_toast", data.activitySetting?.publishToast ?: "")
                .apply()

            FeedBadgeRepository.getInstance().saveRemoteResponse(context, data)
            MessageBadgeCache.getInstance().updateFromResponse(context, data)
        }
    }

    private object TextFilterPassMapper {
        fun requirePass(it: TextFilterResponse): Boolean {
            // A failing check makes the Rx map throw, so the stream ends with an error. As a
            // result, the stream only ever emits true.
            if (!it.isPass) throw ApiException(0, "", "")
            return it.isPass
        }
    }

    private object FeedbackToastMapper {
        fun getToast(feedbackResponse: FeedbackResponse): String {
            return feedbackResponse.toast
        }
    }

    fun isFeatureDisabled(): Boolean = false

    fun shouldShowReadme(context: Context) =
        getSharedPrefs(context).getInt("key_readme_show", 0) == 0

    /**
     * A meet feed is never shareable, whatever the flag says. For example, with key_feed_share = 1
     * and isMeet = true, the result is false. A null feed falls through to the stored flag.
     */
    fun isFeedShared(context: Context, feed: Feed?): Boolean {
        if (feed?.feedInfo?.isMeet == true) {
            return false
        }
        return getSharedPrefs(context).getInt("key_feed_share", 0) == 1
    }

    fun isGroupTopicShared() =
        getSharedPrefs(Utils.getApp()).getInt("key_group_topic_share", 0) == 1

    fun isGroupShared() = getSharedPrefs(Utils.getApp()).getInt("key_group_share", 0) == 1

    /**
     * The "activity" page always returns false, without reading the flag.
     */
    fun isThemeShareEnabled(page: String?): Boolean {
        if ("activity" == page) return false
        return getSharedPrefs(Utils.getApp()).getInt("key_theme_share", 0) == 1
    }

    fun isAggregationShared() =
        getSharedPrefs(Utils.getApp()).getInt("key_aggregation_share", 0) == 1

    /**
     * Returns 2 when nothing has been stored yet.
     */
    fun getHomeSelected(context: Context): Int = getSharedPrefs(context).getInt("key_home_selected", 2)

    fun isRegisterHobbyGuideOn(context: Context): Boolean =
        getSharedPrefs(context).getInt("key_register_hobby_guide", 0) == 1

    fun saveHobbyData(context: Context, hobbyData: String) {
        getSharedPrefs(context).edit().putString("key_hobby_data", hobbyData).apply()
    }

    fun getHobbyData(context: Context): String? =
        getSharedPrefs(context).getString("key_hobby_data", null)

    fun saveFriendFilter(context: Context, friendFilter: FeedRecommendFriendFilter) {
        getSharedPrefs(context).edit()
            .putString("key_friend_filter_data", GsonProvider.getPrettyGson().toJson(friendFilter))
            .apply()
    }

    /**
     * A missing key, or a parse that yields null, both fall back to a default-constructed filter.
     * The result is therefore never null.
     */
    fun getFriendFilter(context: Context): FeedRecommendFriendFilter =
        getSharedPrefs(context).getString("key_friend_filter_data", null)?.let {
            GsonProvider.getPrettyGson().fromJson(it, FeedRecommendFriendFilter::class.java)
        } ?: FeedRecommendFriendFilter()

    fun getGroupSelectedTab(context: Context): Int =
        getSharedPrefs(context).getInt("key_group_selected_tab", 0)

    /**
     * Values outside 0..2 are dropped silently. For example, saving 3 keeps the previous value.
     */
    fun saveHomeSelected(context: Context, homeSelected: Int) {
        if (homeSelected in 0..2) {
            getSharedPrefs(context).edit().putInt("key_home_selected", homeSelected).apply()
        }
    }

    /**
     * Both flags must be true. For example, with key_publish_meet_up = true but key_show_meet_up =
     * false, the result is false.
     */
    fun canPublishMeetUp(): Boolean = isMeetUpShown() &&
        getSharedPrefs(Utils.getApp()).getBoolean("key_publish_meet_up", false)

    /**
     * The remote config stores "" when activitySetting is absent, so an empty stored text also
     * falls back to the built-in default.
     */
    fun getCantPublishMeetToast(): String {
        val text = getSharedPrefs(Utils.getApp()).getString("key_cant_publish_meet_toast", "暂不能发布活动")
        return text?.takeIf { it.isNotEmpty() } ?: "暂不能发布活动"
    }

    fun isMeetUpShown(): Boolean = getSharedPrefs(Utils.getApp()).getBoolean("key_show_meet_up", false)

    /**
     * This guide shows only while publishing is allowed and it has not yet been dismissed.
     */
    fun shouldShowMeetPointGuidePublishPage() =
        canPublishMeetUp() && getSharedPrefs(Utils.getApp()).getBoolean("key_meet_point_guide_publish_page", true)

    fun dismissMeetPointGuidePublishPage() {
        getSharedPrefs(Utils.getApp()).edit().putBoolean("key_meet_point_guide_publish_page", false).apply()
    }

    fun shouldShowMeetPointGuideMainPage() =
        canPublishMeetUp() && getSharedPrefs(Utils.getApp()).getBoolean("key_meet_point_guide_main_page", true)

    fun dismissMeetPointGuideMainPage() {
        getSharedPrefs(Utils.getApp()).edit().putBoolean("key_meet_point_guide_main_page", false).apply()
    }

    /**
     * Unlike the two meet point guides, this one needs only the show flag, not publish permission.
     */
    fun shouldShowMeetTabGuideMainPage() =
        isMeetUpShown() && getSharedPrefs(Utils.getApp()).getBoolean("key_meet_tab_guide_main_page", true)

    fun dismissMeetTabGuideMainPage() {
        getSharedPrefs(Utils.getApp()).edit().putBoolean("key_meet_tab_guide_main_page", false).apply()
    }

    /**
     * The readme stops showing once this stores 1, because shouldShowReadme checks for 0.
     */
    fun markReadmeShown(context: Context) {
        getSharedPrefs(context).edit().putInt("key_readme_show", 1).apply()
    }

    /**
     * This overwrites the config-driven keys and the friend filter. It leaves the readme flag, the
     * hobby data and the three guide flags as they were. Because putString with null removes a
     * key, the friend filter falls back to its default afterwards.
     */
    fun resetPrefs(context: Context) {
        getSharedPrefs(context).edit()
            .putInt("key_brand_count", 0)
            .putInt("KEY_FEED_BACK_TIME", 0)
            .putBoolean("KEY_INVITE_ENTRY", false)
            .putString("key_failed_story", null)
            .putString("key_download_url", "")
            .putInt("key_feed_share", 0)
            .putInt("key_theme_share", 0)
            .putInt("key_aggregation_share", 0)
            .putInt("key_group_share", 0)
            .putInt("key_group_topic_share", 0)
            .putInt("key_group_selected_tab", 0)
            .putInt("key_story_selected_tab", 0)
            .putInt("key_home_selected", 1)
            .putString("key_friend_filter_data", null)
            .putString("key_register_hobby_guide", null)
            .putBoolean("key_show_meet_up", false)
            .apply()
    }

    /**
     * Returns "" rather than null when no config has set the URL.
     */
    fun getDownloadUrl(context: Context): String? = getSharedPrefs(context).getString("key_download_url", "")

    fun getBrandCount(context: Context): Int = getSharedPrefs(context).getInt("key_brand_count", 0)

    fun checkTextFilter(text: String, type: Int): Observable<Boolean> {
        return ApiClient.createApi(GeneralApi::class.java).generDetect(text, type)
            .map { TextFilterPassMapper.requirePass(it) }
    }

    /**
     * Applying the config happens in doOnNext, so the prefs are written only for emitted values
     * and before downstream observers receive them. An error emits nothing and writes nothing.
     */
    fun fetchAndApplyRemoteConfig(context: Context): Observable<RemoteResponse> {
        return ApiClient.createApi(GeneralApi::class.java).requestRemoteConfig()
            .doOnNext { RemoteConfigApplier(context).applyRemoteConfig(it) }
    }

    /**
     * Emits only the toast text from the response, not the full response.
     */
    fun submitFeedback(content: String, contact: String): Observable<String> {
        return ApiClient.createApi(GeneralApi::class.java).postFeedback(content, contact)
            .map { FeedbackToastMapper.getToast(it) }
    }

    fun submitDarkMode2(key: String, status: Int): Observable<Any> {
        return ApiClient.createApi(GeneralApi::class.java).updateProperty(key, status)
    }
}
