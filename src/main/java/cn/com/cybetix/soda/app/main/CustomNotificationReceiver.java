/*
 * Turns instant-messaging custom notifications into Android system notifications. onReceive
 * accepts one broadcast action and hands the message to dispatch. dispatch reads the numeric
 * soda_n_type from the push payload, routes to a handler for that category and also logs the
 * message. Each handler reads text and count from the payload, creates its channel, and builds the
 * notification with newBuilder and fillNotification. It then attaches a MainActivity intent and
 * posts the notification, most of them with a group summary first. Posted ids come from a counter
 * kept in SharedPreferences, while group summaries use fixed ids 1 to 5, which
 * cancelAllNotifications clears along with everything else.
 */
package cn.com.cybetix.soda.app.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.analytics.TrackEvents;
import cn.com.cybetix.soda.app.utils.Utils;
import app.util.StringUtils;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.gson.GsonProvider;
import cn.com.cybetix.soda.app.utils.LogUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered as a broadcast receiver; every other member is static, so dispatch can also be called
 * without an instance.
 */
public class CustomNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Lets the analytics SDK record the broadcast before any handling; it runs for every
        // action, not only the one matched below.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Only this action is handled; the message arrives as a serialized CustomNotification
        // under the NIM broadcast extra.
        if ("cn.com.cybetix.soda.ACTION.RECEIVE_CUSTOM_NOTIFICATION".equals(intent.getAction())) {
            dispatch(context, (CustomNotification) intent.getSerializableExtra("com.netease.nim.EXTRA.BROADCAST_MSG"));
        }
    }

    /**
     * Routes by soda_n_type. For example, type 17 goes to onRelationNotification, 5 to
     * onFeedNotification and 62 to onQuestionNotification. An unlisted type such as 42 goes to
     * onIgnoredNotification, with count defaulting to 0 when the payload holds no Integer count.
     */
    public static void dispatch(Context context, CustomNotification notification){
        // Messages from session 101 are only logged and never shown; this check comes before the
        // payload is read, so such a message needs no payload.
        if ("101".equals(notification.getSessionId())) {
            logNotification(notification);
            return;
        }

        Map<String, Object> payload = notification.getPushPayload();
        // The payload must hold an Integer under "soda_n_type". A missing payload or key, or
        // another type, is only logged.
        if (null == payload || !(payload.get("soda_n_type") instanceof Integer)) {
            logNotification(notification);
            return;
        }
        // The unboxing cannot throw here, because the check above guarantees a non-null Integer.
        int type = (int) payload.get("soda_n_type");
        switch (type){
            //关系
            case 0:
            case 16:
            case 17:
                onRelationNotification(context, notification);
                break;

            //帖子
            case 18:
                onFeedPostNotification(context, notification);
                break;

            //讨论组
            case 3:
            case 4:
            case 6:
            case 7:
            case 9:
                onGroupNotification(context, notification);
                break;

            //帖子
            case 5:
                onFeedNotification(context, notification);
                break;
            case 1:
            case 2:
            case 8:
                onFeedTypedNotification(context, notification);
                break;

            case 51:
                onStoryNotification(context, notification);
                break;

            case 19:
                onStoryReplyNotification(context, notification);
                break;

            //系统
            case 11:
            case 13:
                onSystemNotification(context, notification);
                break;
            case 100:
            case 101:
                onSystemTextNotification(context, notification);
                break;
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
                onQuestionNotification(context, notification);
                break;
            default:
                // count falls back to 0 when missing or not an Integer, but the text cast still
                // expects a String or null.
                onIgnoredNotification(context, (String) payload.get("text"), payload.get("count") instanceof Integer ? (Integer) payload.get("count") : 0, type);
                break;
        }

        //日志
        logNotification(notification);
    }

    private static void onIgnoredNotification(Context context, String content, int count, int type) {
    }

    /**
     * Channels exist only on API 26 and up, so older versions skip this and the builder ignores
     * the channel id there. Handlers call this before every post; registering an id that already
     * exists does not add a second channel.
     */
    private static void createChannel(Context context, String id, String name) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Shared base for every child notification: dismissed on tap, the app's status-bar icon, and
     * the system default sound, vibration and lights.
     */
    private static NotificationCompat.Builder newBuilder(Context context, String channelId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.ic_notification_bar);
        builder.setDefaults(Notification.DEFAULT_ALL);
        return builder;
    }

    /**
     * Handles relation types 0, 16 and 17. It posts only when both the NIM APNs text and the
     * payload text (or content as fallback) are non-empty. A missing count, or a value of the
     * wrong type, throws during the casts, and the catch drops the message without any
     * notification.
     */
    private static void onRelationNotification(Context context, CustomNotification notification) {
        Map<String, Object> payload = notification.getPushPayload();
        try {
            int type = (int) payload.get("soda_n_type");
            String text = (String) payload.get("text");
            if (StringUtils.isEmpty(text)) {
                text = (String) payload.get("content");
            }
            int count = (int) payload.get("count");
            if (!StringUtils.isEmpty(notification.getApnsText()) && !StringUtils.isEmpty(text)) {
                createChannel(context, "cn.com.cybetix.soda.RELATION", "关注通知");
                NotificationCompat.Builder nc = newBuilder(context, "cn.com.cybetix.soda.RELATION");
                nc.setGroup("relation");

                fillNotification(context, nc, count, "新消息", text, null);

                // Tapping opens MainActivity with which set to 2 and the type kept for tracking; a
                // fresh ExtrasBuilder is made for each notification.
                MainActivity.ExtrasBuilder extrasBuilder = new MainActivity.ExtrasBuilder();
                extrasBuilder.which = 2;
                extrasBuilder.trackNotificationType = type;
                setContentIntent(context, nc, MainActivity.Companion.createIntent(context, extrasBuilder.build()));

                // applyDefaults snapshots the builder as its public version, so it has to run
                // after content and intent are set.
                applyDefaults(nc);
                // Must come before postNotification: it switches this builder to
                // GROUP_ALERT_SUMMARY, which only reaches the child if set before build.
                showSummaryNotification(context, 1, "cn.com.cybetix.soda.RELATION", "relation", nc);

                postNotification(context, nc);
            }
            onIgnoredNotification(context, "新消息", count, type);
        } catch (Exception ignore) {
        }
    }

    /**
     * Handles story reply type 19 the same way as onStoryNotification, except that the payload's
     * goto_action, when it is a String, is passed to MainActivity as routeAction.
     */
    private static void onStoryReplyNotification(Context context, CustomNotification notification) {
        try {
            Map<String, Object> payload = notification.getPushPayload();
            int type = (int) payload.get("soda_n_type");
            String text = (String) payload.get("text");
            if (StringUtils.isEmpty(text)) {
                text = (String) payload.get("content");
            }
            int count = (int) payload.get("count");

            Object goto_action = payload.get("goto_action");
            String gotoAction = null;
            if (goto_action instanceof String) {
                gotoAction = (String) goto_action;
            }

            if (!StringUtils.isEmpty(notification.getApnsText()) && !StringUtils.isEmpty(text)) {
                createChannel(context, "cn.com.cybetix.soda.STORY", "story通知");
                NotificationCompat.Builder nc = newBuilder(context, "cn.com.cybetix.soda.STORY");
                nc.setGroup("story");

                fillNotification(context, nc, count, "新消息", text, null);

                MainActivity.ExtrasBuilder extrasBuilder = new MainActivity.ExtrasBuilder();
                extrasBuilder.which = 2;
                extrasBuilder.trackNotificationType = type;
                extrasBuilder.routeAction = gotoAction;
                setContentIntent(context, nc, MainActivity.Companion.createIntent(context, extrasBuilder.build()));

                applyDefaults(nc);
                showSummaryNotification(context, 4, "cn.com.cybetix.soda.STORY", "story", nc);
                postNotification(context, nc);
            }
            onIgnoredNotification(context, "新消息", count, type);
        } catch (Exception ignore) {
        }
    }

    /**
     * Handles system text types 100 and 101 on the shared system channel, with no group and no
     * summary and the launcher icon as large icon. Delivery is tracked with st_id, which is 0 when
     * absent or not an Integer, only after postNotification returns.
     */
    private static void onSystemTextNotification(Context context, CustomNotification notification) {
        try {
            Map<String, Object> payload = notification.getPushPayload();
            int type = (int) payload.get("soda_n_type");
            int stId = 0;
            if (payload.get("st_id") instanceof Integer) {
                stId = (int) payload.get("st_id");
            }
            String text = (String) payload.get("text");
            if (StringUtils.isEmpty(text)) {
                text = (String) payload.get("content");
            }
            int count = (int) payload.get("count");

            Object goto_action = payload.get("goto_action");
            String gotoAction = null;
            if (goto_action instanceof String) {
                gotoAction = (String) goto_action;
            }

            if (!StringUtils.isEmpty(notification.getApnsText()) && !StringUtils.isEmpty(text)) {
                createChannel(context, "cn.com.cybetix.soda.SYSTEM_MESSAGE", "其他通知");
                NotificationCompat.Builder nc = newBuilder(context, "cn.com.cybetix.soda.SYSTEM_MESSAGE");
                // decodeResource can return null; fillNotification then leaves the large icon
                // unset.
                fillNotification(context, nc, count, "新消息", text, new BitmapHolder(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)));

                MainActivity.ExtrasBuilder extrasBuilder = new MainActivity.ExtrasBuilder();
                extrasBuilder.trackNotificationType = type;
                extrasBuilder.which = 0;
                extrasBuilder.routeAction = gotoAction;
                setContentIntent(context, nc, MainActivity.Companion.createIntent(context, extrasBuilder.build()));

                applyDefaults(nc);
                postNotification(context, nc);

                TrackEvents.INSTANCE.trackDeliveredRemoteNotify(stId, type);
            }
            onIgnoredNotification(context, "新消息", count, type);
        } catch (Exception ignore) {
        }
    }

    /**
     * Handles system types 11 and 13. Unlike the other handlers, it posts without checking the
     * APNs text or body, and takes title and body from alertTitle and alertBody. fillNotification
     * skips either one when empty. st_id is also put into the extras, and which is not set.
     */
    private static void onSystemNotification(Context context, CustomNotification notification) {
        try {
            Map<String, Object> payload = notification.getPushPayload();
            int type = (int) payload.get("soda_n_type");
            int stId = 0;
            if (payload.get("st_id") instanceof Integer) {
                stId = (int) payload.get("st_id");
            }
            String alertTitle = (String) payload.get("alertTitle");
            String alertBody = (String) payload.get("alertBody");
            int count = (int) payload.get("count");

            Object goto_action = payload.get("goto_action");
            String gotoAction = null;
            if (goto_action instanceof String) {
                gotoAction = (String) goto_action;
            }

            createChannel(context, "cn.com.cybetix.soda.SYSTEM_MESSAGE", "其他通知");
            NotificationCompat.Builder nc = newBuilder(context, "cn.com.cybetix.soda.SYSTEM_MESSAGE");
            fillNotification(context, nc, count, alertTitle, alertBody, new BitmapHolder(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)));

            MainActivity.ExtrasBuilder extrasBuilder = new MainActivity.ExtrasBuilder();
            extrasBuilder.trackNotificationType = type;
            extrasBuilder.stid = stId;
            extrasBuilder.routeAction = gotoAction;
            setContentIntent(context, nc, MainActivity.Companion.createIntent(context, extrasBuilder.build()));

            applyDefaults(nc);
            postNotification(context, nc);
            TrackEvents.INSTANCE.trackDeliveredRemoteNotify(stId, type);
        } catch (Exception ignore) {
        }
    }

    /**
     * Handles feed post type 18 like onFeedNotification, but with which set to 0 and goto_action
     * forwarded as routeAction. It does not call applyDefaults, so no public version or
     * high-priority flag is set.
     */
    private static void onFeedPostNotification(Context context, CustomNotification notification) {
        Map<String, Object> payload = notification.getPushPayload();
        try {
            int type = (int) payload.get("soda_n_type");
            String text = (String) payload.get("text");
            if (StringUtils.isEmpty(text)) {
                text = (String) payload.get("content");
            }
            int count = (int) payload.get("count");
            Object goto_action = payload.get("goto_action");
            String gotoAction = null;
            if (goto_action instanceof String) {
                gotoAction = (String) goto_action;
            }
            if (!StringUtils.isEmpty(notification.getApnsText()) && !StringUtils.isEmpty(text)) {
                createChannel(context, "cn.com.cybetix.soda.FEED", "帖子通知");
                NotificationCompat.Builder nc = newBuilder(context, "cn.com.cybetix.soda.FEED");
                nc.setGroup("feed");

                fillNotification(context, nc, count, "新消息", text, null);

                MainActivity.ExtrasBuilder extrasBuilder = new MainActivity.ExtrasBuilder();
                extrasBuilder.which = 0;
                extrasBuilder.trackNotificationType = type;
                extrasBuilder.routeAction = gotoAction;
                setContentIntent(context, nc, MainActivity.Companion.createIntent(context, extrasBuilder.build()));

                showSummaryNotification(context, 2, "cn.com.cybetix.soda.FEED", "feed", nc);
                postNotification(context, nc);
            }
            onIgnoredNotification(context, "新消息", count, type);
        } catch (Exception ignore) {
        }
    }

    /**
     * Handles story type 51, which shares channel, group and summary id 4 with story replies, so
     * both collapse under one summary.
     */
    private static void onStoryNotification(Context context, CustomNotification notification) {
        try {
            Map<String, Object> payload = notification.getPushPayload();
            int type = (int) payload.get("soda_n_type");
            String text = (String) payload.get("text");
            if (StringUtils.isEmpty(text)) {
                text = (String) payload.get("content");
            }
            int count = (int) payload.get("count");

            if (!StringUtils.isEmpty(notification.getApnsText()) && !StringUtils.isEmpty(text)) {
                createChannel(context, "cn.com.cybetix.soda.STORY", "story通知");
                NotificationCompat.Builder nc = newBuilder(context, "cn.com.cybetix.soda.STORY");
                nc.setGroup("story");

                fillNotification(context, nc, count, "新消息", text, null);

                MainActivity.ExtrasBuilder extrasBuilder = new MainActivity.ExtrasBuilder();
                extrasBuilder.which = 2;
                extrasBuilder.trackNotificationType = type;
                setContentIntent(context, nc, MainActivity.Companion.createIntent(context, extrasBuilder.build()));

                applyDefaults(nc);
                showSummaryNotification(context, 4, "cn.com.cybetix.soda.STORY", "story", nc);
                postNotification(context, nc);
            }
            onIgnoredNotification(context, "新消息", count, type);
        } catch (Exception ignore) {
        }
    }

    /**
     * Handles feed type 5, posted in the feed group under summary id 2 without calling
     * applyDefaults.
     */
    private static void onFeedNotification(Context context, CustomNotification notification) {
        Map<String, Object> payload = notification.getPushPayload();
        try {
            int type = (int) payload.get("soda_n_type");
            String text = (String) payload.get("text");
            if (StringUtils.isEmpty(text)) {
                text = (String) payload.get("content");
            }
            int count = (int) payload.get("count");

            if (!StringUtils.isEmpty(notification.getApnsText()) && !StringUtils.isEmpty(text)) {
                createChannel(context, "cn.com.cybetix.soda.FEED", "帖子通知");
                NotificationCompat.Builder nc = newBuilder(context, "cn.com.cybetix.soda.FEED");
                nc.setGroup("feed");

                fillNotification(context, nc, count, "新消息", text, null);

                MainActivity.ExtrasBuilder extrasBuilder = new MainActivity.ExtrasBuilder();
                extrasBuilder.which = 2;
                extrasBuilder.trackNotificationType = type;
                setContentIntent(context, nc, MainActivity.Companion.createIntent(context, extrasBuilder.build()));

                showSummaryNotification(context, 2, "cn.com.cybetix.soda.FEED", "feed", nc);
                postNotification(context, nc);
            }
            onIgnoredNotification(context, "新消息", count, type);
        } catch (Exception ignore) {
        }
    }

    /**
     * Handles feed types 1, 2 and 8 the same as onFeedNotification, except that applyDefaults runs
     * before the summary is posted.
     */
    private static void onFeedTypedNotification(Context context, CustomNotification notification) {
        Map<String, Object> payload = notification.getPushPayload();
        try {
            int type = (int) payload.get("soda_n_type");
            String text = (String) payload.get("text");
            if (StringUtils.isEmpty(text)) {
                text = (String) payload.get("content");
            }
            int count = (int) payload.get("count");

            if (!StringUtils.isEmpty(notification.getApnsText()) && !StringUtils.isEmpty(text)) {
                createChannel(context, "cn.com.cybetix.soda.FEED", "帖子通知");
                NotificationCompat.Builder nc = newBuilder(context, "cn.com.cybetix.soda.FEED");
                nc.setGroup("feed");

                fillNotification(context, nc, count, "新消息", text, null);

                MainActivity.ExtrasBuilder extrasBuilder = new MainActivity.ExtrasBuilder();
                extrasBuilder.which = 2;
                extrasBuilder.trackNotificationType = type;
                setContentIntent(context, nc, MainActivity.Companion.createIntent(context, extrasBuilder.build()));

                applyDefaults(nc);
                showSummaryNotification(context, 2, "cn.com.cybetix.soda.FEED", "feed", nc);
                postNotification(context, nc);
            }
            onIgnoredNotification(context, "新消息", count, type);
        } catch (Exception ignore) {
        }
    }

    /**
     * Handles group types 3, 4, 6, 7 and 9, shown on the group channel under summary id 3.
     */
    private static void onGroupNotification(Context context, CustomNotification notification) {
        Map<String, Object> payload = notification.getPushPayload();
        try {
            int type = (int) payload.get("soda_n_type");
            String text = (String) payload.get("text");
            if (StringUtils.isEmpty(text)) {
                text = (String) payload.get("content");
            }
            int count = (int) payload.get("count");

            if (!StringUtils.isEmpty(notification.getApnsText()) && !StringUtils.isEmpty(text)) {
                createChannel(context, "cn.com.cybetix.soda.GROUP", "讨论组通知");
                NotificationCompat.Builder nc = newBuilder(context, "cn.com.cybetix.soda.GROUP");
                nc.setGroup("group");
                fillNotification(context, nc, count, "新消息", text, null);

                MainActivity.ExtrasBuilder extrasBuilder = new MainActivity.ExtrasBuilder();
                extrasBuilder.which = 2;
                extrasBuilder.trackNotificationType = type;
                setContentIntent(context, nc, MainActivity.Companion.createIntent(context, extrasBuilder.build()));

                applyDefaults(nc);
                showSummaryNotification(context, 3, "cn.com.cybetix.soda.GROUP", "group", nc);
                postNotification(context, nc);
            }
            onIgnoredNotification(context, "新消息", count, type);
        } catch (Exception ignore) {
        }
    }

    /**
     * Handles question types 60 to 66, with goto_action forwarded as routeAction and summary id 5.
     */
    private static void onQuestionNotification(Context context, CustomNotification notification) {
        Map<String, Object> payload = notification.getPushPayload();
        try {
            int type = (int) payload.get("soda_n_type");
            String text = (String) payload.get("text");
            if (StringUtils.isEmpty(text)) {
                text = (String) payload.get("content");
            }
            int count = (int) payload.get("count");
            Object goto_action = payload.get("goto_action");
            String gotoAction = null;
            if (goto_action instanceof String) {
                gotoAction = (String) goto_action;
            }

            if (!StringUtils.isEmpty(notification.getApnsText()) && !StringUtils.isEmpty(text)) {
                createChannel(context, "cn.com.cybetix.soda.QUESTION", "问答通知");
                NotificationCompat.Builder nc = newBuilder(context, "cn.com.cybetix.soda.QUESTION");
                nc.setGroup("question");

                fillNotification(context, nc, count, "新消息", text, null);

                MainActivity.ExtrasBuilder extrasBuilder = new MainActivity.ExtrasBuilder();
                extrasBuilder.which = 2;
                extrasBuilder.trackNotificationType = type;
                extrasBuilder.routeAction = gotoAction;
                setContentIntent(context, nc, MainActivity.Companion.createIntent(context, extrasBuilder.build()));

                applyDefaults(nc);
                showSummaryNotification(context, 5, "cn.com.cybetix.soda.QUESTION", "question", nc);
                postNotification(context, nc);
            }
            onIgnoredNotification(context, "新消息", count, type);
        } catch (Exception ignore) {
        }
    }

    /**
     * Sets the ticker, title, text and an expanded BigTextStyle. The ticker uses
     * notification_bar_title_1 when count is 0, and otherwise notification_bar_title_2 formatted
     * with count, so count 3 fills in 3. An empty title or text is left unset rather than set
     * blank, in both the collapsed and the expanded view.
     */
    private static NotificationCompat.Builder fillNotification(Context context, NotificationCompat.Builder nc, int count, String title, String text, BitmapHolder holder) {
        nc.setTicker(0 == count ? context.getString(R.string.notification_bar_title_1) : context.getString(R.string.notification_bar_title_2, count));
        if (null != holder && null != BitmapHolder.getBitmap(holder)) {
            nc.setLargeIcon(BitmapHolder.getBitmap(holder));
        }
        if (!StringUtils.isEmpty(title)) {
            nc.setContentTitle(title);
        }
        if (!StringUtils.isEmpty(text)) {
            nc.setContentText(text);
        }

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        if (!StringUtils.isEmpty(title)) {
            style.setBigContentTitle(title);
        }
        if (!StringUtils.isEmpty(text)) {
            style.bigText(text);
        }
        nc.setStyle(style);

        return nc;
    }

    /**
     * Each PendingIntent made here uses a time-based request code with FLAG_UPDATE_CURRENT, so
     * notifications keep their own extras even when their intents match by filterEquals.
     */
    private static NotificationCompat.Builder setContentIntent(Context context, NotificationCompat.Builder nc, Intent intent) {
        // The millisecond clock is truncated to its low 32 bits, so the request code can be
        // negative; it changes from one notification to the next.
        final int requestCode = (int) System.currentTimeMillis();
        // Both analytics hooks get the same request code, intent and flag as the getActivity call
        // between them.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        nc.setContentIntent(pendingIntent);
        return nc;
    }

    private static NotificationCompat.Builder applyDefaults(NotificationCompat.Builder nc) {
        // Sets the high-priority flag with no full-screen intent. The builder is then built once
        // here to serve as the lock-screen public version, so anything changed afterwards is
        // missing from that copy.
        nc.setFullScreenIntent(null, true);
        nc.setPublicVersion(nc.build());
        return nc;
    }

    /**
     * Posts an empty summary for the group at a fixed id, so each new child replaces the same
     * summary instead of adding another. This runs only above API 23; earlier versions show the
     * child alone. The summary has defaults 0, and the child is set to GROUP_ALERT_SUMMARY.
     */
    private static void showSummaryNotification(Context context, int summaryNotificationId, String channelId, String group, NotificationCompat.Builder b) {
        final int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT > Build.VERSION_CODES.M) {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.ic_notification_bar);
            builder.setGroupSummary(true);
            builder.setGroup(group);
            builder.setAutoCancel(true);
            builder.setDefaults(0);
            b.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = builder.build();
            nm.notify(summaryNotificationId, notification);
            PushAutoTrackHelper.onNotify(nm, summaryNotificationId, notification);
        }
    }

    /**
     * Each child gets a fresh id from nextNotificationId, so children stack rather than replace
     * one another; the builder is built here, after all other setup.
     */
    private static void postNotification(Context context, NotificationCompat.Builder nc) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final int id = nextNotificationId(context);
        Notification notification = nc.build();
        nm.notify(id, notification);
        PushAutoTrackHelper.onNotify(nm, id, notification);
    }

    // Notification ids cycle through 100..998 so they never collide with the summary ids.
    private static int nextNotificationId(Context context) {
        SharedPreferences prefs = getNotificationPrefs(context);
        int id = prefs.getInt("notify_id_key", 100);
        // Trace: a stored 998 returns 998 and stores 999. The next call reads 999, finds 1000 >
        // 999, resets to 100, returns 100 and stores 101. A stored value below 100 also resets to
        // 100.
        if (id + 1 > 999 || id < 100) {
            id = 100;
        }
        // apply() writes to disk asynchronously but updates the in-memory value at once, so
        // back-to-back calls in one process still get distinct ids.
        prefs.edit().putInt("notify_id_key", id + 1).apply();
        return id;
    }

    /**
     * A null context falls back to the app from Utils. Summary ids 1 to 5 are cancelled one by one
     * before cancelAll, and any exception is swallowed.
     */
    public static void cancelAllNotifications(Context context) {
        try {
            if (null == context) {
                context = Utils.getApp();
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (null == manager) {
                return;
            }
            manager.cancel(1);
            manager.cancel(2);
            manager.cancel(3);
            manager.cancel(4);
            manager.cancel(5);
            manager.cancelAll();
        } catch (Exception ignore) {
        }
    }

    /**
     * In this class the private preferences file holds only the notification id counter.
     */
    private static SharedPreferences getNotificationPrefs(Context context) {
        return context.getSharedPreferences("soda_notification_id", Context.MODE_PRIVATE);
    }

    /**
     * Writes the same line to the Crashlytics log and to LogUtils, e.g. sessionId=abc
     * payload={"soda_n_type":5}. With no payload, only the session id and a trailing space are
     * written. Exceptions, such as a serialization failure, are swallowed so logging cannot break
     * dispatch.
     */
    private static void logNotification(CustomNotification notification) {
        try {
            StringBuilder sb = new StringBuilder();
            String sessionId = notification.getSessionId();
            sb.append("sessionId=").append(sessionId);
            sb.append(" ");
            Map<String, Object> payload = notification.getPushPayload();
            if (null != payload) {
                String json = GsonProvider.getGson().toJson(payload);
                sb.append("payload=").append(json);
            }
            FirebaseCrashlytics.getInstance().log("CustomNotification:" + sb.toString());
            LogUtils.logInfo("CustomNotification", sb.toString());
        } catch (Exception ignore) {
        }
    }

    /**
     * Wraps a possibly null Bitmap; fillNotification checks both the holder and the bitmap before
     * using it.
     */
    private static class BitmapHolder {
        private final Bitmap bitmap;

        static Bitmap getBitmap(BitmapHolder holder) {
            return holder.bitmap;
        }

        private BitmapHolder(Bitmap bm) {
            this.bitmap = bm;
        }
    }

    /**
     * Reads goto_action from a JSON object string and returns it only when it is a JSON string. A
     * number, a missing key, malformed JSON or a null map from Gson all give null.
     */
    public static String parseGotoAction(String notification) {
        String result = null;
        try {
            HashMap<String, Object> map = GsonProvider.getPrettyGson().fromJson(notification, HashMap.class);
            Object goto_action = map.get("goto_action");
            if (goto_action instanceof String) {
                result = (String) goto_action;
            }
        } catch (Exception ignore) {
        }
        return result;
    }
}
