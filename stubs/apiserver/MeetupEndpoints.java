package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.LocalIMServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: meet-ups (posts whose show.type is "activity", kept in Store.feeds like every
 * post). v1/gener/poi/update keeps the city the client reports; the meet-up list gives the meet-ups in that city
 * (localType 1) or elsewhere (localType 2), newest first, paged by pageNum/pageSize. Joining adds the user to the
 * meet-up's members; a past meet-up (its day's period is over), a full one (the author has accepted a member) or
 * one's own are refused. A join is passed on to the author through the IM server stand-in as the joiner's meet-up
 * card (the app's custom attachment type 9, CustomMeetupJoin, carrying the joiner's text). A meet-up is sent with
 * the viewer's showStatus (the app's MeetStatusEnum), from what is stored: see showStatus; a join answers the
 * joiner's new status.
 */
public final class MeetupEndpoints {
    /** user id -> the city of the place the client last reported. */
    private static final Map<Long, String> cities = new LinkedHashMap<>();

    private MeetupEndpoints() {
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/gener/poi/update", true, r -> {
            JsonObject poi = JsonParser.parseString(r.param("poi")).getAsJsonObject();
            synchronized (MeetupEndpoints.class) {
                cities.put(r.userId, poi.has("poiCity") && !poi.get("poiCity").isJsonNull() ? poi.get("poiCity").getAsString() : "");
            }
            return "";
        });
        ApiServer.route("v1/meetup/activity/list", true, r -> {
            boolean sameCity = Integer.parseInt(r.param("localType")) == 1;
            int page = Integer.parseInt(r.param("pageNum"));
            int size = Integer.parseInt(r.param("pageSize"));
            String city;
            synchronized (MeetupEndpoints.class) {
                city = cities.getOrDefault(r.userId, "");
            }
            List<Object> all = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> feed : store.feeds.values()) {
                    Map<String, Object> info = activity(feed);
                    if (info == null) continue;
                    Object position = info.get("position");
                    Object feedCity = position instanceof Map ? ((Map<?, ?>) position).get("poiCity") : null;
                    if (city.equals(feedCity) == sameCity) all.add(0, FeedEndpoints.feed(store, feed, r.userId));
                }
            }
            int from = Math.min(page * size, all.size());
            int to = Math.min(from + size, all.size());
            return new ArrayList<>(all.subList(from, to));
        });
        ApiServer.route("v1/meetup/activity/join", true, r -> join(r.userId, r.longParam("activityId"), r.optParam("text")));
        ApiServer.route("v1/meetup/activity/accept", true, r -> {
            long activityId = r.longParam("activityId");
            long accepted = r.longParam("acceptUserId");
            synchronized (store) {
                Map<String, Object> feed = byActivity(store, activityId);
                if (((Number) ((Map<?, ?>) feed.get("feed")).get("user_id")).longValue() != r.userId) {
                    throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "not the author", "只有发起人可以接受");
                }
                Map<String, Object> info = activity(feed);
                if (!isMember(info, accepted)) throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "not a member", "对方未报名");
                info.put("acceptMemberId", accepted);
                // 1: the meet-up detail reads the answer as a number (FeedApi), the chat as a boolean (MeetupAcceptApi).
                return 1;
            }
        });
    }

    /** What the join endpoint does for the user (also how a test has a second account join). */
    @SuppressWarnings("unchecked")
    public static Object join(long userId, long activityId, String text) throws ApiError {
        Store store = ApiServer.store();
        synchronized (store) {
            Map<String, Object> feed = byActivity(store, activityId);
            Map<String, Object> info = activity(feed);
            long authorId = ((Number) ((Map<?, ?>) feed.get("feed")).get("user_id")).longValue();
            if (authorId == userId) {
                throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "own meet-up", "不能参加自己发布的活动");
            }
            if (over(info)) {
                throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "meet-up is over", "活动已结束");
            }
            if (info.get("acceptMemberId") != null) {
                throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "meet-up is full", "活动人数已满");
            }
            if (isMember(info, userId)) return showStatus(info, authorId, userId);
            List<Object> members = members(info);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", userId);
            user.put("userDetail", AccountEndpoints.user(store.account(userId), userId));
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("simpleUser", user);
            members.add(member);
            info.put("memberCount", members.size());
            Map<String, Object> card = new LinkedHashMap<>();
            Map<String, Object> feedInfo = (Map<String, Object>) feed.get("feed");
            Store.Account author = store.account(authorId);
            card.put("activityTime", info.get("activityTime"));
            card.put("freeTimeType", info.get("freeTimeType"));
            card.put("position", info.get("position"));
            card.put("authorId", authorId);
            card.put("publisherName", author == null ? null : author.name);
            card.put("activityId", activityId);
            card.put("feedId", feedInfo.get("id"));
            card.put("activityTitle", info.get("title"));
            card.put("text", text);
            card.put("textBackground", ((Map<?, ?>) feedInfo.get("show")).get("text_background"));
            String content = new Gson().toJson(Map.of("type", 9, "joinActivityMessageContent", card));
            LocalIMServer.get().sendAs(String.valueOf(userId), MessageBuilder.createCustomMessage(
                    String.valueOf(authorId), SessionTypeEnum.P2P, new CustomMsgAttachment(9, content)));
            return showStatus(info, authorId, userId);
        }
    }

    /**
     * The meet-up's status for the viewer (the app's MeetStatusEnum code). The author: 1103 once a member is accepted;
     * before the time 1101 with no member, 1102 with members; after it 1107 with no member, 1105 with members none
     * accepted. Anyone else: 1203 when accepted, 1207 when another is; else before the time 1202 as a member, 1201
     * not; after it 1205 as a member, 1209 not.
     */
    static int showStatus(Map<String, Object> info, long authorId, long viewerId) {
        boolean over = over(info);
        Object accepted = info.get("acceptMemberId");
        if (authorId == viewerId) {
            boolean applied = !members(info).isEmpty();
            return accepted != null ? 1103 : over ? (applied ? 1105 : 1107) : applied ? 1102 : 1101;
        }
        if (accepted != null) return ((Number) accepted).longValue() == viewerId ? 1203 : 1207;
        boolean member = isMember(info, viewerId);
        return over ? (member ? 1205 : 1209) : member ? 1202 : 1201;
    }

    /**
     * Whether the meet-up's time is past: activityTime names its day and freeTimeType its period, which ends (as the
     * app's SelectDate offers periods) at 12:00 for 3001, 14:00 for 3002, 18:00 for 3003, else at the day's end.
     */
    private static boolean over(Map<String, Object> info) {
        Object time = info.get("activityTime");
        if (!(time instanceof Number)) return false;
        int period = info.get("freeTimeType") instanceof Number ? ((Number) info.get("freeTimeType")).intValue() : 0;
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(((Number) time).longValue());
        end.set(Calendar.HOUR_OF_DAY, period == 3001 ? 12 : period == 3002 ? 14 : period == 3003 ? 18 : 24);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        return end.getTimeInMillis() <= System.currentTimeMillis();
    }

    /** The show.activityInfo map of a stored post, or null when the post is no meet-up. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> activity(Map<String, Object> feed) {
        Object info = feed == null ? null : feed.get("feed");
        Object show = info instanceof Map ? ((Map<?, ?>) info).get("show") : null;
        if (!(show instanceof Map) || !"activity".equals(((Map<?, ?>) show).get("type"))) return null;
        Object activity = ((Map<?, ?>) show).get("activityInfo");
        return activity instanceof Map ? (Map<String, Object>) activity : null;
    }

    private static Map<String, Object> byActivity(Store store, long activityId) throws ApiError {
        for (Map<String, Object> feed : store.feeds.values()) {
            Map<String, Object> info = activity(feed);
            if (info != null && info.get("activityId") instanceof Number && ((Number) info.get("activityId")).longValue() == activityId) {
                return feed;
            }
        }
        throw new ApiError(ApiServer.CODE_NOT_FOUND, "no meet-up " + activityId, "活动不存在");
    }

    /** The user id of a MeetMemberUserResponse map ({"simpleUser":{"userId":...}}). */
    private static long memberId(Object member) {
        Object user = ((Map<?, ?>) member).get("simpleUser");
        Object id = user instanceof Map ? ((Map<?, ?>) user).get("userId") : null;
        return id instanceof Number ? ((Number) id).longValue() : 0;
    }

    /** Whether the user is among the meet-up's members. */
    private static boolean isMember(Map<String, Object> info, long userId) {
        for (Object m : members(info)) {
            if (memberId(m) == userId) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> members(Map<String, Object> info) {
        Object members = info.get("members");
        if (!(members instanceof List)) {
            members = new ArrayList<>();
            info.put("members", members);
        }
        return (List<Object>) members;
    }
}
