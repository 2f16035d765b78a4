/*
 * Serves the group and topic routes from in-memory maps, with every read and change of groups,
 * topics, votes, comments and likes done while holding the GROUPS lock. register seeds five groups
 * once, when the map is empty, and then binds each route to a lambda that reads request parameters
 * and builds JSON-ready maps through the group, topic, comment and likeStatus builders. A seeded
 * group starts with creator 0, so the first user to join becomes its leader (member_type 1).
 * publish parses the posted JSON, stores the topic, and registers a detail route for that topic's
 * id, so detail can only be fetched after the topic is published.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in: groups and their topics (GroupApi). The groups are a small seeded catalogue, each
 * led by its first member (with a drawn banner); members, topics, comments, votes and likes are stored as the app
 * posts them. A topic's detail lives under its
 * own path (v1/group/topics/detail/{id}), registered when the topic is made.
 */
final class GroupEndpoints {
    private static final Gson GSON = new Gson();
    private static final Map<Long, Group> GROUPS = new LinkedHashMap<>();
    private static final Map<Long, Topic> TOPICS = new LinkedHashMap<>();
    private static final Map<Long, Map<String, Object>> COMMENTS = new LinkedHashMap<>();
    private static final Map<Long, Set<Long>> COMMENT_LIKES = new LinkedHashMap<>();

    private GroupEndpoints() {
    }

    static final class Group {
        long id;
        String name;
        String title;
        String desc;
        int type;
        /** Who founded the group (its leader): a seeded group's first member. */
        long creator;
        final Set<Long> members = new LinkedHashSet<>();
    }

    static final class Topic {
        long id;
        long groupId;
        long creator;
        String title;
        String content;
        int type;
        long pubTime;
        long lastReply;
        List<Object> pics = new ArrayList<>();
        List<Map<String, Object>> votes = new ArrayList<>();
        final Map<Long, Integer> choices = new LinkedHashMap<>();
        final Set<Long> likes = new LinkedHashSet<>();
        final List<Long> comments = new ArrayList<>();
    }

    static void register() {
        Store store = ApiServer.store();
        synchronized (GROUPS) {
            if (GROUPS.isEmpty()) {
                seed(store, "读书会", "一起读书", "分享正在读的书", 1);
                seed(store, "胶片摄影", "胶片的颜色", "晒晒你的胶片照片", 1);
                seed(store, "周末电影", "看完聊聊", "这周看了什么电影", 2);
                seed(store, "城市散步", "走走看看", "今天走了哪条街", 1);
                seed(store, "独立游戏", "好玩的小游戏", "最近在玩什么", 2);
            }
        }
        ApiServer.route("v1/group/headList", true, r -> groupsOf(store, r.userId, GROUPS.values()));
        ApiServer.route("v1/group/joined", true, r -> {
            List<Group> joined = new ArrayList<>();
            synchronized (GROUPS) {
                for (Group g : GROUPS.values()) if (g.members.contains(r.userId)) joined.add(g);
            }
            return groupsOf(store, r.userId, joined);
        });
        ApiServer.route("v1/group/list", true, r -> {
            int type = (int) r.longParam("type");
            List<Group> list = new ArrayList<>();
            synchronized (GROUPS) {
                for (Group g : GROUPS.values()) if (g.type == type) list.add(g);
            }
            return groupsOf(store, r.userId, list);
        });
        ApiServer.route("v1/group/discovery", true, r -> {
            List<Object> modules = new ArrayList<>();
            for (int type = 1; type <= 2; type++) {
                List<Group> list = new ArrayList<>();
                synchronized (GROUPS) {
                    for (Group g : GROUPS.values()) if (g.type == type) list.add(g);
                }
                Map<String, Object> module = new LinkedHashMap<>();
                module.put("type", type);
                module.put("groupsList", groupsOf(store, r.userId, list));
                module.put("showAll", false);
                module.put("moduleName", type == 1 ? "兴趣" : "影视");
                module.put("descriptionUrl", ApiServer.baseUrl() + "web/group/about?type=" + type);
                modules.add(module);
            }
            return modules;
        });
        ApiServer.route("v1/group/info", true, r -> group(store, r.userId, group(r.longParam("groupId"))));
        ApiServer.route("v1/group/isjoined", true, r -> value(group(r.longParam("groupID")).members.contains(r.userId) ? 1 : 0));
        ApiServer.route("v1/group/join", true, r -> {
            Group g = group(r.longParam("group_id"));
            synchronized (GROUPS) {
                if (g.creator == 0) g.creator = r.userId;
                return value(g.members.add(r.userId));
            }
        });
        ApiServer.route("v1/group/quit", true, r -> {
            Group g = group(r.longParam("group_id"));
            synchronized (GROUPS) {
                return value(g.members.remove(r.userId));
            }
        });
        ApiServer.route("v1/group/members", true, r -> {
            Group g = group(r.longParam("group_id"));
            List<Object> members = new ArrayList<>();
            synchronized (GROUPS) {
                for (long uid : g.members) {
                    Map<String, Object> member = new LinkedHashMap<>();
                    member.put("member_type", uid == g.creator ? 1 : 0);
                    member.put("member", AccountEndpoints.user(store.account(uid), r.userId));
                    members.add(member);
                }
            }
            return from(members, r);
        });
        ApiServer.route("v1/group/topics/list", true, r -> {
            long groupId = group(r.longParam("group_id")).id;
            return topicsWhere(store, r.userId, t -> t.groupId == groupId);
        });
        ApiServer.route("v1/group/topic/hotList", true, r -> topicsWhere(store, r.userId, t -> true));
        ApiServer.route("v1/group/topics/sponsor", true, r -> from(topicsWhere(store, r.userId, t -> t.creator == r.userId), r));
        ApiServer.route("v1/group/topics/participation", true, r -> from(topicsWhere(store, r.userId, t -> {
            if (t.choices.containsKey(r.userId)) return true;
            for (long c : t.comments) if (((Number) COMMENTS.get(c).get("author_id")).longValue() == r.userId) return true;
            return false;
        }), r));
        ApiServer.route("v1/group/topics/publish", true, r -> publish(store, r.userId, r.param("topic_posted")));
        ApiServer.route("v1/group/topics/comments", true, r -> {
            Topic t = topic(r.longParam("topic_id"));
            List<Object> hot = new ArrayList<>();
            synchronized (GROUPS) {
                for (long c : t.comments) {
                    if (!COMMENT_LIKES.getOrDefault(c, Set.of()).isEmpty() && hot.size() < 3) hot.add(comment(store, r.userId, c));
                }
            }
            return hot;
        });
        ApiServer.route("v1/group/topics/comments/locate", true, r -> {
            Topic t = topic(r.longParam("topic_id"));
            List<Object> list = new ArrayList<>();
            synchronized (GROUPS) {
                for (long c : t.comments) {
                    if (((Number) COMMENTS.get(c).get("belong_comment_id")).longValue() == 0) list.add(comment(store, r.userId, c));
                }
            }
            return list;
        });
        ApiServer.route("v1/group/topics/comment", true, r -> postComment(store, r.userId, r.param("comment")));
        ApiServer.route("v1/group/topic/like", true, r -> {
            Topic t = topic(r.longParam("topicId"));
            synchronized (GROUPS) {
                if (r.longParam("like") == 1) t.likes.add(r.userId); else t.likes.remove(r.userId);
                return likeStatus(t.likes, r.userId);
            }
        });
        ApiServer.route("v1/group/topic/comment/like", true, r -> {
            long id = r.longParam("comment_id");
            synchronized (GROUPS) {
                if (!COMMENTS.containsKey(id)) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no comment " + id, "评论不存在");
                Set<Long> likes = COMMENT_LIKES.computeIfAbsent(id, k -> new LinkedHashSet<>());
                if (!likes.add(r.userId)) likes.remove(r.userId);
                return likeStatus(likes, r.userId);
            }
        });
        ApiServer.route("v1/group/topics/vote", true, r -> {
            Topic t = topic(r.longParam("topic_id"));
            int index = (int) r.longParam("index");
            synchronized (GROUPS) {
                if (t.choices.containsKey(r.userId)) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "voted already", "你已经投过票了");
                if (index < 0 || index >= t.votes.size()) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "bad option", "选项不存在");
                t.choices.put(r.userId, index);
                return voteCounts(t);
            }
        });
        ApiServer.route("v1/group/topics/vote/cancel", true, r -> {
            Topic t = topic(r.longParam("topicID"));
            synchronized (GROUPS) {
                t.choices.remove(r.userId);
                return voteCounts(t);
            }
        });
    }

    static Topic topic(long id) throws ApiError {
        synchronized (GROUPS) {
            Topic t = TOPICS.get(id);
            if (t == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no topic " + id, "话题不存在");
            return t;
        }
    }

    private static int[] voteCounts(Topic t) {
        int[] counts = new int[t.votes.size()];
        for (int choice : t.choices.values()) counts[choice]++;
        return counts;
    }

    /** The app's TopicDetailsResponse. */
    private static Object detail(Store store, long viewer, long id) throws ApiError {
        Topic t = topic(id);
        synchronized (GROUPS) {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("txt", t.content);
            content.put("pics", t.pics);
            if (!t.votes.isEmpty()) {
                int[] counts = voteCounts(t);
                List<Object> options = new ArrayList<>();
                for (Map<String, Object> o : t.votes) {
                    Map<String, Object> option = new LinkedHashMap<>(o);
                    option.put("count", counts[(Integer) o.get("index")]);
                    options.add(option);
                }
                Map<String, Object> vote = new LinkedHashMap<>();
                vote.put("my_choice", t.choices.getOrDefault(viewer, -1));
                vote.put("options", options);
                vote.put("all_choice", t.choices.size());
                content.put("vote", vote);
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("topic_basic_info", topic(store, viewer, t));
            json.put("topic_content", content);
            json.put("isJoined", GROUPS.get(t.groupId).members.contains(viewer) ? 1 : 0);
            return json;
        }
    }

    /** comment is the app's GroupTopicComment(Request) or GroupTopicCommentToUser(Request) as JSON. */
    private static Object postComment(Store store, long uid, String posted) throws ApiError {
        Map<String, Object> p = GSON.fromJson(posted, new TypeToken<Map<String, Object>>() { }.getType());
        Topic t = topic(((Number) p.get("topic_id")).longValue());
        String text = p.get("text") == null ? "" : p.get("text").toString().trim();
        if (text.isEmpty() && !(p.get("pics") instanceof List && !((List<?>) p.get("pics")).isEmpty())) {
            throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "empty comment", "评论不能为空");
        }
        long belong = p.get("belongToCommentID") == null ? 0 : ((Number) p.get("belongToCommentID")).longValue();
        Object replyTo = p.get("replyedToUserID");
        Map<String, Object> c = new LinkedHashMap<>();
        synchronized (GROUPS) {
            if (!GROUPS.get(t.groupId).members.contains(uid)) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "not a member", "加入小组后才能评论");
            if (belong != 0 && !t.comments.contains(belong)) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no comment " + belong, "评论不存在");
            long id = store.newId();
            c.put("id", id);
            c.put("topic_id", t.id);
            c.put("belong_comment_id", belong);
            c.put("comment_level", belong == 0 ? 1 : 2);
            c.put("created_at", System.currentTimeMillis());
            c.put("text", text);
            c.put("pics", p.get("pics"));
            c.put("type", p.get("commentType") == null ? 0 : ((Number) p.get("commentType")).intValue());
            c.put("author_id", uid);
            c.put("reply_to", replyTo instanceof Number && ((Number) replyTo).longValue() != 0 ? ((Number) replyTo).longValue() : 0L);
            COMMENTS.put(id, c);
            t.comments.add(id);
            t.lastReply = System.currentTimeMillis();
            return comment(store, uid, id);
        }
    }

    /** The app's Comment; a top-level one carries its replies. */
    private static Map<String, Object> comment(Store store, long viewer, long id) {
        Map<String, Object> c = COMMENTS.get(id);
        Map<String, Object> json = new LinkedHashMap<>(c);
        json.remove("reply_to");
        long replyTo = ((Number) c.get("reply_to")).longValue();
        json.put("user_info", AccountEndpoints.user(store.account(((Number) c.get("author_id")).longValue()), viewer));
        json.put("reply_to_user_info", replyTo == 0 ? null : AccountEndpoints.user(store.account(replyTo), viewer));
        json.put("like_status", likeStatus(COMMENT_LIKES.getOrDefault(id, Set.of()), viewer));
        json.put("author_id", TOPICS.get(((Number) c.get("topic_id")).longValue()).creator);
        if (((Number) c.get("belong_comment_id")).longValue() == 0) {
            List<Object> replies = new ArrayList<>();
            for (Map<String, Object> other : COMMENTS.values()) {
                if (((Number) other.get("belong_comment_id")).longValue() == id) replies.add(comment(store, viewer, ((Number) other.get("id")).longValue()));
            }
            json.put("sub_comment", replies);
        }
        return json;
    }

    /** The items after the "offset" already shown (the app pages these lists by its item count). */
    private static List<Object> from(List<Object> all, ApiRequest r) throws ApiError {
        int offset = r.optParam("offset") == null ? 0 : (int) r.longParam("offset");
        return offset >= all.size() ? new ArrayList<>() : all.subList(offset, all.size());
    }

    private static void seed(Store store, String name, String title, String desc, int type) {
        Group g = new Group();
        g.id = store.newId();
        g.name = name;
        g.title = title;
        g.desc = desc;
        g.type = type;
        GROUPS.put(g.id, g);
    }

    private static Map<String, Object> value(Object value) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("val", value);
        return result;
    }

    static Group group(long id) throws ApiError {
        synchronized (GROUPS) {
            Group g = GROUPS.get(id);
            if (g == null) throw new ApiError(ApiServer.CODE_NOT_FOUND, "no group " + id, "小组不存在");
            return g;
        }
    }

    private static List<Object> groupsOf(Store store, long viewer, Iterable<Group> groups) {
        List<Object> list = new ArrayList<>();
        synchronized (GROUPS) {
            for (Group g : groups) list.add(group(store, viewer, g));
        }
        return list;
    }

    /** The app's TopicGroup; relation_ship 1 when the viewer is a member. */
    private static Map<String, Object> group(Store store, long viewer, Group g) {
        Map<String, Object> json = new LinkedHashMap<>();
        synchronized (GROUPS) {
            int topics = 0;
            for (Topic t : TOPICS.values()) if (t.groupId == g.id) topics++;
            json.put("id", g.id);
            json.put("group_name", g.name);
            json.put("group_title", g.title);
            json.put("desc", g.desc);
            json.put("group_type", g.type);
            json.put("member_count", g.members.size());
            json.put("member_avatars", new String[0]);
            json.put("relation_ship", g.members.contains(viewer) ? 1 : 0);
            json.put("topic_count", topics);
            json.put("groupBannerUrl", PublishEndpoints.storePicture("oss/group/" + g.id + ".png",
                    java.awt.Color.HSBtoRGB(g.id * 0.618f % 1, 0.7f, 0.6f) & 0xffffff, "Group " + g.id));
        }
        return json;
    }

    interface TopicFilter {
        boolean accept(Topic topic);
    }

    private static List<Object> topicsWhere(Store store, long viewer, TopicFilter filter) {
        List<Object> list = new ArrayList<>();
        synchronized (GROUPS) {
            List<Topic> all = new ArrayList<>(TOPICS.values());
            java.util.Collections.reverse(all);
            for (Topic t : all) if (filter.accept(t)) list.add(topic(store, viewer, t));
        }
        return list;
    }

    /** The app's TopicInfo. */
    private static Map<String, Object> topic(Store store, long viewer, Topic t) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", t.id);
        json.put("title", t.title);
        json.put("topic_type", t.type);
        json.put("belong_group", group(store, viewer, GROUPS.get(t.groupId)));
        json.put("creator", AccountEndpoints.user(store.account(t.creator), viewer));
        json.put("comment_count", t.comments.size());
        json.put("reply_count", t.comments.size());
        json.put("reply_count_str", String.valueOf(t.comments.size()));
        json.put("pub_time", t.pubTime);
        json.put("last_reply", t.lastReply);
        json.put("like_status", likeStatus(t.likes, viewer));
        return json;
    }

    private static Map<String, Object> likeStatus(Set<Long> likes, long viewer) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("like_count", likes.size());
        json.put("like_status", likes.contains(viewer) ? 1 : 0);
        return json;
    }

    /** topic_posted is the app's GroupTopicCreatePublish as JSON. */
    private static Object publish(Store store, long uid, String posted) throws ApiError {
        Map<String, Object> p = GSON.fromJson(posted, new TypeToken<Map<String, Object>>() { }.getType());
        Group g = group(Long.parseLong(String.valueOf(p.get("group_id"))));
        String title = p.get("topic_title") == null ? "" : p.get("topic_title").toString().trim();
        if (title.isEmpty()) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "empty title", "标题不能为空");
        Topic t = new Topic();
        t.id = store.newId();
        t.groupId = g.id;
        t.creator = uid;
        t.title = title;
        t.content = p.get("topic_content") == null ? "" : p.get("topic_content").toString();
        t.type = ((Number) p.get("topic_type")).intValue();
        t.pubTime = t.lastReply = System.currentTimeMillis();
        if (p.get("pics") instanceof List) {
            // The pictures come as the keys they were put under in the object store; the topic keeps their URLs.
            for (Object o : (List<?>) p.get("pics")) {
                Map<String, Object> pic = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) pic.put((String) e.getKey(), PublishEndpoints.objectUrl((String) e.getValue()));
                t.pics.add(pic);
            }
        }
        if (p.get("votes") instanceof List) {
            for (Object o : (List<?>) p.get("votes")) {
                @SuppressWarnings("unchecked") Map<String, Object> option = new LinkedHashMap<>((Map<String, Object>) o);
                option.put("index", ((Number) option.get("index")).intValue());
                option.put("count", 0);
                t.votes.add(option);
            }
        }
        synchronized (GROUPS) {
            TOPICS.put(t.id, t);
        }
        ApiServer.route("v1/group/topics/detail/" + t.id, true, r -> detail(store, r.userId, t.id));
        return value(String.valueOf(t.id));
    }
}
