/*
 * Keeps UI flags, one-time tips, dark-mode choices and a cached notification setting in the
 * "soda_account" SharedPreferences file. Two private helpers open that same file, one from a
 * caller's Context and one from Utils.getApp(), so values written through either helper are
 * visible to both. Most tips pair a reader that returns true while the stored value is still at
 * its default with a writer that flips it, so later reads return false. Several keys append the
 * current user id or a music id, which gives each account or track its own flag. Notification
 * settings travel through NotificationApi, and each result is saved as JSON that
 * getNotificationSetting parses back only for the matching user.
 */
@file:JvmName("AccountPrefsKt")

package app.account

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import api.NotificationApi
import channel.AppChannel
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.setting.entity.NotificationSetting
import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.app.utils.AppUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.Observable

/**
 * Uses the caller's Context; it opens the same file name as getAppAccountPrefs, so both helpers
 * share every key.
 */
private fun getAccountPrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences("soda_account", Context.MODE_PRIVATE)
}

private fun getAppAccountPrefs(): SharedPreferences {
    return Utils.getApp().getSharedPreferences("soda_account", Context.MODE_PRIVATE)
}


/**
 * Falls back to an empty string when the key has never been written.
 */
val hostBuildType: String?
    get() = getAccountPrefs(Utils.getApp()).getString("host_build_type", "")


fun setHostBuildType(context: Context, type: String?) {
    getAccountPrefs(context).edit().putString("host_build_type", type).apply()
}


fun setRecommendEnabled(context: Context, isOpen: Boolean) {
    getAccountPrefs(context).edit().putBoolean("recommend_setting", isOpen).apply()
}


/**
 * Defaults to true, so recommendations stay on until setRecommendEnabled stores false.
 */
fun isRecommendEnabled(context: Context): Boolean {
    return getAccountPrefs(context).getBoolean("recommend_setting", true)
}


fun shouldShowSelfFeedShareTip(): Boolean {
    return getAppAccountPrefs().getBoolean("key_show_self_feed_share_tip", true)
}


fun clearSelfFeedShareTip() {
    getAppAccountPrefs().edit().putBoolean("key_show_self_feed_share_tip", false).apply()
}


fun shouldShowOthersFeedShareTip(): Boolean {
    return getAppAccountPrefs().getBoolean("key_show_others_feed_share_tip", true)
}


fun clearOthersFeedShareTip() {
    getAppAccountPrefs().edit().putBoolean("key_show_others_feed_share_tip", false).apply()
}


val isCheckedCommentWhenForward: Boolean
    get() = getAppAccountPrefs().getBoolean("KEY_IS_CHECKED_COMMENT_WHEN_FROWARD", true)


fun setCheckedCommentWhenForward(checked: Boolean) {
    getAppAccountPrefs().edit().putBoolean("KEY_IS_CHECKED_COMMENT_WHEN_FROWARD", checked).apply()
}


/**
 * Only a stored 1 counts as dark mode; 0, the default, or any other integer reads as false.
 */
fun isDarkMode(context: Context): Boolean {
    return getAccountPrefs(context).getInt("key_dark_mode", 0) == 1
}


fun setDarkMode(context: Context, isDarkMode: Int) {
    getAccountPrefs(context).edit().putInt("key_dark_mode", isDarkMode).apply()
}


/**
 * The default depends on the platform level: API 28 (P) and below default to 0, newer levels to 1.
 * For example, API 29 with nothing stored returns true.
 */
fun isDarkModeFollowSystem(context: Context): Boolean {
    val defVal = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) 0 else 1
    return getAccountPrefs(context).getInt("key_dark_mode_follow_system", defVal) == 1
}


fun setDarkModeFollowSystem(context: Context, followSystem: Int) {
    getAccountPrefs(context).edit().putInt("key_dark_mode_follow_system", followSystem).apply()
}


/**
 * The tip shows while the stored value is below 1; setMainNotificationOpenTip writes 1, which
 * hides it for good.
 */
fun shouldShowMainNotificationTip(context: Context): Boolean {
    return getAccountPrefs(context).getInt("key_main_notification_open_tip", 0) < 1
}


fun setMainNotificationOpenTip(context: Context) {
    getAccountPrefs(context).edit().putInt("key_main_notification_open_tip", 1).apply()
}


fun shouldShowNotificationTip(context: Context): Boolean {
    return getAccountPrefs(context).getInt("key_notification_open_tip", 0) < 1
}


fun setNotificationOpenTip(context: Context) {
    getAccountPrefs(context).edit().putInt("key_notification_open_tip", 1).apply()
}


fun isPhotoPublishLocationPermitted(context: Context): Boolean {
    return getAccountPrefs(context).getBoolean("key_photo_publish_location_permission", false)
}


fun setPhotoPublishLocationPermission(context: Context, granted: Boolean) {
    getAccountPrefs(context).edit().putBoolean("key_photo_publish_location_permission", granted).apply()
}


val feedDetailPhotoCount: Int
    get() = getAccountPrefs(Utils.getApp()).getInt("key_check_feed_detail_photo_count", 0)


/**
 * Allows at most three successful calls: stored counts 0, 1 and 2 pass and are incremented, while
 * a count of 3 returns false without writing. For example, the fourth call reads 3 and returns
 * false.
 */
fun tryConsumeFeedDetailPhotoQuota(): Boolean {
    if (feedDetailPhotoCount < 3) {
        getAccountPrefs(Utils.getApp()).edit().putInt("key_check_feed_detail_photo_count", feedDetailPhotoCount + 1).apply()
        return true
    }
    return false
}


val feedDetailTagBarTip: Boolean
    get() = getAccountPrefs(Utils.getApp()).getBoolean("key_feed_detail_tag_bar_click_tip", true)


fun clearFeedDetailTagBarTip() {
    getAccountPrefs(Utils.getApp()).edit().putBoolean("key_feed_detail_tag_bar_click_tip", false).apply()
}


/**
 * The key ends with the current user id, so each account on the device sees this tip once.
 */
fun shouldShowMessageReportTip(): Boolean {
    return getAccountPrefs(Utils.getApp()).getInt("key_message_report_tip_" + AccountPrefs.getUserId(Utils.getApp()), 0) < 1
}


fun markMessageReportTipShown() {
    getAccountPrefs(Utils.getApp()).edit().putInt("key_message_report_tip_" + AccountPrefs.getUserId(Utils.getApp()), 1).apply()
}


fun shouldShowSpecialRelationTip(): Boolean {
    return getAccountPrefs(Utils.getApp()).getInt("key_special_relation_tip_" + AccountPrefs.getUserId(Utils.getApp()), 0) < 1
}


fun markSpecialRelationTipShown() {
    getAccountPrefs(Utils.getApp()).edit().putInt("key_special_relation_tip_" + AccountPrefs.getUserId(Utils.getApp()), 1).apply()
}


/**
 * Tracks each music id separately, so every track gets its own first-play flag.
 */
fun shouldShowMusicFirstPlay(musicId: Long): Boolean {
    return getAccountPrefs(Utils.getApp()).getInt("key_music_first_play_$musicId", 0) < 1
}


fun markMusicFirstPlay(musicId: Long) {
    getAccountPrefs(Utils.getApp()).edit().putInt("key_music_first_play_$musicId", 1).apply()
}


/**
 * Returns false on any channel other than "oppo". On that channel the dialog shows at most once
 * per value of AppUtils.getDate, because saveOppoParentalModeTag stores that value and a match
 * suppresses the dialog.
 */
fun shouldShowOppoParentalModeDialog(context: Context): Boolean {
    if (AppChannel.getChannel(context) == "oppo") {
        return getAccountPrefs(context).getString("KEY_SHOW_OPPO_PARENTAL_MODE_DIALOG", "") != AppUtils.getDate()
    }
    return false
}


fun saveOppoParentalModeTag(context: Context) {
    getAccountPrefs(context).edit().putString("KEY_SHOW_OPPO_PARENTAL_MODE_DIALOG", AppUtils.getDate()).apply()
}


fun shouldShowRegisterHobbyGuide(context: Context): Boolean {
    return getAccountPrefs(context).getInt("key_register_hobby_guide_${AccountPrefs.getUserId(context)}", 0) == 0
}


fun markRegisterHobbyGuideShown(context: Context) {
    getAccountPrefs(context).edit().putInt("key_register_hobby_guide_${AccountPrefs.getUserId(context)}", 1).apply()
}


/**
 * Returns true at most once per user id, and only when the profile belongs to the current user and
 * themeCount is at least 2. A call with fewer themes leaves the flag set. For example, themeCount
 * 1 returns false, and a later call with themeCount 2 returns true and clears the flag.
 */
fun consumeSortGuide(context: Context, userInfo: UserInfo): Boolean {
    var showed = false
    if (userInfo.id == AccountPrefs.getUserId(context)) {
        val sp = getAccountPrefs(context)
        val key = "key_sort_guide_${userInfo.id}"
        if (sp.getBoolean(key, true)) {
            if (userInfo.themeCount >= 2) {
                showed = true
                sp.edit().putBoolean(key, false).apply()
            }
        }
    }
    return showed
}


/**
 * Returns null when nothing is cached, the cached string is empty, or the cached setting's userId
 * differs from the current user, so a switched account never receives the previous user's setting.
 */
fun getNotificationSetting(context: Context): NotificationSetting? {
    val string = getAccountPrefs(context).getString("notification_setting", null)
    if (!string.isNullOrEmpty()) {
        val setting = GsonProvider.getPrettyGson().fromJson(string, NotificationSetting::class.java)
        if (setting != null && setting.userId == AccountPrefs.getUserId(context)) {
            return setting
        }
    }
    return null
}


/**
 * doOnNext caches each emitted setting before downstream subscribers receive it. No request or
 * caching happens until the Observable is subscribed.
 */
fun fetchNotificationSetting(context: Context): Observable<NotificationSetting> {
    return (ApiClient.createApi(NotificationApi::class.java) as NotificationApi)
            .fetchSetting()
            .doOnNext { saveNotificationSetting(context, it) }
}


/**
 * Sends the setting as a JSON string and caches the setting the server returns, not the object
 * that was passed in.
 */
fun uploadNotificationSetting(context: Context, notificationSetting: NotificationSetting): Observable<NotificationSetting> {
    return (ApiClient.createApi(NotificationApi::class.java) as NotificationApi)
            .uploadSetting(GsonProvider.getPrettyGson().toJson(notificationSetting))
            .doOnNext { saveNotificationSetting(context, it) }
}


/**
 * Overwrites the single cached entry. Because every user shares this key, getNotificationSetting
 * has to filter by userId.
 */
private fun saveNotificationSetting(context: Context, notificationSetting: NotificationSetting) {
    getAccountPrefs(context).edit().putString("notification_setting",
            GsonProvider.getPrettyGson().toJson(notificationSetting)).apply()
}
