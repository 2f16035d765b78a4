package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in: settings. Notification settings (api.NotificationApi), account properties such
 * as the dark mode (GeneralApi.updateProperty), feedback, remote config, text checks, the main-screen pop-up,
 * WeChat/Weibo binding, the blacklist (v1/user/profile/relation toggles a block), reports (AccusationApi), the phone change (verify the old number with the
 * code sent by v1/user/sendCode, then replace it with a token and the code sent to the new number) and the
 * upgrade check with its download under /download/.
 */
public final class SettingsEndpoints {
    private static final Map<Long, JsonObject> notificationSettings = new LinkedHashMap<>();
    private static final Map<Long, Map<String, String>> properties = new LinkedHashMap<>();
    private static final Map<Long, List<String>> feedback = new LinkedHashMap<>();
    private static final Map<Long, Map<Integer, String>> binds = new LinkedHashMap<>();
    private static final Map<Long, Set<Long>> blocked = new LinkedHashMap<>();
    private static final List<String> accusations = new ArrayList<>();
    private static final Set<String> blockedWords = new LinkedHashSet<>();
    private static final Map<String, Long> replaceTokens = new LinkedHashMap<>();
    private static Map<String, Object> popInfo;
    private static Map<String, Object> upgrade;
    private static byte[] apk = new byte[0];
    /** The remote config's activitySetting (meet-up tab shown, publishing allowed, the refusal toast); null: none. */
    private static Map<String, Object> activitySetting;
    /** Whether the remote config asks for the hobby guide after login (show_black_user_guid). */
    private static boolean hobbyGuide;

    static {
        offerUpgrade(0, "0.0.0", 0, new byte[0], "");
    }

    private SettingsEndpoints() {
    }

    /**
     * v1/user/mobile/verify from a logged-in user (OnboardingEndpoints serves the path, a registration without a
     * session): checks the code sent to the account's own number and gives the token that allows replacing it.
     */
    static Object verifyOwnPhone(Store store, ApiRequest r) throws ApiError {
        r.userId = store.userForAccessToken(r.accessToken);
        Store.Account account = store.account(r.userId);
        checkCode(store, account.mobile, r.param("code"));
        String token = Long.toHexString(System.nanoTime()) + Long.toHexString(r.userId);
        synchronized (SettingsEndpoints.class) {
            replaceTokens.put(token, r.userId);
        }
        return value(token);
    }

    /** Whether the viewer has blacklisted the user (the UserInfo's block). */
    static synchronized boolean blocks(long viewerId, long userId) {
        return blocked.getOrDefault(viewerId, Set.of()).contains(userId);
    }

    /** Sets the meet-up part of the remote config (ActivitySetting) sent from now on; show false and null toast drop it. */
    public static synchronized void setMeetUp(boolean show, boolean canPublish, String toast) {
        if (!show && toast == null) {
            activitySetting = null;
            return;
        }
        activitySetting = new LinkedHashMap<>();
        activitySetting.put("showMeetup", show);
        activitySetting.put("canPublishActivity", canPublish);
        activitySetting.put("publishToast", toast);
    }

    /** Sets whether the remote config sent from now on asks for the hobby guide after login. */
    public static synchronized void setHobbyGuide(boolean show) {
        hobbyGuide = show;
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/notification/setting", true, r -> notificationSetting(r.userId));
        ApiServer.route("v1/notification/setting/update", true, r -> {
            JsonObject setting = JsonParser.parseString(r.param("setting")).getAsJsonObject();
            setting.addProperty("userId", r.userId);
            synchronized (SettingsEndpoints.class) {
                notificationSettings.put(r.userId, setting);
            }
            return setting;
        });
        ApiServer.route("v1/gener/property/update", true, r -> {
            synchronized (SettingsEndpoints.class) {
                properties.computeIfAbsent(r.userId, k -> new LinkedHashMap<>()).put(r.param("displayMode"), r.param("displayType"));
            }
            return new LinkedHashMap<>();
        });
        ApiServer.route("v1/gener/feedback", true, r -> {
            synchronized (SettingsEndpoints.class) {
                feedback.computeIfAbsent(r.userId, k -> new ArrayList<>()).add(r.param("content"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("toast", "感谢你的反馈");
            return result;
        });
        ApiServer.route("v1/gener/remote", false, r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("share_feed_flag", 1);
            result.put("share_theme_flag", 1);
            result.put("share_aggregation_flag", 1);
            result.put("share_group_flag", 1);
            result.put("share_group_topic_flag", 1);
            result.put("home_selected", 2);
            synchronized (SettingsEndpoints.class) {
                result.put("activitySetting", activitySetting);
                result.put("show_black_user_guid", hobbyGuide ? 1 : 0);
            }
            try {
                // Open to all: a logged-in caller also gets its notification badge.
                result.putAll(MessageEndpoints.notificationBadge(store.userForAccessToken(r.accessToken)));
            } catch (ApiError notLoggedIn) {
                // no badge
            }
            return result;
        });
        ApiServer.route("v1/gener/inspect/text", false, r -> {
            String text = r.param("text");
            boolean pass = true;
            synchronized (SettingsEndpoints.class) {
                for (String word : blockedWords) {
                    if (text.contains(word)) pass = false;
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("pass", pass);
            return result;
        });
        ApiServer.route("v1/pop/info", true, r -> {
            synchronized (SettingsEndpoints.class) {
                if (popInfo == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no pop-up", null);
                return popInfo;
            }
        });
        ApiServer.route("v1/gener/upgrade", false, r -> {
            synchronized (SettingsEndpoints.class) {
                Map<String, Object> result = new LinkedHashMap<>(upgrade);
                result.put("url", ApiServer.baseUrl() + "download/soda.apk");
                return result;
            }
        });
        ApiServer.route("v1/user/bind/status", true, r -> bindStatus(r.userId));
        ApiServer.route("v1/user/bind/app", true, r -> {
            int type = Integer.parseInt(r.param("app_type"));
            synchronized (SettingsEndpoints.class) {
                binds.computeIfAbsent(r.userId, k -> new LinkedHashMap<>()).put(type, (type == 1 ? "wx_" : "wb_") + r.param("code"));
            }
            if (type == 1) OnboardingEndpoints.bindWechat(r.param("code"), r.userId);
            return bindStatus(r.userId);
        });
        ApiServer.route("v1/user/unbind/app", true, r -> {
            if ("1".equals(r.param("app_type"))) OnboardingEndpoints.unbindWechat(r.userId);
            synchronized (SettingsEndpoints.class) {
                Map<Integer, String> mine = binds.get(r.userId);
                return mine != null && mine.remove(Integer.parseInt(r.param("app_type"))) != null;
            }
        });
        ApiServer.route("v1/user/report/block", true, r -> {
            synchronized (SettingsEndpoints.class) {
                blocked.computeIfAbsent(r.userId, k -> new LinkedHashSet<>()).add(r.longParam("user_id"));
                if (r.optParam("report") != null) accusations.add(r.optParam("report"));
            }
            return new LinkedHashMap<>();
        });
        // Unblocking goes through this call (BlackListAction, SettingBlackListActivity; blocking is v1/user/report/block): it toggles.
        ApiServer.route("v1/user/profile/relation", true, r -> {
            long other = r.longParam("user_id");
            Store.Account account = store.account(other);
            if (account == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no user " + other, "用户不存在");
            synchronized (SettingsEndpoints.class) {
                Set<Long> mine = blocked.computeIfAbsent(r.userId, k -> new LinkedHashSet<>());
                if (!mine.add(other)) mine.remove(other);
            }
            // The user's block (AccountEndpoints.user) is the toggled one.
            Map<String, Object> user = AccountEndpoints.user(account, r.userId);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("user_info", user);
            result.put("themes", new Object[0]);
            return result;
        });
        ApiServer.route("v1/user/blacklist/check", true, r -> value(blocks(r.userId, r.longParam("user_id"))));
        ApiServer.route("v1/user/blacklist", true, r -> {
            List<Object> users = new ArrayList<>();
            int page = Integer.parseInt(r.params.getOrDefault("page", "0"));
            List<Long> ids;
            synchronized (SettingsEndpoints.class) {
                ids = new ArrayList<>(blocked.getOrDefault(r.userId, Set.of()));
            }
            for (int i = page; i < ids.size(); i++) {
                Store.Account account = store.account(ids.get(i));
                if (account == null) continue;
                Map<String, Object> user = AccountEndpoints.user(account, r.userId);
                user.put("block", true);
                users.add(user);
            }
            return users;
        });
        ApiServer.route("v1/gener/accuse", true, r -> {
            synchronized (SettingsEndpoints.class) {
                accusations.add(r.param("accuse"));
            }
            return value(true);
        });
        ApiServer.route("v1/gener/accusationlist", true, r -> {
            List<Object> reasons = new ArrayList<>();
            String[] names = {"色情低俗", "广告骚扰", "政治敏感", "人身攻击", "其他"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> reason = new LinkedHashMap<>();
                reason.put("type", i + 1);
                reason.put("name", names[i]);
                reason.put("toast", "举报成功");
                reasons.add(reason);
            }
            return reasons;
        });
        ApiServer.route("v1/gener/recommend/user/notinterest", true, r -> value(true));
        ApiServer.route("v1/user/mobile/replace", true, r -> {
            String mobile = r.param("mobile");
            synchronized (SettingsEndpoints.class) {
                Long owner = replaceTokens.get(r.param("token"));
                if (owner == null || owner != r.userId) {
                    throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "bad replace token", "请重新验证原手机号");
                }
            }
            checkCode(store, mobile, r.param("code"));
            synchronized (store) {
                if (store.accountsByMobile.containsKey(mobile)) {
                    throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "mobile in use", "该手机号已被注册");
                }
                Store.Account old = store.accounts.get(r.userId);
                Store.Account account = new Store.Account(old.id, mobile);
                account.name = old.name;
                store.accounts.put(old.id, account);
                store.accountsByMobile.remove(old.mobile);
                store.accountsByMobile.put(mobile, account);
            }
            synchronized (SettingsEndpoints.class) {
                replaceTokens.remove(r.param("token"));
            }
            return new LinkedHashMap<>();
        });
    }

    /** Serves the offered build's file (GET /download/...). */
    static void download(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (SettingsEndpoints.class) {
            body = apk;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Offers a build to v1/gener/upgrade (updateType 10: forced); its file is then served under /download/. */
    public static synchronized void offerUpgrade(int buildNumber, String version, int updateType, byte[] file, String md5) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("buildNumber", buildNumber);
        info.put("createTime", System.currentTimeMillis());
        info.put("md5", md5);
        info.put("tips", "新版本 " + version);
        info.put("title", "发现新版本");
        info.put("updateTime", System.currentTimeMillis());
        info.put("updateTipDisplay", 1);
        info.put("updateType", updateType);
        info.put("version", version);
        upgrade = info;
        apk = file;
    }

    /** Sets the pop-up v1/pop/info answers with (the app's MainDialogInfo), or none. */
    public static synchronized void setPopInfo(Map<String, Object> info) {
        popInfo = info;
    }

    /** Texts containing the word fail v1/gener/inspect/text. */
    public static synchronized void blockWord(String word) {
        blockedWords.add(word);
    }

    /** The value a user stored with v1/gener/property/update under the key, or null. */
    public static synchronized String property(long userId, String key) {
        Map<String, String> mine = properties.get(userId);
        return mine == null ? null : mine.get(key);
    }

    /** The user's stored notification setting field, or null. */
    public static synchronized Integer notificationSetting(long userId, String field) {
        JsonObject setting = notificationSettings.get(userId);
        return setting == null || !setting.has(field) ? null : setting.get(field).getAsInt();
    }

    public static synchronized List<String> feedback(long userId) {
        return new ArrayList<>(feedback.getOrDefault(userId, List.of()));
    }

    public static synchronized List<String> accusations() {
        return new ArrayList<>(accusations);
    }

    private static synchronized Object notificationSetting(long userId) {
        JsonObject setting = notificationSettings.get(userId);
        if (setting == null) {
            setting = new JsonObject();
            for (String name : new String[]{"privateMobileFindMe", "pushBeFollowed", "pushFeedComment", "pushFeedLike",
                    "pushFriendIn", "pushGroupTopicComment", "pushGroupTopicLikeComment", "pushTopicLike", "pushGuessLike",
                    "pushIm", "pushVote", "pushAnswerComment", "pushAnswerLike", "pushAnswerCommentLike", "pushRecall"}) {
                setting.addProperty(name, 0);
            }
            setting.addProperty("privateMobileFindMe", 1);
            setting.addProperty("visitor", 1);
            setting.addProperty("userId", userId);
            notificationSettings.put(userId, setting);
        }
        return setting;
    }

    private static synchronized Object bindStatus(long userId) {
        List<Object> list = new ArrayList<>();
        Map<Integer, String> mine = binds.getOrDefault(userId, Map.of());
        for (int type = 1; type <= 2; type++) {
            Map<String, Object> bind = new LinkedHashMap<>();
            bind.put("bindStatus", mine.containsKey(type));
            bind.put("thirdPartName", mine.getOrDefault(type, ""));
            bind.put("thirdPartType", type);
            bind.put("userId", userId);
            list.add(bind);
        }
        return list;
    }

    /** The code last sent to the mobile must match (10009 as at login); it is spent on success. */
    private static void checkCode(Store store, String mobile, String code) throws ApiError {
        synchronized (store) {
            Store.SentCode sent = store.sentCodes.get(mobile);
            if (sent == null || !sent.code.equals(code) || System.currentTimeMillis() - sent.sentAt > Store.SMS_CODE_LIFETIME_MS) {
                throw new ApiError(10009, "wrong sms code", "验证码错误");
            }
            store.sentCodes.remove(mobile);
        }
    }

    private static Object value(Object value) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("val", value);
        return result;
    }
}
