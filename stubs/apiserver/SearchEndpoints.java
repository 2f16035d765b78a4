package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's search endpoints (SearchApi), which cannot be had: a seeded list of search sections,
 * and searches that answer from what the stand-in stores: posts ({@link Store#feeds}, by their text), their brand
 * and place tags (tag_bar brand_name / tag_addr poiname), users (by name) and the
 * media catalogue of {@link PublishEndpoints}; a media page lists the stored posts on that media (v1/media/aggregation), a
 * theme page a user's posts under that theme (v1/feeds/theme/{user_id}/{theme_id}), a music page or media ranking a user's
 * posts on one media type (v1/media/board), a brand or place page the posts tagged with it (v1/aggregation/feeds). A media that search lacks can be reported (v1/media/feedback).
 * Lists page by "start" (a page number from 0): PAGE items a page, next_page stays -1 (the envelope's), so one
 * page is all that is sent.
 */
public final class SearchEndpoints {
    private static final int PAGE = 20;
    /** Media reports by user id: "type: content". */
    private static final Map<Long, List<String>> feedback = new LinkedHashMap<>();
    /** Place ids by place name. */
    private static final Map<String, Long> places = new java.util.concurrent.ConcurrentHashMap<>();

    private SearchEndpoints() {
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/search/section", true, r -> sections());
        ApiServer.route("v1/search/basicinfo", true, r -> basicInfo());
        ApiServer.route("v1/search//feed/aggregation", true, r -> new ArrayList<>());
        ApiServer.route("v1/search/feeds", true, r -> feeds(store, r.param("searchText")));
        ApiServer.route("v1/search/feed/brand", true, r -> tags(store, r.param("searchText"), "brand_name"));
        ApiServer.route("v1/search/feed/poi", true, r -> tags(store, r.param("searchText"), "tag_addr"));
        ApiServer.route("v1/search/friend", true, r -> friends(store, r.userId, r.param("searchText")));
        for (String type : PublishEndpoints.catalogue.keySet()) {
            ApiServer.route("v1/search/media/" + type + "/*", true, r -> media(type, r.path.substring(r.path.lastIndexOf('/') + 1)));
        }
        ApiServer.route("v1/media/aggregation", true, r -> mediaFeeds(store, r.userId, r.longParam("mediaID"), r.param("type")));
        ApiServer.route("v1/media/feedback", true, r -> report(r.userId, r.param("type"), r.param("content")));
        ApiServer.route("v1/aggregation/feeds", true, r -> brandFeeds(store, r.userId, r.param("resourceType"), r.longParam("resourceId")));
        ApiServer.route("v1/media/board", true, r -> board(store, r.userId, r.longParam("friendID"), r.param("type")));
        ApiServer.route("v1/feeds/theme/*/*", true, r -> themeFeeds(store, r.userId, r.path.split("/")));
    }

    private static Object sections() {
        List<Object> sections = new ArrayList<>();
        String[][] seeded = {{"帖子", "feed"}, {"电影", "movie"}, {"电视剧", "tv"}, {"音乐", "music"}, {"书籍", "book"},
                {"游戏", "game"}, {"品牌", "brand"}, {"地点", "poi"}, {"好友", "friend"}};
        for (String[] s : seeded) {
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("sectionName", s[0]);
            section.put("sectionPlacehold", "搜索" + s[0]);
            section.put("sectionType", s[1]);
            section.put("sectionIcon", null);
            sections.add(section);
        }
        return sections;
    }

    private static Object basicInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("searchHint", null);
        info.put("hotWords", new ArrayList<>());
        return info;
    }

    private static boolean matches(Object text, String key) {
        return text instanceof String && !key.isEmpty() && ((String) text).contains(key);
    }

    private static Object feeds(Store store, String key) {
        List<Object> found = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> feed : store.feeds.values()) {
                Map<?, ?> info = (Map<?, ?>) feed.get("feed");
                if (info != null && matches(info.get("desc"), key) && found.size() < PAGE) found.add(feed);
            }
        }
        return found;
    }

    /** The stored posts (reviews) on one media of the catalogue. */
    private static Object mediaFeeds(Store store, long viewer, long mediaId, String type) {
        List<Object> found = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> feed : store.feeds.values()) {
                Map<?, ?> info = (Map<?, ?>) feed.get("feed");
                Map<?, ?> show = info == null ? null : (Map<?, ?>) info.get("show");
                if (show != null && type.equals(show.get("type")) && show.get("id") instanceof Number
                        && ((Number) show.get("id")).longValue() == mediaId) found.add(FeedEndpoints.feed(store, feed, viewer));
            }
        }
        return found;
    }

    /** The stored posts of one user under one of the user's themes (v1/feeds/theme/{user_id}/{theme_id}), newest first. */
    private static Object themeFeeds(Store store, long viewer, String[] path) {
        long uid = Long.parseLong(path[path.length - 2]);
        long themeId = Long.parseLong(path[path.length - 1]);
        List<Object> found = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> feed : store.feeds.values()) {
                Map<?, ?> info = (Map<?, ?>) feed.get("feed");
                if (info != null && info.get("user_id") instanceof Number && ((Number) info.get("user_id")).longValue() == uid
                        && info.get("theme_id") instanceof Number && ((Number) info.get("theme_id")).longValue() == themeId) {
                    found.add(0, FeedEndpoints.feed(store, feed, viewer));
                }
            }
        }
        return found;
    }

    /** A user's posts on media of one type (v1/media/board: a music page or a media ranking), best rated first, with the user beside them. */
    private static Object board(Store store, long viewer, long uid, String type) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> feed : store.feeds.values()) {
                Map<?, ?> info = (Map<?, ?>) feed.get("feed");
                Map<?, ?> show = info == null ? null : (Map<?, ?>) info.get("show");
                if (show != null && type.equals(show.get("type")) && info.get("user_id") instanceof Number
                        && ((Number) info.get("user_id")).longValue() == uid) found.add(0, FeedEndpoints.feed(store, feed, viewer));
            }
            found.sort(java.util.Comparator.comparingDouble(f -> -rate(((Map<?, ?>) ((Map<?, ?>) f.get("feed")).get("show")).get("rate"))));
            return new ApiServer.Reply(found, Map.of("extra_info", Map.of("user_info", AccountEndpoints.user(store.account(uid), viewer))));
        }
    }

    static double rate(Object rate) {
        return rate instanceof Number ? ((Number) rate).doubleValue() : rate instanceof String ? Double.parseDouble((String) rate) : -1;
    }

    /**
     * A brand's or place's page: the stored posts whose tag bar names that brand or place (v1/aggregation/feeds), newest
     * first, with the page's title (extra_info, the app's FeedBrandTitleBean) from their tag bar: a brand's name and
     * logo, a place's name and address.
     */
    private static Object brandFeeds(Store store, long viewer, String type, long brandId) {
        List<Object> found = new ArrayList<>();
        Map<String, Object> title = new LinkedHashMap<>();
        synchronized (store) {
            for (Map<String, Object> feed : store.feeds.values()) {
                Map<?, ?> info = (Map<?, ?>) feed.get("feed");
                Map<?, ?> tagBar = info == null ? null : (Map<?, ?>) info.get("tag_bar");
                Object addr = tagBar == null ? null : tagBar.get("tag_addr");
                Object poi = addr instanceof Map ? ((Map<?, ?>) addr).get("poiname") : null;
                if ("brand".equals(type) && tagBar != null && tagBar.get("brand_id") instanceof Number
                        && ((Number) tagBar.get("brand_id")).longValue() == brandId
                        || "poi".equals(type) && poi instanceof String && placeId(store, (String) poi) == brandId) {
                    found.add(0, FeedEndpoints.feed(store, feed, viewer));
                    title.put("title", "poi".equals(type) ? poi : tagBar.get("brand_name"));
                    title.put("logo_url", "poi".equals(type) ? null : tagBar.get("tag_icon"));
                    title.put("desc", "poi".equals(type) ? ((Map<?, ?>) addr).get("address") : null);
                }
            }
        }
        return new ApiServer.Reply(found, Map.of("extra_info", title));
    }

    /** Brands or places named in the stored posts' tag bars, each with its count of posts and posters. */
    private static Object tags(Store store, String key, String field) {
        boolean brand = field.equals("brand_name");
        Map<String, Map<String, Object>> found = new LinkedHashMap<>();
        Map<String, java.util.Set<Object>> users = new LinkedHashMap<>();
        synchronized (store) {
            for (Map<String, Object> feed : store.feeds.values()) {
                Map<?, ?> info = (Map<?, ?>) feed.get("feed");
                Map<?, ?> tagBar = info == null ? null : (Map<?, ?>) info.get("tag_bar");
                Object value = tagBar == null ? null : tagBar.get(field);
                Object name = brand ? value : value instanceof Map ? ((Map<?, ?>) value).get("poiname") : null;
                if (!matches(name, key)) continue;
                Map<String, Object> tag = found.computeIfAbsent((String) name, n -> new LinkedHashMap<>());
                tag.put(brand ? "brand_name" : "poi_name", name);
                tag.put("feed_count", ((Number) tag.getOrDefault("feed_count", 0)).intValue() + 1);
                users.computeIfAbsent((String) name, n -> new java.util.HashSet<>()).add(info.get("user_id"));
                tag.put(brand ? "userCount" : "user_count", users.get(name).size());
                tag.put("pubed", false);
                if (brand) tag.put("brandId", tagBar.get("brand_id"));
                // A brand opens its page (the route to the tag aggregation, as RouteNavigator reads it).
                if (brand) tag.put("action", Map.of("type", 0, "destination", "tag_aggregation", "payload",
                        new com.google.gson.Gson().toJson(Map.of("id", tagBar.get("brand_id"), "type", "brand", "city", name))));
                // A place opens its page with the big image (the route RouteNavigator reads for it).
                if (!brand) {
                    Map<String, Object> payload = new LinkedHashMap<>(Map.of("id", placeId(store, (String) name), "type", "poi"));
                    payload.put("city", ((Map<?, ?>) value).get("city"));
                    payload.put("poi_type", ((Map<?, ?>) value).get("addr_type"));
                    tag.put("action", Map.of("type", 0, "destination", "tag_aggregation_with_img", "payload", new com.google.gson.Gson().toJson(payload)));
                }
            }
        }
        return new ArrayList<>(found.values()).subList(0, Math.min(PAGE, found.size()));
    }

    /** The server's id of a place (by its name), given when the place is first met. */
    private static long placeId(Store store, String name) {
        return places.computeIfAbsent(name, n -> store.newId());
    }

    /** Users (other than the searcher) whose name holds the key. */
    private static Object friends(Store store, long uid, String key) {
        List<Object> found = new ArrayList<>();
        synchronized (store) {
            for (Store.Account account : store.accounts.values()) {
                if (account.id != uid && matches(account.name, key) && found.size() < PAGE) {
                    found.add(Map.of("userDetail", AccountEndpoints.user(account, uid)));
                }
            }
        }
        return found;
    }

    /** The catalogue's media of that type whose title holds the key. */
    private static Object media(String type, String key) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> info : PublishEndpoints.catalogue.get(type)) {
            if (matches(info.get("title"), key)) found.add(info);
        }
        return found;
    }

    /** The media reports a user has sent. */
    public static synchronized List<String> mediaReports(long userId) {
        return new ArrayList<>(feedback.getOrDefault(userId, List.of()));
    }

    private static synchronized Object report(long uid, String type, String content) throws ApiError {
        if (content.trim().isEmpty()) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "empty feedback", "请输入内容");
        feedback.computeIfAbsent(uid, k -> new ArrayList<>()).add(type + ": " + content);
        return "";
    }
}
