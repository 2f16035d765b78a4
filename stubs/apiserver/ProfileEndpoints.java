package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in: profiles and relations. Follows live in Store.following, profile fields in
 * Account.profile (sent by AccountEndpoints.user). Relation as the viewer sees a user (the app's relation_ship):
 * 0 none, 1 the viewer follows them, 2 they follow the viewer, 3 both. The app follows with v1/user/relation and
 * unfollows with v1/user/detail or v1/user/unfollow (ProfileRepository.fetchRelation / fetchUserDetail /
 * cancelFollow). The blacklist is SettingsEndpoints'. A Soda ID (single_id) is set once and is unique.
 * Profile cards (v1/share/profile): my own three styles (ID, invite code, name) or another user's gender card, each on
 * a background picture the server keeps; uploaded avatars and backgrounds go to the object store.
 */
public final class ProfileEndpoints {
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 20;
    /** Special follows: user id -> the ids that user special-follows. */
    private static final Map<Long, Set<Long>> special = new LinkedHashMap<>();

    private ProfileEndpoints() {
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/user/relation", true, r -> follow(store, r.userId, target(store, r), true));
        ApiServer.route("v1/user/detail", true, r -> follow(store, r.userId, target(store, r), false));
        ApiServer.route("v1/user/unfollow", true, r -> follow(store, r.userId, target(store, r), false));
        ApiServer.route("v1/user/relation/status", true, r -> relationResponse(store, r.userId, target(store, r)));
        ApiServer.route("v1/user/follower/remove", true, r -> {
            long other = target(store, r);
            synchronized (store) {
                store.following.getOrDefault(other, new LinkedHashSet<>()).remove(r.userId);
            }
            return relationResponse(store, r.userId, other);
        });
        ApiServer.route("v1/user/follow/special", true, r -> special(store, r.userId, target(store, r), true));
        ApiServer.route("v1/user/follow/special/cancel", true, r -> special(store, r.userId, target(store, r), false));
        ApiServer.route("v1/user/followers", true, r -> users(store, r, followers(store, r.userId)));
        ApiServer.route("v1/user/followings", true, r -> users(store, r, followings(store, r.userId)));
        ApiServer.route("v1/user/friends", true, r -> {
            Set<Long> friends = followings(store, r.userId);
            friends.retainAll(followers(store, r.userId));
            return users(store, r, friends);
        });
        ApiServer.route("v1/user/feeds", true, r -> {
            long owner = r.longParam("user_id");
            List<Object> feeds = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> feed : store.feeds.values()) {
                    if (owner == ownerOf(feed)) feeds.add(0, FeedEndpoints.feed(store, feed, r.userId));
                }
            }
            return page(feeds, r);
        });
        ApiServer.route("v1/user/profile/update", true, r -> {
            JsonObject edit = GSON.fromJson(r.param("profile"), JsonObject.class);
            Store.Account me = store.account(r.userId);
            synchronized (store) {
                if (edit.has("nickName") && !edit.get("nickName").isJsonNull()) {
                    String name = edit.get("nickName").getAsString().trim();
                    if (name.isEmpty()) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "empty name", "昵称不能为空");
                    me.name = name;
                }
                if (edit.has("slogan") && !edit.get("slogan").isJsonNull()) me.profile.put("desc", edit.get("slogan").getAsString());
                if (edit.has("city") && !edit.get("city").isJsonNull()) me.profile.put("city", edit.get("city").getAsString());
                if (edit.has("gender") && !edit.get("gender").isJsonNull()) me.profile.put("gender", edit.get("gender").getAsInt());
                if (edit.has("birthDay") && !edit.get("birthDay").isJsonNull()) me.profile.put("birth", GSON.fromJson(edit.get("birthDay"), Object.class));
            }
            return AccountEndpoints.user(me, r.userId);
        });
        ApiServer.route("v1/user/desc/update", true, r -> {
            Store.Account me = store.account(r.userId);
            synchronized (store) {
                me.profile.put("desc", r.optParam("desc") == null ? "" : r.optParam("desc"));
            }
            return new LinkedHashMap<>();
        });
        ApiServer.route("v1/user/privacy/update", true, r -> {
            Store.Account me = store.account(r.userId);
            synchronized (store) {
                me.profile.put("gender_trend", (int) r.longParam("privacy"));
            }
            return AccountEndpoints.user(me, r.userId);
        });
        ApiServer.route("v1/user/themes", true, r -> {
            synchronized (PublishEndpoints.class) {
                return new ArrayList<>(PublishEndpoints.themes.getOrDefault(r.userId, new ArrayList<>()));
            }
        });
        ApiServer.route("v1/user/themes/sort", true, r -> {
            com.google.gson.JsonArray order = GSON.fromJson(r.param("themes"), com.google.gson.JsonArray.class);
            synchronized (PublishEndpoints.class) {
                List<Map<String, Object>> own = PublishEndpoints.themes.computeIfAbsent(r.userId, k -> new ArrayList<>());
                List<Map<String, Object>> sorted = new ArrayList<>();
                for (com.google.gson.JsonElement e : order) {
                    long id = e.getAsJsonObject().get("theme_id").getAsLong();
                    Map<String, Object> theme = own.stream().filter(t -> ((Number) t.get("theme_id")).longValue() == id).findFirst()
                            .orElseThrow(() -> new ApiError(ApiServer.CODE_BAD_PARAMETER, "not your theme " + id, "主题不存在"));
                    if (!sorted.contains(theme)) sorted.add(theme);
                }
                for (Map<String, Object> theme : own) {
                    if (!sorted.contains(theme)) sorted.add(theme);
                }
                own.clear();
                own.addAll(sorted);
                return new ArrayList<>(own);
            }
        });
        ApiServer.route("v1/search/user", true, r -> {
            String input = r.param("input");
            long found = 0;
            synchronized (store) {
                for (Store.Account account : store.accounts.values()) {
                    if (input.equals(String.valueOf(account.id)) || input.equalsIgnoreCase(String.valueOf(account.profile.get("single_id")))) {
                        found = account.id;
                    }
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("uid", found);
            return result;
        });
        ApiServer.route("v1/user/avatar/upload", true, r -> photo(store, r, "avatar"));
        ApiServer.route("v1/user/background/upload", true, r -> photo(store, r, "background"));
        ApiServer.route("v1/share/profile", true, r -> {
            Store.Account user = store.account(target(store, r, "share_user_id"));
            List<Object> cards = new ArrayList<>();
            if (user.id == r.userId) {
                cards.add(card(user, "share_soda_id", 0x2f80ed));
                cards.add(card(user, "share_invite_code", 0xf2994a));
                cards.add(card(user, "share_name", 0x27ae60));
            } else {
                Object gender = user.profile.get("gender");
                cards.add(card(user, gender instanceof Number && ((Number) gender).intValue() == 1 ? "share_other_soda_id_male" : "share_other_soda_id_female", 0x9b51e0));
            }
            return cards;
        });
        ApiServer.route("v1/share/profile/single", true, r -> {
            Store.Account user = store.account(target(store, r, "share_user_id"));
            return FeedEndpoints.shareInfo(user.name, "share/profile/" + user.id);
        });
        ApiServer.route("v1/user/info/id", true, r -> {
            String id = r.param("id");
            if (!id.matches("(?![0-9]+$)[0-9A-Za-z]{6,20}")) {
                throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "bad soda id", "不支持设为此Soda号");
            }
            Store.Account me = store.account(r.userId);
            synchronized (store) {
                if (me.profile.get("single_id") != null) throw new ApiError(10010, "soda id already set", "Soda号只能修改一次");
                for (Store.Account other : store.accounts.values()) {
                    if (id.equalsIgnoreCase(String.valueOf(other.profile.get("single_id")))) {
                        throw new ApiError(10011, "soda id taken", "该Soda号已被占用");
                    }
                }
                me.profile.put("single_id", id);
            }
            return AccountEndpoints.user(me, r.userId);
        });
    }

    /** An uploaded profile photo ("images"): kept in the object store, its URL stored in the profile; the app's UploadProfilePhotoResponse. */
    private static Object photo(Store store, ApiRequest r, String field) throws ApiError {
        byte[] image = r.files.get("images");
        if (image == null || image.length == 0) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "no image", "图片上传失败");
        String url = PublishEndpoints.storeObject("oss/" + field + "/" + r.userId + "/" + store.newId() + ".jpg", image);
        Store.Account me = store.account(r.userId);
        synchronized (store) {
            me.profile.put(field, url);
            me.profile.put(field + "_middle", url);
            me.profile.put(field + "_small", url);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("val", url);
        result.put("val_middle", url);
        result.put("val_small", url);
        return result;
    }

    /** One of the user's profile cards (the app's ProfileShareInfo); its background is a picture the server keeps. */
    private static Map<String, Object> card(Store.Account user, String type, int rgb) {
        String url = ApiServer.baseUrl() + "share/profile/" + user.id + "?card=" + type;
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_type", type);
        card.put("bg_url", PublishEndpoints.storePicture("oss/card/" + type + ".png", rgb, type));
        card.put("icon_url", user.profile.get("avatar"));
        card.put("share_url", url);
        card.put("sina_title", user.name);
        card.put("timeline_title", user.name);
        card.put("wechat_desc", user.name);
        card.put("wechat_title", user.name);
        return card;
    }

    /** Names of a user's themes in their order; for tests. */
    public static List<Object> themeNames(long userId) {
        List<Object> names = new ArrayList<>();
        synchronized (PublishEndpoints.class) {
            for (Map<String, Object> theme : PublishEndpoints.themes.getOrDefault(userId, List.of())) names.add(theme.get("theme_name"));
        }
        return names;
    }

    /** Gives a user a theme of their own (as filing a post under a new theme does); for tests. */
    public static void addTheme(long userId, String name) {
        Map<String, Object> theme = new LinkedHashMap<>();
        theme.put("theme_id", ApiServer.store().newId());
        theme.put("feed_count", 0);
        theme.put("icon_name", "feed_catagory_icon_default");
        theme.put("theme_name", name);
        theme.put("theme_type", 0);
        theme.put("feed_type", "text");
        synchronized (PublishEndpoints.class) {
            PublishEndpoints.themes.computeIfAbsent(userId, k -> new ArrayList<>()).add(theme);
        }
    }

    /** Relation fields and counts of a user as the viewer sees them (added to the UserInfo JSON by AccountEndpoints.user); feed_count leaves out another's private posts. */
    static Map<String, Object> relationFields(Store store, long userId, long viewerId) {
        Map<String, Object> fields = new LinkedHashMap<>();
        synchronized (store) {
            Set<Long> followers = followers(store, userId);
            Set<Long> followings = followings(store, userId);
            fields.put("follow_count", followers.size());
            fields.put("following_count", followings.size());
            followings.retainAll(followers);
            fields.put("friend_count", followings.size());
            fields.put("relation_ship", relation(store, viewerId, userId));
            fields.put("special_follow", special.getOrDefault(viewerId, Set.of()).contains(userId) ? 1 : 0);
            fields.put("feed_count", store.feeds.values().stream().filter(f -> ownerOf(f) == userId && (userId == viewerId || !FeedEndpoints.isPrivate(f))).count());
        }
        synchronized (PublishEndpoints.class) {
            fields.put("theme_count", PublishEndpoints.themes.getOrDefault(userId, List.of()).size());
        }
        return fields;
    }

    private static long target(Store store, ApiRequest r) throws ApiError {
        return target(store, r, "user_id");
    }

    private static long target(Store store, ApiRequest r, String param) throws ApiError {
        long id = r.longParam(param);
        if (store.account(id) == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no user " + id, "用户不存在");
        return id;
    }

    private static Object follow(Store store, long me, long other, boolean follow) throws ApiError {
        if (me == other) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "self follow", "不能关注自己");
        synchronized (store) {
            Set<Long> mine = store.following.computeIfAbsent(me, k -> new LinkedHashSet<>());
            if (follow) {
                mine.add(other);
            } else {
                mine.remove(other);
                special.getOrDefault(me, new LinkedHashSet<>()).remove(other);
            }
        }
        return relationResponse(store, me, other);
    }

    private static Object special(Store store, long me, long other, boolean add) throws ApiError {
        synchronized (store) {
            if (add && !store.following.getOrDefault(me, Set.of()).contains(other)) {
                store.following.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(other);
            }
            Set<Long> mine = special.computeIfAbsent(me, k -> new LinkedHashSet<>());
            if (add) mine.add(other);
            else mine.remove(other);
        }
        return relationResponse(store, me, other);
    }

    /** The app's RelationResponse: val (relation), specialFollow, sendMessage. */
    private static Object relationResponse(Store store, long me, long other) {
        Map<String, Object> result = new LinkedHashMap<>();
        synchronized (store) {
            result.put("val", relation(store, me, other));
            result.put("specialFollow", special.getOrDefault(me, Set.of()).contains(other) ? 1 : 0);
            result.put("sendMessage", 1);
        }
        return result;
    }

    private static int relation(Store store, long viewer, long user) {
        boolean iFollow = store.following.getOrDefault(viewer, Set.of()).contains(user);
        boolean theyFollow = store.following.getOrDefault(user, Set.of()).contains(viewer);
        return (iFollow ? 1 : 0) + (theyFollow ? 2 : 0);
    }

    private static Set<Long> followings(Store store, long userId) {
        synchronized (store) {
            return new LinkedHashSet<>(store.following.getOrDefault(userId, Set.of()));
        }
    }

    private static Set<Long> followers(Store store, long userId) {
        Set<Long> ids = new LinkedHashSet<>();
        synchronized (store) {
            for (Map.Entry<Long, Set<Long>> e : store.following.entrySet()) {
                if (e.getValue().contains(userId)) ids.add(e.getKey());
            }
        }
        return ids;
    }

    /** A page (param "page", from 1) of the users, as the viewer sees them, filtered by name or Soda ID ("q"). */
    private static Object users(Store store, ApiRequest r, Set<Long> ids) throws ApiError {
        String q = r.optParam("q");
        List<Object> users = new ArrayList<>();
        for (long id : ids) {
            Store.Account account = store.account(id);
            if (account == null) continue;
            if (q != null && !q.isEmpty() && !account.name.contains(q) && !q.equals(String.valueOf(account.profile.get("single_id")))) continue;
            users.add(AccountEndpoints.user(account, r.userId));
        }
        return page(users, r);
    }

    private static List<Object> page(List<Object> all, ApiRequest r) throws ApiError {
        int page = r.optParam("page") == null ? 1 : (int) r.longParam("page");
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    @SuppressWarnings("unchecked")
    private static long ownerOf(Map<String, Object> feed) {
        Object user = feed.get("user_info");
        if (user instanceof Map && ((Map<String, Object>) user).get("id") instanceof Number) {
            return ((Number) ((Map<String, Object>) user).get("id")).longValue();
        }
        Object info = feed.get("feed");
        if (info instanceof Map && ((Map<String, Object>) info).get("user_id") instanceof Number) {
            return ((Number) ((Map<String, Object>) info).get("user_id")).longValue();
        }
        return -1;
    }
}
