package apiserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in: posts (the home feeds, likes, comments, a post's detail (by id, or an author's post
 * on a media), deleting and privacy), the new-friend recommendations (users, and a card per media the viewer posted
 * about with the others' posts about it) and the users who posted about a media. A post lives in Store.feeds as the
 * JSON object of the app's Feed ({"feed": FeedInfo, "user_info": UserInfo}; a bare FeedInfo is read too); when it is
 * sent, its author's user_info, the viewer's like_status, the like and comment counts, a meet-up's showStatus (see
 * MeetupEndpoints) and a media post's place on its author's board of that media type (show.order) are filled in.
 * Likes and comments are kept here by post id.
 */
public final class FeedEndpoints {
    private static final Gson GSON = new Gson();
    /** Post id -> ids of the users who like it, in the order they liked it. */
    private static final Map<Long, Set<Long>> LIKES = new LinkedHashMap<>();
    /** Post id -> its comments (the app's Comment JSON without user_info), oldest first. */
    private static final Map<Long, List<Map<String, Object>>> COMMENTS = new LinkedHashMap<>();
    /** User id -> ids of the posts the user marked "not interested". */
    private static final Map<Long, Set<Long>> UNINTERESTED = new LinkedHashMap<>();
    /** Profile owner id -> its visitors as {visitor id, time}, oldest first, one entry per visitor. */
    private static final Map<Long, List<long[]>> VISITS = new LinkedHashMap<>();
    /** The seeded catalogue of recommend tags (RecommendTagBean). */
    private static final String[][] TAGS = {{"1", "推荐", "recommend"}, {"2", "电影", "movie"}, {"3", "音乐", "music"}};
    /** The seeded tag and brand pages (the app's FeedAggregationReponse, with their id): title, subtitle, desc. */
    private static final Map<Long, Map<String, Object>> AGGREGATIONS = new LinkedHashMap<>();

    static {
        for (String[] a : new String[][]{{"海边", "夏天的海", "晒晒你拍到的海"}, {"咖啡", "每天一杯", "你今天喝的咖啡"}}) {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("title", a[0]);
            page.put("subtitle", a[1]);
            page.put("desc", a[2]);
            page.put("background", null);
            page.put("bg_color", null);
            page.put("post_entrance", 1);
            page.put("banner_background", null);
            AGGREGATIONS.put(ApiServer.store().newId(), page);
        }
    }

    private FeedEndpoints() {
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/feeds/following", true, r -> {
            Set<Long> authors = new LinkedHashSet<>();
            authors.add(r.userId);
            synchronized (store) {
                authors.addAll(store.following.getOrDefault(r.userId, Set.of()));
            }
            return feedList(store, r.userId, post -> authors.contains(userId(post)));
        });
        ApiServer.route("v1/feeds/recommend", true, r -> {
            // The app sends its tag's id (tagId); a tag other than recommend lists the posts whose show.type is its key.
            String type = java.util.Arrays.stream(TAGS).filter(t -> t[0].equals(r.optParam("tagId")) && !t[2].equals("recommend"))
                    .map(t -> t[2]).findFirst().orElse(null);
            return feedList(store, r.userId, post -> !isPrivate(post) && (type == null || type.equals(show(post).get("type"))));
        });
        ApiServer.route("v1/recommendTag/list", true, r -> {
            List<Object> tags = new ArrayList<>();
            for (String[] t : TAGS) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", Long.parseLong(t[0]));
                tag.put("tagName", t[1]);
                tag.put("tagAlias", t[1]);
                tag.put("tagKey", t[2]);
                tag.put("selected", t[0].equals("1") ? 1 : 0);
                tags.add(tag);
            }
            return tags;
        });
        ApiServer.route("v1/friend/recommend", true, r -> {
            List<Object> users = new ArrayList<>();
            synchronized (store) {
                Set<Long> followed = store.following.getOrDefault(r.userId, Set.of());
                Object myCity = store.account(r.userId).profile.get("city");
                List<Store.Account> newestFirst = new ArrayList<>(store.accounts.values());
                java.util.Collections.reverse(newestFirst);
                for (Store.Account account : newestFirst) {
                    if (account.id == r.userId || followed.contains(account.id)) continue;
                    // recommendType 1: only users of my city.
                    if ("1".equals(r.optParam("recommendType")) && (myCity == null || !myCity.equals(account.profile.get("city")))) continue;
                    Map<String, Object> card = new LinkedHashMap<>();
                    card.put("userDetail", AccountEndpoints.user(account, r.userId));
                    users.add(card);
                }
                // A "single media" card for each media I rated (posted about) that others rated too.
                for (Map<String, Object> media : mediaOf(store, r.userId)) {
                    List<Object> cards = new ArrayList<>();
                    List<Object> words = new ArrayList<>();
                    for (Map<String, Object> post : store.feeds.values()) {
                        if (userId(post) != r.userId && sameMedia(post, media)) {
                            cards.add(feed(store, post, r.userId));
                            words.add(feedInfo(post).get("desc"));
                        }
                    }
                    if (cards.isEmpty()) continue;
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("media_id", String.valueOf(media.get("id")));
                    info.put("media_type", media.get("type"));
                    info.put("media_cover", media.get("cover") == null ? "" : media.get("cover"));
                    info.put("post_count", cards.size());
                    Map<String, Object> list = new LinkedHashMap<>();
                    list.put("id", "media-" + media.get("id"));
                    list.put("media_info", info);
                    list.put("desc", "也评价了《" + media.get("title") + "》的人");
                    list.put("recommend_subtitle", cards.size() + "人");
                    list.put("recommend_words", words);
                    list.put("cards", cards);
                    list.put("total_count", cards.size());
                    users.add(Map.of("singleMediaCardList", list));
                }
            }
            return users;
        });
        // The users (other than the viewer) who posted about the media resourceId (of mediaType, when given), each
        // with the pictures of their posts.
        ApiServer.route("v1/feeds/recommendUsers", true, r -> {
            List<Object> users = new ArrayList<>();
            Set<Long> seen = new LinkedHashSet<>();
            synchronized (store) {
                for (Map<String, Object> post : store.feeds.values()) {
                    if (!Long.valueOf(r.longParam("resourceId")).equals(mediaId(post))
                            || r.optParam("mediaType") != null && !r.optParam("mediaType").equals(show(post).get("type"))
                            || userId(post) == r.userId || !seen.add(userId(post))) continue;
                    List<Object> pictures = new ArrayList<>();
                    for (Map<String, Object> own : store.feeds.values()) {
                        if (userId(own) == userId(post)) pictures.addAll(pictures(own));
                    }
                    Map<String, Object> user = new LinkedHashMap<>();
                    user.put("userDetail", AccountEndpoints.user(store.account(userId(post)), r.userId));
                    user.put("feedPicList", pictures);
                    users.add(user);
                }
            }
            return users;
        });
        ApiServer.route("v1/feeds/likefeed", true, r -> {
            long id = r.longParam("feedID");
            synchronized (store) {
                post(store, id);
                Set<Long> likers = LIKES.computeIfAbsent(id, k -> new LinkedHashSet<>());
                boolean liked = likers.add(r.userId) || !likers.remove(r.userId);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("like_count", likers.size());
                result.put("like_status", liked ? 1 : 0);
                return result;
            }
        });
        ApiServer.route("v1/feeds/likes/*", true, r -> {
            long id = Long.parseLong(r.path.substring(r.path.lastIndexOf('/') + 1));
            List<Object> users = new ArrayList<>();
            synchronized (store) {
                post(store, id);
                for (long uid : LIKES.getOrDefault(id, Set.of())) {
                    users.add(AccountEndpoints.user(store.account(uid), r.userId));
                }
            }
            return users;
        });
        ApiServer.route("v1/feeds/getFeedResponse", true, r -> {
            synchronized (store) {
                return feed(store, visible(store, r.longParam("feedId"), r.userId), r.userId);
            }
        });
        // The author's newest post on a media (the mini player's title opens the post of what it plays).
        ApiServer.route("v1/media/feed", true, r -> {
            long author = r.longParam("authorId");
            Long media = r.longParam("mediaId");
            String type = r.param("mediaType");
            List<Object> posts = feedList(store, r.userId, post -> userId(post) == author && media.equals(mediaId(post)) && type.equals(show(post).get("type")));
            if (posts.isEmpty()) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no post on media " + media, "内容已删除");
            return posts.get(0);
        });
        ApiServer.route("v1/feeds/detail", true, r -> {
            Map<?, ?> params = GSON.fromJson(r.param("params"), Map.class);
            Object id = params.get("feedID") != null ? params.get("feedID") : params.get("feedId");
            if (!(id instanceof Number)) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "missing feedID", null);
            synchronized (store) {
                return feed(store, visible(store, ((Number) id).longValue(), r.userId), r.userId);
            }
        });
        ApiServer.route("v1/aggregation/resource", true, r -> new ArrayList<>());
        ApiServer.route("v1/feeds/aggregation", true, r -> {
            long id = r.longParam("id");
            Map<String, Object> page = AGGREGATIONS.get(id);
            if (page == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no aggregation " + id, "话题不存在");
            // A post is on the page when it was posted there or carries the page's tag or brand.
            List<Object> posts = feedList(store, r.userId, post -> {
                Map<?, ?> tag = (Map<?, ?>) feedInfo(post).get("tag_bar");
                Object on = feedInfo(post).get("aggregation_id");
                return on instanceof Number && ((Number) on).longValue() == id
                        || tag != null && (page.get("title").equals(tag.get("brand_name")) || page.get("title").equals(tag.get("tag_subtext")));
            });
            return new ApiServer.Reply(posts, Map.of("extra_info", page));
        });
        ApiServer.route("v1/feeds/comment", true, r -> {
            Map<?, ?> request = GSON.fromJson(r.param("comment"), Map.class);
            String text = request.get("text") == null ? "" : request.get("text").toString().trim();
            if (text.isEmpty()) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "empty comment", "评论内容不能为空");
            long feedId = ((Number) request.get("feedID")).longValue();
            long belongTo = request.get("belongToCommentID") instanceof Number ? ((Number) request.get("belongToCommentID")).longValue() : 0;
            long replyTo = request.get("replyedToUserID") instanceof Number ? ((Number) request.get("replyedToUserID")).longValue() : 0;
            synchronized (store) {
                Map<String, Object> post = visible(store, feedId, r.userId);
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("id", store.newId());
                comment.put("feedid", feedId);
                comment.put("belong_comment_id", belongTo);
                comment.put("comment_level", belongTo == 0 ? 1 : 2);
                comment.put("created_at", System.currentTimeMillis());
                comment.put("text", text);
                comment.put("type", request.get("commentType") instanceof Number ? ((Number) request.get("commentType")).intValue() : 0);
                comment.put("user_id", r.userId);
                comment.put("reply_to_user_id", replyTo);
                comment.put("author_id", userId(post));
                COMMENTS.computeIfAbsent(feedId, k -> new ArrayList<>()).add(comment);
                return comment(store, comment, r.userId, false);
            }
        });
        ApiServer.route("v1/feeds/comments/locate", true, r -> {
            long feedId = r.longParam("feed_id");
            String start = r.optParam("start_comment_id");
            long after = start == null || start.isEmpty() ? 0 : Long.parseLong(start);
            List<Object> list = new ArrayList<>();
            synchronized (store) {
                visible(store, feedId, r.userId);
                for (Map<String, Object> c : COMMENTS.getOrDefault(feedId, List.of())) {
                    if (((Number) c.get("belong_comment_id")).longValue() == 0 && ((Number) c.get("id")).longValue() > after) {
                        list.add(comment(store, c, r.userId, true));
                    }
                }
            }
            return list;
        });
        ApiServer.route("v1/feeds/delete/comment", true, r -> {
            long id = r.longParam("commentID");
            synchronized (store) {
                for (Map.Entry<Long, List<Map<String, Object>>> e : COMMENTS.entrySet()) {
                    for (Map<String, Object> c : e.getValue()) {
                        if (((Number) c.get("id")).longValue() != id) continue;
                        Map<String, Object> post = store.feeds.get(e.getKey());
                        if (((Number) c.get("user_id")).longValue() != r.userId && (post == null || userId(post) != r.userId)) {
                            throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "not your comment", "无权删除该评论");
                        }
                        e.getValue().removeIf(x -> ((Number) x.get("id")).longValue() == id || ((Number) x.get("belong_comment_id")).longValue() == id);
                        return value(e.getValue().size());
                    }
                }
            }
            throw new ApiError(ApiServer.CODE_NOT_FOUND, "no comment " + id, "评论已删除");
        });
        ApiServer.route("v1/feeds/delete/feed", true, r -> {
            long id = r.longParam("feedID");
            synchronized (store) {
                own(store, id, r.userId);
                store.feeds.remove(id);
                LIKES.remove(id);
                COMMENTS.remove(id);
                return value(1);
            }
        });
        ApiServer.route("v1/feeds/scope", true, r -> {
            long id = r.longParam("feedId");
            int scope = Integer.parseInt(r.param("feedScope"));
            synchronized (store) {
                feedInfo(own(store, id, r.userId)).put("feedScope", scope);
            }
            return new LinkedHashMap<>();
        });
        ApiServer.route("v1/feeds/uninterestfeed", true, r -> {
            long id = r.longParam("feedID");
            synchronized (store) {
                post(store, id);
                UNINTERESTED.computeIfAbsent(r.userId, k -> new LinkedHashSet<>()).add(id);
            }
            return value(true);
        });
        ApiServer.route("v1/recommend/not/recommend/record", true, r -> {
            String feedId = r.optParam("notRecommendFeedID");
            if (feedId != null && !feedId.isEmpty()) {
                synchronized (store) {
                    UNINTERESTED.computeIfAbsent(r.userId, k -> new LinkedHashSet<>()).add(Long.parseLong(feedId));
                }
            }
            return value(true);
        });
        ApiServer.route("v1/share/feed", true, r -> {
            long id = r.longParam("feed_id");
            synchronized (store) {
                Map<String, Object> post = visible(store, id, r.userId);
                String text = String.valueOf(feedInfo(post).get("desc"));
                Map<String, Object> info = shareInfo(text, "share/feed/" + id);
                // The thumbnail (WeChat) and picture (Weibo): the post's first picture.
                List<Object> pictures = pictures(post);
                if (!pictures.isEmpty()) info.put("icon_url", ((Map<?, ?>) pictures.get(0)).get("picUrl"));
                info.put("sina_pic_url", info.get("icon_url"));
                List<Object> infos = new ArrayList<>();
                infos.add(info);
                return infos;
            }
        });
        ApiServer.route("v1/user/visitors", true, r -> {
            String before = r.optParam("user_id");
            long cursor = before == null || before.isEmpty() ? Long.MAX_VALUE : Long.parseLong(before);
            List<Object> list = new ArrayList<>();
            synchronized (store) {
                List<long[]> mine = new ArrayList<>(VISITS.getOrDefault(r.userId, List.of()));
                java.util.Collections.reverse(mine);
                for (long[] visit : mine) {
                    if (visit[1] >= cursor) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("userDetail", AccountEndpoints.user(store.account(visit[0]), r.userId));
                    item.put("visitorTime", visit[1]);
                    list.add(item);
                }
            }
            return list;
        });
    }

    /** The app's ShareInfo for a page of the share site (under the stand-in's own address). */
    static Map<String, Object> shareInfo(String title, String path) {
        String url = ApiServer.baseUrl() + path;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("card_title", title);
        info.put("web_url", url);
        info.put("share_url", url);
        info.put("share_link", url);
        info.put("wechat_title", title);
        info.put("wechat_desc", title);
        info.put("timeline_title", title);
        info.put("sina_title", title);
        return info;
    }

    /** Records that the visitor viewed the owner's profile (the profile endpoint calls it; tests seed with it). */
    public static void visit(long visitorId, long ownerId) {
        synchronized (ApiServer.store()) {
            if (visitorId == ownerId) return;
            List<long[]> visits = VISITS.computeIfAbsent(ownerId, k -> new ArrayList<>());
            visits.removeIf(v -> v[0] == visitorId);
            visits.add(new long[]{visitorId, System.currentTimeMillis()});
        }
    }

    /** A post the viewer may see: a private one only by its author. */
    private static Map<String, Object> visible(Store store, long id, long viewerId) throws ApiError {
        Map<String, Object> post = post(store, id);
        if (isPrivate(post) && userId(post) != viewerId) throw new ApiError(ApiServer.CODE_NOT_FOUND, "private feed " + id, "内容不可见");
        return post;
    }

    private static Map<String, Object> own(Store store, long id, long userId) throws ApiError {
        Map<String, Object> post = post(store, id);
        if (userId(post) != userId) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "not your feed " + id, "无权操作该内容");
        return post;
    }

    /** The app's ValueResponse: {"val": value}. */
    private static Map<String, Object> value(Object value) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("val", value);
        return result;
    }

    /** The app's Comment with its writer (and, for a top-level comment, its replies). */
    private static Map<String, Object> comment(Store store, Map<String, Object> stored, long viewerId, boolean withReplies) {
        Map<String, Object> comment = new LinkedHashMap<>(stored);
        Store.Account writer = store.account(((Number) stored.get("user_id")).longValue());
        comment.put("user_info", writer == null ? null : AccountEndpoints.user(writer, viewerId));
        Store.Account replyTo = store.account(((Number) stored.get("reply_to_user_id")).longValue());
        comment.put("reply_to_user_info", replyTo == null ? null : AccountEndpoints.user(replyTo, viewerId));
        if (withReplies) {
            List<Object> replies = new ArrayList<>();
            for (Map<String, Object> c : COMMENTS.getOrDefault(((Number) stored.get("feedid")).longValue(), List.of())) {
                if (((Number) c.get("belong_comment_id")).longValue() == ((Number) stored.get("id")).longValue()) {
                    replies.add(comment(store, c, viewerId, false));
                }
            }
            comment.put("sub_comment", replies);
        }
        return comment;
    }

    /** Adds a text post by the user (stored as the publishing endpoint stores one: the app's Feed) and returns its id; for tests and seeding. */
    public static long addPost(long userId, String text) {
        Store store = ApiServer.store();
        Map<String, Object> show = new LinkedHashMap<>();
        show.put("type", "text");
        Map<String, Object> post = new LinkedHashMap<>();
        synchronized (store) {
            long id = store.newId();
            post.put("id", id);
            post.put("user_id", userId);
            post.put("desc", text);
            post.put("publish_time", System.currentTimeMillis());
            post.put("show", show);
            post.put("visibility", 0);
            post.put("feedScope", 0);
            Map<String, Object> feed = new LinkedHashMap<>();
            feed.put("feed", post);
            feed.put("user_info", AccountEndpoints.user(store.account(userId), userId));
            store.feeds.put(id, feed);
            return id;
        }
    }

    /** Adds a photo post by the user (one picture stored in the stand-in, as a published photo) and returns its id; for tests and seeding. */
    public static long addPhotoPost(long userId, String text) {
        long id = addPost(userId, text);
        String url = PublishEndpoints.storePicture("oss/feed/" + id + ".png", 0x3366cc, text);
        synchronized (ApiServer.store()) {
            Map<String, Object> show = show(ApiServer.store().feeds.get(id));
            show.put("type", "photo");
            show.put("pics", List.of(Map.of("big_pic", url, "small_pic", url, "medium_pic", url)));
        }
        return id;
    }

    /** A post's pictures as the app's RecommendUserFeedPhoto: its media cover or its photos. */
    private static List<Object> pictures(Map<String, Object> post) {
        List<Object> pictures = new ArrayList<>();
        Map<?, ?> show = show(post);
        List<Object> urls = new ArrayList<>();
        if (show != null && show.get("cover") != null) urls.add(show.get("cover"));
        if (show != null && show.get("pics") instanceof List) {
            for (Object pic : (List<?>) show.get("pics")) urls.add(((Map<?, ?>) pic).get("small_pic"));
        }
        for (Object url : urls) if (url != null) pictures.add(Map.of("feedId", feedInfo(post).get("id"), "picUrl", url));
        return pictures;
    }

    /** The media (the show, with an id) of the user's posts about a media, one per media. */
    private static List<Map<String, Object>> mediaOf(Store store, long userId) {
        List<Map<String, Object>> media = new ArrayList<>();
        for (Map<String, Object> post : store.feeds.values()) {
            if (userId(post) == userId && mediaId(post) != null
                    && media.stream().noneMatch(m -> sameMedia(post, m))) media.add(show(post));
        }
        return media;
    }

    private static boolean sameMedia(Map<String, Object> post, Map<String, Object> media) {
        return Long.valueOf(((Number) media.get("id")).longValue()).equals(mediaId(post))
                && media.get("type").equals(show(post).get("type"));
    }

    /** The id of the media a post is about (its show's id), or null. */
    private static Long mediaId(Map<String, Object> post) {
        Map<?, ?> show = show(post);
        return show != null && show.get("id") instanceof Number ? ((Number) show.get("id")).longValue() : null;
    }

    /** What a stored post shows (its FeedInfo's show: type, media, pictures, ...), to read or fill in. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> show(Map<String, Object> post) {
        return (Map<String, Object>) feedInfo(post).get("show");
    }

    /** Adds a post rating a media (its show names the media) and returns its id; for tests and seeding. */
    public static long addMediaPost(long userId, String type, long mediaId, String title, String cover) {
        long id = addPost(userId, title);
        synchronized (ApiServer.store()) {
            Map<String, Object> show = show(ApiServer.store().feeds.get(id));
            show.put("type", type);
            show.put("id", mediaId);
            show.put("title", title);
            show.put("cover", cover);
        }
        return id;
    }

    /** The id of a seeded tag or brand page by its title; for tests. */
    public static long aggregation(String title) {
        for (Map.Entry<Long, Map<String, Object>> e : AGGREGATIONS.entrySet()) if (title.equals(e.getValue().get("title"))) return e.getKey();
        throw new IllegalArgumentException(title);
    }

    /** Ids of the user's posts, oldest first; for tests. */
    public static List<Long> postsOf(long userId) {
        List<Long> ids = new ArrayList<>();
        synchronized (ApiServer.store()) {
            for (Map<String, Object> post : ApiServer.store().feeds.values()) {
                if (userId(post) == userId) ids.add(((Number) feedInfo(post).get("id")).longValue());
            }
        }
        return ids;
    }

    /** Whether a post is private (scope 10); for tests. */
    public static boolean isPrivatePost(long feedId) {
        synchronized (ApiServer.store()) {
            return isPrivate(ApiServer.store().feeds.get(feedId));
        }
    }

    /** The posts a user marked "not interested"; for tests. */
    public static Set<Long> uninterested(long userId) {
        synchronized (ApiServer.store()) {
            return new LinkedHashSet<>(UNINTERESTED.getOrDefault(userId, Set.of()));
        }
    }

    /** Who likes a post; for tests. */
    public static Set<Long> likers(long feedId) {
        synchronized (ApiServer.store()) {
            return new LinkedHashSet<>(LIKES.getOrDefault(feedId, Set.of()));
        }
    }

    /** How many comments a post has; for tests. */
    public static int commentCount(long feedId) {
        synchronized (ApiServer.store()) {
            return COMMENTS.getOrDefault(feedId, List.of()).size();
        }
    }

    /** The account for a phone number, made if it is new (as a first login makes it); for tests and seeding. */
    public static long account(String mobile) {
        return ApiServer.store().accountForMobile(mobile, true).id;
    }

    private static long userId(Map<String, Object> post) {
        return ((Number) feedInfo(post).get("user_id")).longValue();
    }

    static boolean isPrivate(Map<String, Object> post) {
        Object scope = feedInfo(post).get("feedScope");
        return scope instanceof Number && ((Number) scope).intValue() == 10;
    }

    /** The FeedInfo object of a stored post (a post stored as a whole Feed keeps it under "feed"). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> feedInfo(Map<String, Object> post) {
        Object inner = post.get("feed");
        return inner instanceof Map ? (Map<String, Object>) inner : post;
    }

    private static Map<String, Object> post(Store store, long id) throws ApiError {
        Map<String, Object> post = store.feeds.get(id);
        if (post == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no feed " + id, "内容已删除");
        return post;
    }

    /** The app's Feed (feed + user_info) as the viewer sees it: like status, counts and a meet-up's status filled in. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> feed(Store store, Map<String, Object> post, long viewerId) {
        Map<String, Object> info = new LinkedHashMap<>(feedInfo(post));
        long id = ((Number) info.get("id")).longValue();
        Set<Long> likers = LIKES.getOrDefault(id, Set.of());
        info.put("heart_count", likers.size());
        info.put("like_status", likers.contains(viewerId));
        info.put("comment_count", COMMENTS.getOrDefault(id, List.of()).size());
        if (mediaId(post) != null) {
            Map<String, Object> show = new LinkedHashMap<>(show(post));
            show.put("order", order(store, post));
            info.put("show", show);
        }
        Map<String, Object> meetUp = MeetupEndpoints.activity(post);
        if (meetUp != null) {
            Map<String, Object> show = new LinkedHashMap<>((Map<String, Object>) info.get("show"));
            Map<String, Object> activity = new LinkedHashMap<>(meetUp);
            activity.put("showStatus", MeetupEndpoints.showStatus(activity, userId(post), viewerId));
            show.put("activityInfo", activity);
            info.put("show", show);
        }
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("feed", info);
        Store.Account author = store.account(userId(post));
        feed.put("user_info", author == null ? null : AccountEndpoints.user(author, viewerId));
        return feed;
    }

    /** A post's place (from 1) on its author's board of its media type: best rated first, the newest first among equals. */
    private static int order(Store store, Map<String, Object> post) {
        int order = 1;
        boolean newer = false;
        for (Map<String, Object> other : store.feeds.values()) {
            if (other == post) newer = true;
            else if (userId(other) == userId(post) && show(other) != null && show(post).get("type").equals(show(other).get("type"))
                    && (rate(other) > rate(post) || rate(other) == rate(post) && newer)) order++;
        }
        return order;
    }

    private static double rate(Map<String, Object> post) {
        return SearchEndpoints.rate(show(post).get("rate"));
    }

    private static List<Object> feedList(Store store, long viewerId, java.util.function.Predicate<Map<String, Object>> shown) {
        List<Object> list = new ArrayList<>();
        synchronized (store) {
            Set<Long> hidden = UNINTERESTED.getOrDefault(viewerId, Set.of());
            List<Long> ids = new ArrayList<>(store.feeds.keySet());
            java.util.Collections.reverse(ids);
            for (long id : ids) {
                Map<String, Object> post = store.feeds.get(id);
                if (hidden.contains(id) || !shown.test(post) || (isPrivate(post) && userId(post) != viewerId)) continue;
                list.add(feed(store, post, viewerId));
            }
        }
        return list;
    }
}
