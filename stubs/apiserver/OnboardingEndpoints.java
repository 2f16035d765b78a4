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
 * token that a phone login (login_type 11, verify_token) then binds to the phone's account. A WeChat user bound
 * to an account from the settings (v1/user/bind/app) is asked, at its first WeChat sign-in, to prove the account's
 * phone: token type 21 with the account's number, and a phone login (login_type 21, verify_token) completes it.
 * The entry quiz: a small seeded catalogue of question categories (v1/user/reg/questionCategoryList), each with
 * its questions and the number of right answers that passes (v1/user/reg/getQuestionList); v1/user/reg/postAnswers
 * grades the posted answers against the stored right ones and admits the account when enough are right; it names a
 * drawn result picture (pass and fail differ) and, on a pass, a drawn picture to save with its button text.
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
    /** WeChat openId bound from the settings -> the account; it awaits the phone check at its first WeChat sign-in. */
    private static final Map<String, Long> WECHAT_BOUND_IN_SETTINGS = new LinkedHashMap<>();
    /** Safe-verify token given by v1/user/code/verify (type 21) -> the WeChat openId it stands for. */
    private static final Map<String, String> SAFE_TOKENS = new LinkedHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Quiz catalogue: {level, level name, category id, name, English name, colour, pass mark}. */
    private static final String[][] QUIZ_CATEGORIES = {
            {"A", "入门", "101", "电影", "Movie", "#ff5a5f", "2"},
            {"A", "入门", "102", "音乐", "Music", "#00a699", "2"},
            {"B", "进阶", "201", "文学", "Literature", "#007a87", "2"}};
    /** Quiz questions: {question id, category id, title, right option index, options...}. */
    private static final String[][] QUIZ_QUESTIONS = {
            {"1011", "101", "《霸王别姬》的导演是谁？", "1", "张艺谋", "陈凯歌", "姜文", "王家卫"},
            {"1012", "101", "《花样年华》的男主角是谁？", "2", "刘德华", "张国荣", "梁朝伟", "周润发"},
            {"1013", "101", "《千与千寻》出自哪家工作室？", "0", "吉卜力", "皮克斯", "梦工厂", "迪士尼"},
            {"1021", "102", "《月亮代表我的心》的原唱是谁？", "0", "邓丽君", "王菲", "蔡琴", "林忆莲"},
            {"1022", "102", "Radiohead 来自哪个国家？", "3", "美国", "爱尔兰", "加拿大", "英国"},
            {"1023", "102", "《十年》的演唱者是谁？", "1", "张学友", "陈奕迅", "周杰伦", "林俊杰"},
            {"2011", "201", "《百年孤独》的作者是谁？", "2", "博尔赫斯", "略萨", "马尔克斯", "聂鲁达"},
            {"2012", "201", "《边城》的作者是谁？", "0", "沈从文", "老舍", "巴金", "鲁迅"},
            {"2013", "201", "《局外人》的作者是谁？", "1", "萨特", "加缪", "卡夫卡", "纪德"}};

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
                Long boundInSettings = WECHAT_BOUND_IN_SETTINGS.get(openId);
                if (uid == null && boundInSettings != null) {
                    String safeToken = Long.toHexString(RANDOM.nextLong());
                    SAFE_TOKENS.put(safeToken, openId);
                    token.put("accessToken", safeToken);
                    token.put("type", 21);
                    result.put("uid", 0);
                    result.put("realMobile", store.account(boundInSettings).mobile);
                } else if (uid == null) {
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
        ApiServer.route("v1/user/reg/questionCategoryList", true, r -> {
            Map<String, Map<String, Object>> levels = new LinkedHashMap<>();
            for (String[] c : QUIZ_CATEGORIES) {
                Map<String, Object> level = levels.computeIfAbsent(c[0], k -> new LinkedHashMap<>());
                level.put("category_level", c[0]);
                level.put("category_level_name", c[1]);
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("id", Long.parseLong(c[2]));
                category.put("category_back_color", c[5]);
                category.put("category_level", c[0]);
                category.put("category_name", c[3]);
                category.put("category_name_en", c[4]);
                category.put("category_pic", null);
                ((java.util.List<Object>) level.computeIfAbsent("category_volist", k -> new java.util.ArrayList<>())).add(category);
            }
            return new java.util.ArrayList<>(levels.values());
        });
        ApiServer.route("v1/user/reg/getQuestionList", true, r -> {
            String[] category = quizCategory(r.param("reg_question_category_id"));
            java.util.List<Object> questions = new java.util.ArrayList<>();
            for (String[] q : QUIZ_QUESTIONS) {
                if (!q[1].equals(category[2])) continue;
                Map<String, Object> question = new LinkedHashMap<>();
                question.put("id", Long.parseLong(q[0]));
                question.put("category_id", Long.parseLong(q[1]));
                question.put("question_answer_index", Integer.parseInt(q[3]));
                question.put("question_level", category[0]);
                question.put("question_option_items", java.util.Arrays.asList(q).subList(4, q.length));
                question.put("question_title", q[2]);
                question.put("source", 0);
                questions.add(question);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("qualify_mark", Integer.parseInt(category[6]));
            result.put("question_list", questions);
            return result;
        });
        ApiServer.route("v1/user/reg/postAnswers", true, r -> {
            String[] category = quizCategory(r.param("reg_question_category_id"));
            int right = 0;
            for (JsonElement e : JsonParser.parseString(r.param("question_answer")).getAsJsonArray()) {
                JsonObject answer = e.getAsJsonObject();
                for (String[] q : QUIZ_QUESTIONS) {
                    if (q[1].equals(category[2]) && q[0].equals(answer.get("question_id").getAsString())
                            && q[3].equals(answer.get("answer_index").getAsString())) right++;
                }
            }
            boolean passed = right >= Integer.parseInt(category[6]);
            Store.Account account = store.account(r.userId);
            synchronized (store) {
                if (passed) account.profile.put("user_status", 0);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("passed", passed);
            result.put("total_score", right);
            result.put("user_detail", AccountEndpoints.user(account, r.userId));
            result.put("result_url", passed ? PublishEndpoints.storePicture("oss/quiz/pass.png", 0x2e8b57, "PASS")
                    : PublishEndpoints.storePicture("oss/quiz/fail.png", 0xc0392b, "FAIL"));
            result.put("download_pic_url", passed ? PublishEndpoints.storePicture("oss/quiz/card.png", 0x2e8b57, "SODA") : null);
            result.put("download_btn_text", passed ? "保存图片" : null);
            return result;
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
        if ("21".equals(r.optParam("login_type"))) return safeVerify(r, login);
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

    private static String[] quizCategory(String id) throws ApiError {
        for (String[] c : QUIZ_CATEGORIES) {
            if (c[2].equals(id)) return c;
        }
        throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "no question category " + id, "题目数获取异常");
    }

    /** A phone login with login_type 21: the number must be the one of the account the WeChat user was bound to. */
    private static Object safeVerify(ApiRequest r, ApiServer.Endpoint login) throws ApiError {
        String openId;
        synchronized (ApiServer.store()) {
            openId = SAFE_TOKENS.get(r.optParam("verify_token"));
            Long uid = openId == null ? null : WECHAT_BOUND_IN_SETTINGS.get(openId);
            if (uid == null || !ApiServer.store().account(uid).mobile.equals(r.param("mobile"))) {
                throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "bad safe-verify token", "微信授权已失效，请重新登录");
            }
        }
        Object result = login.handle(r);
        synchronized (ApiServer.store()) {
            SAFE_TOKENS.remove(r.optParam("verify_token"));
            WECHAT_ACCOUNTS.put(openId, WECHAT_BOUND_IN_SETTINGS.remove(openId));
        }
        return result;
    }

    /** v1/user/bind/app for WeChat: the auth code names the WeChat user (as at sign-in), now bound to the account. */
    static void bindWechat(String code, long uid) {
        synchronized (ApiServer.store()) {
            WECHAT_BOUND_IN_SETTINGS.put("o" + md5(code), uid);
        }
    }

    /** v1/user/unbind/app for WeChat: the account's WeChat user no longer signs it in. */
    static void unbindWechat(long uid) {
        synchronized (ApiServer.store()) {
            WECHAT_BOUND_IN_SETTINGS.values().removeIf(v -> v == uid);
            WECHAT_ACCOUNTS.values().removeIf(v -> v == uid);
        }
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
