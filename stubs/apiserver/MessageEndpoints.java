package apiserver;

import com.netease.nimlib.sdk.LocalIMServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in: messages (api.ImApi). The notification list (v1/im/notification) answers the
 * viewer's followers (Store.following) as follow notifications (action_type 0), newest follower first, a page of
 * {@link #PAGE} after the notification id the app last saw (notifyID, 0 for the first page). A greeting to someone
 * who is not yet a chat partner (v1/im/hello) is recorded and sent on the sender's behalf through the IM server
 * stand-in; an empty text is refused. Notifications the list has handed to the user count as read; the remote
 * config (v1/gener/remote) carries the unread count and the newest unread one ({@link #notificationBadge}).
 */
final class MessageEndpoints {
    static final int PAGE = 20;
    /** Greetings as sent: sender id -> texts, in order. */
    static final Map<Long, List<String>> GREETINGS = new LinkedHashMap<>();
    /** Notification ids each user has been given by the list. */
    private static final Map<Long, Set<Long>> SEEN = new LinkedHashMap<>();

    private MessageEndpoints() {
    }

    /** The remote config's notification fields: the unread count and the newest unread notification. */
    static Map<String, Object> notificationBadge(long userId) {
        Store store = ApiServer.store();
        List<Long> unread = new ArrayList<>();
        synchronized (store) {
            store.following.forEach((uid, followed) -> {
                if (followed.contains(userId)) unread.add(uid);
            });
        }
        synchronized (SEEN) {
            unread.removeAll(SEEN.getOrDefault(userId, Set.of()));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("unread_notification_count", unread.size());
        Store.Account last = unread.isEmpty() ? null : store.account(java.util.Collections.max(unread));
        if (last != null) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("type", 0);
            n.put("sendTime", last.registerTime);
            n.put("content", last.name + " 关注了你");
            result.put("last_notification", n);
        }
        return result;
    }

    static void register() {
        Store store = ApiServer.store();
        ApiServer.route("v1/im/notification", true, r -> {
            String after = r.optParam("notifyID");
            long before = after == null || after.isEmpty() ? 0 : Long.parseLong(after);
            List<Long> followers = new ArrayList<>();
            synchronized (store) {
                store.following.forEach((uid, followed) -> {
                    if (followed.contains(r.userId) && (before == 0 || uid < before)) followers.add(uid);
                });
            }
            followers.sort((a, b) -> Long.compare(b, a));
            List<Object> page = new ArrayList<>();
            for (long uid : followers.subList(0, Math.min(PAGE, followers.size()))) {
                Store.Account follower = store.account(uid);
                if (follower == null) continue;
                synchronized (SEEN) {
                    SEEN.computeIfAbsent(r.userId, k -> new HashSet<>()).add(uid);
                }
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("notification_id", uid);
                n.put("action_type", 0);
                n.put("action_time", follower.registerTime);
                n.put("user_info", AccountEndpoints.user(follower, r.userId));
                page.add(n);
            }
            return page;
        });
        ApiServer.route("v1/im/hello", true, r -> {
            long friend = r.longParam("friendID");
            String text = r.optParam("text");
            if (text == null || text.trim().isEmpty()) {
                throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "empty text", "消息不能为空");
            }
            synchronized (GREETINGS) {
                GREETINGS.computeIfAbsent(r.userId, k -> new ArrayList<>()).add(text);
            }
            LocalIMServer.get().sendAs(String.valueOf(r.userId),
                    MessageBuilder.createTextMessage(String.valueOf(friend), SessionTypeEnum.P2P, text));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("act", 0);
            result.put("obj", "");
            return result;
        });
    }
}
