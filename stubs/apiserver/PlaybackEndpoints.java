package apiserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: playing what posts carry. Uploaded videos are kept by video id (cover, title,
 * duration); the play auth of a stored video (the app's VideoAuthBean) is a fresh token per request with the
 * video's meta. An unknown video id answers not found. The answer a banner's web page posts (through the app's JS
 * bridge) is kept per user and answered with the name and how many answers the user has given. A music post's
 * cover is a picture drawn and kept by the stand-in's object store.
 */
public final class PlaybackEndpoints {
    /** Video id -> its meta (the app's VideoMetaBean). */
    private static final Map<String, Map<String, Object>> VIDEOS = new LinkedHashMap<>();

    /** User id -> the answers the user posted from a banner page, oldest first. */
    private static final Map<Long, List<String>> ANSWERS = new LinkedHashMap<>();

    private PlaybackEndpoints() {
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/gener/getVideoPlayAuth", true, r -> {
            String videoId = r.param("videoId");
            synchronized (store) {
                Map<String, Object> meta = VIDEOS.get(videoId);
                if (meta == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no video " + videoId, "视频不存在");
                Map<String, Object> auth = new LinkedHashMap<>();
                auth.put("playAuth", videoId + "-" + store.newId());
                auth.put("requestId", Long.toString(store.newId()));
                auth.put("videoMeta", meta);
                return auth;
            }
        });
        ApiServer.route("v1/activity/answer", true, r -> {
            String name = r.param("name");
            synchronized (store) {
                List<String> answers = ANSWERS.computeIfAbsent(r.userId, k -> new java.util.ArrayList<>());
                answers.add(name);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("name", name);
                result.put("count", answers.size());
                return result;
            }
        });
    }

    /** Adds a video post by the user (the app's Feed with a "video" show) and returns its id; for tests and seeding. */
    public static long addVideoPost(long userId, String text, String videoId, long durationMs) {
        Store store = ApiServer.store();
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("videoId", videoId);
        video.put("cover", "");
        video.put("duration", durationMs);
        video.put("coverHeight", 720);
        video.put("coverWidth", 1280);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("coverURL", "");
        meta.put("duration", durationMs / 1000f);
        meta.put("status", "Normal");
        meta.put("title", text);
        meta.put("videoId", videoId);
        synchronized (store) {
            VIDEOS.put(videoId, meta);
            long id = FeedEndpoints.addPost(userId, text);
            Map<String, Object> show = FeedEndpoints.show(store.feeds.get(id));
            show.put("type", "video");
            show.put("videos", List.of(video));
            return id;
        }
    }

    /** Adds a music post by the user (the app's Feed with a "music" show) and returns its id; for tests and seeding. */
    public static long addMusicPost(long userId, String text, String title, String artist, String musicUrl) {
        Store store = ApiServer.store();
        long showId = store.newId();
        String cover = PublishEndpoints.storePicture("oss/music/" + showId + ".png", 0x3366cc, title);
        synchronized (store) {
            long id = FeedEndpoints.addPost(userId, text);
            Map<String, Object> show = FeedEndpoints.show(store.feeds.get(id));
            show.put("type", "music");
            show.put("id", showId);
            show.put("cover", cover);
            show.put("title", title);
            show.put("first_info", artist);
            show.put("music_url", musicUrl);
            return id;
        }
    }
}
