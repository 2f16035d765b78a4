package apiserver;

import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: accounts and tokens. SMS code rule: after v1/user/mobile/send_code for a
 * number, the code that logs that number in is the number's last four digits; it holds for ten minutes and for
 * one login. Logging in with an unknown number creates its account.
 */
final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/user/mobile/send_code", false, r -> sendCode(store, r.param("mobile")));
        ApiServer.route("v1/user/sendCode", true, r -> sendCode(store, store.account(r.userId).mobile));
        ApiServer.route("v1/user/mobile/login", false, r -> OnboardingEndpoints.bindThirdParty(r,
                login -> login(store, login.param("mobile"), login.param("code"))));
        ApiServer.route("v1/user/token/refresh", false, r -> {
            String[] tokens = store.refresh(r.param("refresh_token"));
            long uid = store.userForAccessToken(tokens[0]);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("im_token", imToken(uid));
            result.put("token", token(tokens, 2));
            result.put("uid", uid);
            return result;
        });
        ApiServer.route("v1/user/logout", true, r -> {
            store.revokeTokens(r.userId);
            return new LinkedHashMap<>();
        });
        ApiServer.route("v1/interestTag/list", true, r -> {
            java.util.List<Object> tags = new java.util.ArrayList<>();
            String[] names = {"电影", "音乐", "书", "摄影"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", i + 1);
                tag.put("name", names[i]);
                tag.put("alias", names[i]);
                tag.put("selected", false);
                tags.add(tag);
            }
            return tags;
        });
        ApiServer.route("v1/user/info", true, r -> {
            String asked = r.optParam("user_id");
            long uid = asked == null || asked.equals("0") ? r.userId : r.longParam("user_id");
            Store.Account account = store.account(uid);
            if (account == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no user " + uid, "用户不存在");
            FeedEndpoints.visit(r.userId, uid);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("user_info", user(account, r.userId));
            result.put("themes", themes(store, uid, r.userId));
            return result;
        });
    }

    private static Object sendCode(Store store, String mobile) throws ApiError {
        String digits = mobile.replaceAll("\\D", "");
        if (digits.length() < 4) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "bad mobile", "手机号码格式不正确");
        synchronized (store) {
            store.sentCodes.put(mobile, new Store.SentCode(digits.substring(digits.length() - 4), System.currentTimeMillis()));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("reg_mode", "none");
        result.put("sms_code_type", store.accountForMobile(mobile, false) == null ? 0 : 1);
        result.put("refresh_time", Store.SMS_RESEND_MS);
        result.put("need_invitation", false);
        return result;
    }

    private static Object login(Store store, String mobile, String code) throws ApiError {
        Store.Account account;
        boolean registered;
        synchronized (store) {
            Store.SentCode sent = store.sentCodes.get(mobile);
            if (sent == null || !sent.code.equals(code) || System.currentTimeMillis() - sent.sentAt > Store.SMS_CODE_LIFETIME_MS) {
                throw new ApiError(10009, "wrong sms code", "验证码错误");
            }
            store.sentCodes.remove(mobile);
            registered = store.accountForMobile(mobile, false) != null;
            account = store.accountForMobile(mobile, true);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("im_token", imToken(account.id));
        result.put("token", token(store.issueTokens(account.id), registered ? 1 : 0));
        result.put("uid", account.id);
        result.put("reg_mode", "none");
        result.put("user_detail", user(account, account.id));
        result.put("realMobile", account.mobile);
        return result;
    }

    /** The app's Token: accessToken, refreshToken, type (Token.AUTH_TYPE_*). */
    private static Object token(String[] tokens, int type) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("accessToken", tokens[0]);
        token.put("refreshToken", tokens[1]);
        token.put("type", type);
        return token;
    }

    private static String imToken(long uid) {
        return "im" + Long.toHexString(uid * 2654435761L);
    }

    /**
     * The app's ProfileTheme for each of the user's themes (in the user's order) that holds posts the viewer may see:
     * the theme a post was filed under when published (its theme_id), with those posts, newest first.
     */
    private static List<Object> themes(Store store, long uid, long viewerId) {
        List<Map<String, Object>> own;
        synchronized (PublishEndpoints.class) {
            own = new ArrayList<>(PublishEndpoints.themes.getOrDefault(uid, List.of()));
        }
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> theme : own) {
            List<Object> feeds = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> post : store.feeds.values()) {
                    Map<?, ?> feed = (Map<?, ?>) FeedEndpoints.feed(store, post, viewerId).get("feed");
                    if (((Number) feed.get("user_id")).longValue() != uid || !theme.get("theme_id").equals(feed.get("theme_id"))) continue;
                    if (uid != viewerId && Integer.valueOf(10).equals(feed.get("feedScope"))) continue;
                    feeds.add(0, feed);
                }
            }
            if (feeds.isEmpty()) continue;
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("id", theme.get("theme_id"));
            shown.put("name", theme.get("theme_name"));
            shown.put("desc", theme.get("theme_desc"));
            shown.put("theme_type", theme.get("theme_type"));
            shown.put("icon_id", theme.get("icon_name"));
            shown.put("feeds", feeds);
            shown.put("feeds_count", feeds.size());
            result.add(shown);
        }
        return result;
    }

    /** The app's UserInfo as seen by the viewer: with its age, and whether the viewer has blacklisted the user (block). */
    static Map<String, Object> user(Store.Account account, long viewerId) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("uname", account.name);
        user.put("mobile", account.id == viewerId ? account.mobile : null);
        user.put("relation_ship", 0);
        user.putAll(account.profile);
        user.putAll(ProfileEndpoints.relationFields(ApiServer.store(), account.id, viewerId));
        user.put("age", age(account.profile.get("birth")));
        user.put("block", SettingsEndpoints.blocks(viewerId, account.id));
        return user;
    }

    /** Whole years since the stored birthday (milliseconds since the epoch, as the app's TimeAdapter reads it); null without one. */
    private static String age(Object birth) {
        Object ms = birth instanceof JsonPrimitive && ((JsonPrimitive) birth).isNumber() ? ((JsonPrimitive) birth).getAsNumber() : birth;
        if (!(ms instanceof Number)) return null;
        LocalDate born = LocalDate.ofInstant(Instant.ofEpochMilli(((Number) ms).longValue()), ZoneId.systemDefault());
        return String.valueOf(Period.between(born, LocalDate.now()).getYears());
    }
}
