package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the API server stand-in: registration and admission. v1/user/mobile/verify checks the SMS code of a
 * number that has no account yet and gives a register token for it; v1/user/register (multipart: register_token,
 * mobile, userInfo JSON, the avatar as "images") creates the account. An account registered without a valid
 * invitation code has user_status 30 (not admitted) until it binds an invitation code (v1/user/invitation/bind).
 * Every admitted account has its own invitation code (v1/user/invitation/code). WeChat sign-in: the stand-in
 * plays WeChat's server too, so the auth code the WeChat app hands over names its WeChat user (openId = md5 of the
 * code); v1/user/code/verify logs in the account bound to that openId, or answers token type 11 with a third-party
 * token that a phone login (login_type 11, verify_token) then binds to the phone's account.
 */
public final class OnboardingEndpoints {
    /** user_status of an account that must still pass the quiz or enter an invitation code. */
    static final int STATUS_NOT_ADMITTED = 30;
    static final int CODE_BAD_INVITATION = 10020;

    private static final Map<String, String> REGISTER_TOKENS = new LinkedHashMap<>();
    private static final Map<String, Long> INVITATION_CODES = new LinkedHashMap<>();
    /** Third-party token given by v1/user/code/verify -> the WeChat openId it stands for. */
    private static final Map<String, String> WECHAT_TOKENS = new LinkedHashMap<>();
    /** WeChat openId -> the account bound to it. */
    private static final Map<String, Long> WECHAT_ACCOUNTS = new LinkedHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private OnboardingEndpoints() {
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/user/mobile/verify", false, r -> {
            if (r.accessToken != null) return SettingsEndpoints.verifyOwnPhone(store, r);
            String mobile = r.param("mobile");
            synchronized (store) {
                Store.SentCode sent = store.sentCodes.get(mobile);
                if (sent == null || !sent.code.equals(r.param("code"))
                        || System.currentTimeMillis() - sent.sentAt > Store.SMS_CODE_LIFETIME_MS) {
                    throw new ApiError(10009, "wrong sms code", "验证码错误");
                }
                if (store.accountForMobile(mobile, false) != null) {
                    throw new ApiError(10012, "mobile registered", "该手机号已注册");
                }
                String invitation = r.optParam("password");
                if (invitation != null && inviter(invitation) == null) {
                    throw new ApiError(CODE_BAD_INVITATION, "bad invitation code", "邀请码无效");
                }
                store.sentCodes.remove(mobile);
                String token = Long.toHexString(RANDOM.nextLong());
                REGISTER_TOKENS.put(token, mobile);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("val", token);
                return result;
            }
        });
        ApiServer.route("v1/user/register", false, r -> {
            String mobile = r.param("mobile");
            byte[] avatar = r.files.get("images");
            Store.Account account;
            synchronized (store) {
                if (!mobile.equals(REGISTER_TOKENS.get(r.optParam("register_token")))) {
                    throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "bad register token", "验证已失效，请重新获取验证码");
                }
                if (avatar == null || avatar.length == 0) {
                    throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "no avatar image", "头像上传失败，请重新选择");
                }
                String invitation = r.optParam("invitation_code");
                Long inviter = invitation == null ? null : inviter(invitation);
                if (invitation != null && inviter == null) {
                    throw new ApiError(CODE_BAD_INVITATION, "bad invitation code", "邀请码无效");
                }
                REGISTER_TOKENS.values().remove(mobile);
                account = store.accountForMobile(mobile, true);
                JsonObject info = JsonParser.parseString(r.param("userInfo")).getAsJsonObject();
                if (info.has("nickName")) account.name = info.get("nickName").getAsString();
                copy(info, "gender", account.profile, "gender");
                copy(info, "genderTrend", account.profile, "gender_trend");
                copy(info, "birthday", account.profile, "birth");
                copy(info, "city", account.profile, "city");
                account.profile.put("avatar", ApiServer.baseUrl() + "avatar/" + account.id + ".jpg");
                account.profile.put("user_status", inviter == null ? STATUS_NOT_ADMITTED : 0);
            }
            Map<String, Object> token = new LinkedHashMap<>();
            String[] tokens = store.issueTokens(account.id);
            token.put("accessToken", tokens[0]);
            token.put("refreshToken", tokens[1]);
            token.put("type", 0);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("im_token", "im" + Long.toHexString(account.id * 2654435761L));
            result.put("token", token);
            result.put("uid", account.id);
            result.put("reg_mode", r.optParam("reg_mode"));
            result.put("user_detail", AccountEndpoints.user(account, account.id));
            result.put("realMobile", account.mobile);
            return result;
        });
        ApiServer.route("v1/user/code/verify", false, r -> {
            String openId = "o" + md5(r.param("code"));
            Map<String, Object> token = new LinkedHashMap<>();
            Map<String, Object> result = new LinkedHashMap<>();
            synchronized (store) {
                Long uid = WECHAT_ACCOUNTS.get(openId);
                if (uid == null) {
                    String thirdPartyToken = Long.toHexString(RANDOM.nextLong());
                    WECHAT_TOKENS.put(thirdPartyToken, openId);
                    token.put("accessToken", thirdPartyToken);
                    token.put("type", 11);
                    result.put("uid", 0);
                } else {
                    String[] tokens = store.issueTokens(uid);
                    token.put("accessToken", tokens[0]);
                    token.put("refreshToken", tokens[1]);
                    token.put("type", 1);
                    result.put("im_token", "im" + Long.toHexString(uid * 2654435761L));
                    result.put("uid", uid);
                    result.put("user_detail", AccountEndpoints.user(store.account(uid), uid));
                }
                token.put("openId", openId);
            }
            result.put("token", token);
            result.put("reg_mode", "none");
            return result;
        });
        ApiServer.route("v1/user/invitation/bind", true, r -> {
            Store.Account account = store.account(r.userId);
            synchronized (store) {
                Long inviter = inviter(r.param("invitation_code"));
                if (inviter == null || inviter == r.userId) {
                    throw new ApiError(CODE_BAD_INVITATION, "bad invitation code", "邀请码无效");
                }
                account.profile.put("user_status", 0);
            }
            return AccountEndpoints.user(account, r.userId);
        });
        ApiServer.route("v1/user/invitation/code", true, r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("private_code", invitationCode(store.account(r.userId)));
            result.put("public_code", null);
            result.put("version", 1);
            return result;
        });
    }

    /** A phone login with login_type 11 binds the WeChat user of its verify_token to the account logged in. */
    static Object bindThirdParty(ApiRequest r, ApiServer.Endpoint login) throws ApiError {
        if (!"11".equals(r.optParam("login_type"))) return login.handle(r);
        String token = r.optParam("verify_token");
        synchronized (ApiServer.store()) {
            if (token == null || !WECHAT_TOKENS.containsKey(token)) {
                throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "bad third-party token", "微信授权已失效，请重新登录");
            }
        }
        Object result = login.handle(r);
        synchronized (ApiServer.store()) {
            WECHAT_ACCOUNTS.put(WECHAT_TOKENS.remove(token), ((Number) ((Map<?, ?>) result).get("uid")).longValue());
        }
        return result;
    }

    /** The invitation code of the account with this mobile (created if new), as v1/user/invitation/code gives it. */
    public static String invitationCode(String mobile) {
        Store store = ApiServer.store();
        synchronized (store) {
            return invitationCode(store.accountForMobile(mobile, true));
        }
    }

    private static String invitationCode(Store.Account account) {
        synchronized (ApiServer.store()) {
            for (Map.Entry<String, Long> e : INVITATION_CODES.entrySet()) {
                if (e.getValue() == account.id) return e.getKey();
            }
            String code = Long.toString(Math.abs(RANDOM.nextLong()) % 2176782336L, 36).toUpperCase();
            INVITATION_CODES.put(code, account.id);
            return code;
        }
    }

    /** The admitted account whose invitation code this is, or null. */
    private static Long inviter(String code) {
        Long uid = INVITATION_CODES.get(code.trim().toUpperCase());
        if (uid == null) return null;
        Object status = ApiServer.store().account(uid).profile.get("user_status");
        return status != null && ((Number) status).intValue() == STATUS_NOT_ADMITTED ? null : uid;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copy(JsonObject from, String name, Map<String, Object> to, String as) {
        JsonElement value = from.get(name);
        if (value != null && !value.isJsonNull()) to.put(as, value);
    }
}
