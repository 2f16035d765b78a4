package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: publishing. Themes to file a post under (the user's own, from what they posted,
 * and a small seeded catalogue of recommended ones per post type), the upload credential (v1/gener/sts/image) and
 * the object store it grants access to, and v1/feeds/post, which stores the post in {@link Store#feeds} in the shape
 * of the app's Feed ({"feed": FeedInfo, "user_info": UserInfo}); a meet-up (type "activity") gets its activityId.
 * The object store stands in for the cloud bucket the app's OSS client puts photos to: the credential names this
 * server as the endpoint and "oss/..." as the folder, so the client PUTs each object to /oss/...; a put must carry
 * a security token this server issued and not yet expired, and is answered with the object's CRC-64 as the real
 * store does. Stored objects are served back by GET on the same path. The emoji catalogue for index tags is seeded;
 * v1/feeds/generate/logo draws a tag bar's logo (its date or brand name) into the store. Media reviews are written on
 * a small seeded catalogue of movies, shows, books, games and music (v1/search/recommend/{type}); the stored post
 * carries the media's title and cover.
 */
final class PublishEndpoints {
    private static final long STS_LIFETIME_MS = 60 * 60 * 1000L;
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Issued upload credentials: security token -> [access key id, expiry ms, user id]. */
    private static final Map<String, long[]> credentials = new LinkedHashMap<>();
    private static final Map<String, String> credentialKeys = new LinkedHashMap<>();
    /** The object store: key -> bytes. */
    private static final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** Each user's own themes, in the app's Theme JSON. */
    static final Map<Long, List<Map<String, Object>>> themes = new LinkedHashMap<>();
    /** The media that reviews are written on (a small seeded catalogue), by type. */
    static final Map<String, List<Map<String, Object>>> catalogue = new LinkedHashMap<>();
    /** The brands a photo can be tagged with (a small seeded catalogue, the app's BrandInfo; logos in the object store). */
    private static final List<Map<String, Object>> brands = new ArrayList<>();
    /** Recommended themes by post type. */
    private static final Map<String, List<Map<String, Object>>> recommended = new LinkedHashMap<>();

    static {
        seed("photo", "日常", "记录生活里的小事", "feed_catagory_icon_richang");
        seed("photo", "旅行", "去过的地方", "feed_catagory_icon_lvxing");
        seed("photo", "美食", "好吃的都在这里", "feed_catagory_icon_meishi");
        seed("text", "随想", "想到什么写什么", "feed_catagory_icon_text");
        seed("text", "日记", "今天发生了什么", "feed_catagory_icon_text");
        media("movie", "千与千寻", "宫崎骏 / 2001");
        media("movie", "霸王别姬", "陈凯歌 / 1993");
        media("tv", "进击的巨人", "荒木哲郎 / 2013");
        media("book", "活着", "余华 / 1993");
        media("game", "塞尔达传说：旷野之息", "任天堂 / 2017");
        media("music", "晴天", "周杰伦 / 叶惠美");
        for (String name : new String[]{"星巴克", "无印良品", "优衣库"}) {
            String key = "oss/brand/" + ApiServer.store().newId() + ".png";
            objects.put(key, picture(0x00704a, name));
            Map<String, Object> brand = new LinkedHashMap<>();
            brand.put("brand_id", ApiServer.store().newId());
            brand.put("brand_logo", key);
            brand.put("brand_name", name);
            brands.add(brand);
        }
    }

    private static void media(String type, String title, String subTitle) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", ApiServer.store().newId());
        info.put("title", title);
        info.put("type", type);
        info.put("cover", null);
        info.put("cover_small", null);
        info.put("sub_title", subTitle);
        // The two parts of the subtitle (a song's singer and album, a film's director and year).
        info.put("first_info", subTitle.split(" / ")[0]);
        info.put("second_info", subTitle.split(" / ")[1]);
        info.put("already_add", false);
        catalogue.computeIfAbsent(type, k -> new ArrayList<>()).add(info);
    }

    private PublishEndpoints() {
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/feeds/theme/post/list", true, r -> themeLists(r.userId, r.optParam("feedType")));
        ApiServer.route("v1/gener/sts/image", true, r -> stsToken(r.userId, r.param("target")));
        ApiServer.route("v1/feeds/post", true, r -> post(store, r.userId, r.param("feedPost")));
        ApiServer.route("v1/feeds/feed_emoji", true, r -> emojis());
        for (String type : new String[]{"movie", "tv", "book", "game", "music"}) {
            ApiServer.route("v1/search/recommend/" + type, true, r -> Map.of("title", "热门", "recommends", recommendMedia(store, r.userId, type)));
        }
        ApiServer.route("v1/feeds/generate/logo", true, r -> logo(r.param("tagBar")));
        ApiServer.route("v1/search/brand/*", true, r -> {
            String key = r.path.substring(r.path.lastIndexOf('/') + 1);
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> brand : brands) {
                if (((String) brand.get("brand_name")).contains(key)) {
                    Map<String, Object> info = new LinkedHashMap<>(brand);
                    info.put("brand_logo", ApiServer.baseUrl() + brand.get("brand_logo"));
                    info.put("title", brand.get("brand_name"));
                    found.add(info);
                }
            }
            return found;
        });
    }

    /** The catalogue of a media type; already_add marks what the user has reviewed. */
    private static List<Object> recommendMedia(Store store, long uid, String type) {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> info : catalogue.get(type)) {
            Map<String, Object> item = new LinkedHashMap<>(info);
            synchronized (store) {
                for (Map<String, Object> feed : store.feeds.values()) {
                    Map<?, ?> feedInfo = (Map<?, ?>) feed.get("feed");
                    Map<?, ?> show = (Map<?, ?>) feedInfo.get("show");
                    if (((Number) feedInfo.get("user_id")).longValue() == uid && show != null && type.equals(show.get("type"))
                            && show.get("id") instanceof Number && ((Number) show.get("id")).longValue() == ((Number) info.get("id")).longValue()) {
                        item.put("already_add", true);
                    }
                }
            }
            result.add(item);
        }
        return result;
    }

    /** The emoji catalogue for index tags: a few seeded pictures in the object store. */
    private static synchronized Object emojis() {
        List<Object> result = new ArrayList<>();
        String[] colors = {"ff5a5f", "ffb400", "00a699", "007a87"};
        for (String color : colors) {
            String key = "oss/emoji/" + color + ".png";
            objects.computeIfAbsent(key, k -> picture(Integer.parseInt(color, 16), ""));
            result.add(Map.of("icon_url", ApiServer.baseUrl() + key));
        }
        return result;
    }

    /** Draws the logo of a tag bar (type 3: the date; type 1: the brand name) into the object store. */
    private static Object logo(String tagBar) throws ApiError {
        JsonObject request = JsonParser.parseString(tagBar).getAsJsonObject();
        int type = request.has("type") ? request.get("type").getAsInt() : 0;
        String label;
        if (type == 3 && request.has("create_date")) {
            JsonElement date = request.get("create_date");
            long ms = date.isJsonObject() ? date.getAsJsonObject().get("time").getAsLong() : date.getAsLong();
            label = java.time.LocalDate.ofInstant(Instant.ofEpochMilli(ms), java.time.ZoneId.systemDefault()).toString();
        } else if (type == 1 && text(request, "brand_name") != null) {
            label = text(request, "brand_name");
        } else {
            throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "bad tagBar", null);
        }
        String key = "oss/logo/" + ApiServer.store().newId() + ".png";
        synchronized (PublishEndpoints.class) {
            objects.put(key, picture(0x333333, label));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("location", key);
        result.put("url", ApiServer.baseUrl() + key);
        return result;
    }

    private static byte[] picture(int rgb, String label) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillOval(0, 0, 96, 96);
        g.setColor(java.awt.Color.WHITE);
        // Only the characters the JVM's font can draw (the machines have no CJK font): no boxes in their place.
        g.drawString(label.codePoints().filter(g.getFont()::canDisplay)
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString(), 4, 52);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void seed(String feedType, String name, String desc, String icon) {
        recommended.computeIfAbsent(feedType, k -> new ArrayList<>())
                .add(theme(ApiServer.store().newId(), 1, name, desc, icon, feedType));
    }

    private static Map<String, Object> theme(long id, int type, String name, String desc, String icon, String feedType) {
        Map<String, Object> theme = new LinkedHashMap<>();
        theme.put("theme_id", id);
        theme.put("feed_count", 0);
        theme.put("icon_name", icon);
        theme.put("theme_desc", desc);
        theme.put("theme_name", name);
        theme.put("theme_pic", null);
        theme.put("theme_type", type);
        theme.put("feed_type", feedType);
        return theme;
    }

    /** Two lists, as FeedRequests.fetchThemePairs splits them: the user's themes, then the recommended ones. */
    private static synchronized Object themeLists(long uid, String feedType) {
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> theme : themes.getOrDefault(uid, new ArrayList<>())) {
            if (feedType == null || feedType.equals(theme.get("feed_type"))) own.add(theme);
        }
        List<Object> result = new ArrayList<>();
        result.add(Map.of("title", "我的主题", "themes", own));
        result.add(Map.of("title", "推荐主题", "themes", recommended.getOrDefault(feedType, new ArrayList<>())));
        return result;
    }

    /** The app's STSToken: a temporary credential for the object store, limited to the user's folder. */
    private static synchronized Object stsToken(long uid, String target) {
        String keyId = "STS." + random(8);
        String token = random(24);
        long expires = System.currentTimeMillis() + STS_LIFETIME_MS;
        credentials.put(token, new long[]{expires, uid});
        credentialKeys.put(token, keyId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("accessKeyId", keyId);
        result.put("accessKeySecret", random(16));
        result.put("securityToken", token);
        result.put("bucket", "soda-image");
        result.put("expiration", Instant.ofEpochMilli(expires).toString());
        result.put("folder", "oss/" + ("1".equals(target) ? "feed" : "image") + "/" + uid + "/");
        result.put("endPoint", ApiServer.baseUrl());
        return result;
    }

    private static Object post(Store store, long uid, String feedPost) throws ApiError {
        JsonObject request;
        try {
            request = JsonParser.parseString(feedPost).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "bad feedPost", null);
        }
        JsonObject show = request.has("show") && request.get("show").isJsonObject() ? request.getAsJsonObject("show") : null;
        String type = text(request, "type");
        String summary = text(request, "summary");
        if (show == null || type == null) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "no show", "发布失败");
        if ("photo".equals(type)) {
            JsonArray pics = show.has("pics") && show.get("pics").isJsonArray() ? show.getAsJsonArray("pics") : new JsonArray();
            if (pics.size() == 0) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "no photo", "请选择图片");
            for (JsonElement pic : pics) {
                JsonObject photo = pic.getAsJsonObject();
                String key = text(photo, "big_pic");
                synchronized (PublishEndpoints.class) {
                    if (key == null || !objects.containsKey(key)) {
                        throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "photo not uploaded: " + key, "图片上传失败");
                    }
                }
                String url = ApiServer.baseUrl() + key;
                photo.addProperty("big_pic", url);
                photo.addProperty("small_pic", url);
                photo.addProperty("medium_pic", url);
            }
        } else if ("text".equals(type) && (summary == null || summary.trim().isEmpty())) {
            throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "empty text", "内容不能为空");
        } else if (catalogue.containsKey(type)) {
            Map<String, Object> media = null;
            for (Map<String, Object> info : catalogue.get(type)) {
                if (show.has("id") && ((Number) info.get("id")).longValue() == show.get("id").getAsLong()) media = info;
            }
            if (media == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no such media", "作品不存在");
            show.addProperty("title", (String) media.get("title"));
            show.addProperty("first_info", (String) media.get("first_info"));
            show.addProperty("second_info", (String) media.get("second_info"));
            show.addProperty("cover", (String) media.get("cover"));
        }
        Map<String, Object> theme = fileUnderTheme(uid, request, type);
        long id = store.newId();
        if ("activity".equals(type) && show.has("activityInfo") && show.get("activityInfo").isJsonObject()) {
            show.getAsJsonObject("activityInfo").addProperty("activityId", id);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", id);
        info.put("user_id", uid);
        info.put("desc", summary);
        info.put("comment_count", 0);
        info.put("like_status", false);
        info.put("heart_count", 0);
        info.put("is_top", false);
        info.put("publish_time", System.currentTimeMillis());
        info.put("belong_to_theme", theme == null ? null : theme.get("theme_name"));
        info.put("theme_id", theme == null ? 0 : theme.get("theme_id"));
        info.put("theme_type", theme == null ? request.get("themeType").getAsInt() : theme.get("theme_type"));
        info.put("theme_desc", theme == null ? null : theme.get("theme_desc"));
        info.put("icon_id", theme == null ? null : theme.get("icon_name"));
        info.put("icon_url", null);
        info.put("show", GSON.fromJson(show, new TypeToken<Map<String, Object>>() { }.getType()));
        info.put("tag_bar", request.has("tagBar") ? GSON.fromJson(request.get("tagBar"), Map.class) : null);
        info.put("visibility", 0);
        info.put("tips", null);
        info.put("feed_scope", 0);
        if (request.has("aggregationId")) info.put("aggregation_id", request.get("aggregationId").getAsLong());
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("feed", info);
        feed.put("user_info", AccountEndpoints.user(store.account(uid), 0));
        synchronized (store) {
            store.feeds.put(id, feed);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("feed_id", id);
        result.put("feed", FeedEndpoints.feed(store, feed, uid).get("feed"));
        result.put("shareInfoList", new ArrayList<>());
        return result;
    }

    /**
     * The theme a post goes under: one of the user's own (by id), a recommended one (the user gets it as their own),
     * or a new one by name (id 0). Media reviews and posts without a theme name go under none.
     */
    private static synchronized Map<String, Object> fileUnderTheme(long uid, JsonObject request, String type) {
        long themeId = request.has("themeID") ? request.get("themeID").getAsLong() : 0;
        String name = text(request, "themeName");
        List<Map<String, Object>> own = themes.computeIfAbsent(uid, k -> new ArrayList<>());
        Map<String, Object> found = null;
        for (Map<String, Object> theme : own) {
            if (themeId != 0 ? ((Number) theme.get("theme_id")).longValue() == themeId : theme.get("theme_name").equals(name)) {
                found = theme;
            }
        }
        if (found == null && themeId != 0) {
            for (Map<String, Object> theme : recommended.getOrDefault(type, new ArrayList<>())) {
                if (((Number) theme.get("theme_id")).longValue() == themeId) found = new LinkedHashMap<>(theme);
            }
            if (found != null) own.add(0, found);
        }
        if (found == null && name != null) {
            found = theme(ApiServer.store().newId(), 0, name, text(request, "themeDesc"), "feed_catagory_icon_default", type);
            own.add(0, found);
        }
        if (found != null) found.put("feed_count", ((Number) found.get("feed_count")).intValue() + 1);
        return found;
    }

    /** The URL of an uploaded object, or an error when nothing was put under the key. */
    static synchronized String objectUrl(String key) throws ApiError {
        if (key == null || !objects.containsKey(key)) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "photo not uploaded: " + key, "图片上传失败");
        return ApiServer.baseUrl() + key;
    }

    /** The object store under /oss/: PUT stores an object (with a live security token), GET reads it back. */
    static void objectStore(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        byte[] body = new byte[0];
        if ("PUT".equals(exchange.getRequestMethod())) {
            String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] data;
            try (InputStream in = exchange.getRequestBody()) {
                data = in.readAllBytes();
            }
            synchronized (PublishEndpoints.class) {
                long[] grant = token == null ? null : credentials.get(token);
                if (grant == null || System.currentTimeMillis() >= grant[0] || auth == null
                        || !auth.startsWith("OSS " + credentialKeys.get(token) + ":")
                        || !key.startsWith("oss/feed/" + grant[1] + "/") && !key.startsWith("oss/image/" + grant[1] + "/")) {
                    status = 403;
                } else {
                    objects.put(key, data);
                    exchange.getResponseHeaders().set("ETag", "\"" + Long.toHexString(key.hashCode()) + "\"");
                    exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
                }
            }
        } else {
            synchronized (PublishEndpoints.class) {
                byte[] data = objects.get(key);
                if (data == null) status = 404; else body = data;
            }
        }
        exchange.getResponseHeaders().set("x-oss-request-id", random(12));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), the checksum the object store reports for what it stored. */
    private static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Stores a drawn picture under the key (server-side images such as card backgrounds) and gives its URL. */
    static synchronized String storePicture(String key, int rgb, String label) {
        objects.computeIfAbsent(key, k -> picture(rgb, label));
        return ApiServer.baseUrl() + key;
    }

    /** Stores uploaded bytes under the key (photos posted to the API rather than to the object store) and gives its URL. */
    static synchronized String storeObject(String key, byte[] data) {
        objects.put(key, data);
        return ApiServer.baseUrl() + key;
    }
}
