/*
 * Robolectric tests that drive the app from login through the message tab, the stranger page and
 * the chat, while a second account on the local API server sends IM messages through LocalIMServer
 * and reads what the app sent from its own history. The server is started once for the class, so
 * accounts, follows and blacklists persist across tests, and most tests log in with a mobile
 * number of their own to avoid clashing. The private helpers lay out lists by hand, poll with
 * AppDriver.waitFor until rows appear, and dispatch synthetic touches. Results are checked on the
 * server side (message history, blacklist, accusations, the stored meet-up) as well as in views,
 * toasts, popups and posted notifications.
 */
package cn.com.cybetix.soda.app.evolution.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.LocalIMServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.FeedEndpoints;
import apiserver.MeetupEndpoints;
import apiserver.SettingsEndpoints;
import apiserver.Store;
import app.account.AccountPrefs;
import app.ui.list.MeetUpTest;
import chat.adapter.ListPopupMenu;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.message.repository.MessageBadgeRepository;
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository;
import cn.com.cybetix.soda.app.evolution.nim.CustomMsgAttachment;
import cn.com.cybetix.soda.app.evolution.nim.entity.CustomFeedTextReply;
import cn.com.cybetix.soda.app.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Messages from the launcher: the user is logged in through the app, a second account writes through the IM
 * stand-in (LocalIMServer.receiveMessage) and reads what the user sent from its own mailbox.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Runs once before every test in the class, so all tests share one server store and whatever
     * earlier tests left in it.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    /** A second account on the server stand-in, with its IM profile; returns its IM account (the user id). */
    private static String peer(String mobile, String name) {
        // The account is looked up by mobile number and renamed in the store, so the app shows
        // this name beside the peer's messages and follows.
        Store.Account account = ApiServer.store().accountForMobile(mobile, true);
        account.name = name;
        // The IM account is the decimal text of the store's numeric id, the same form self()
        // returns for the logged-in user, so the two sides can address each other.
        LocalIMServer.get().updateUserInfo(String.valueOf(account.id), name, "");
        return String.valueOf(account.id);
    }

    /**
     * Reads the logged-in user's id from the app's preferences and returns it as text, matching
     * the IM account form that peer() uses.
     */
    private static String self(Activity activity) {
        return String.valueOf(AccountPrefs.INSTANCE.getUserId(activity));
    }

    private static void receive(String from, String to, String text) {
        // The message is built as a P2P text addressed to `to` and delivered as if sent by `from`;
        // idling afterwards runs the app's pending main-thread work, so listeners have handled it
        // before the caller looks.
        LocalIMServer.get().receiveMessage(from, MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text));
        AppDriver.idle();
    }

    /** Selects the messages tab and returns its list. */
    private static RecyclerView messageTab(Activity main) {
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(2).select();
        // Idles so the tab switch finishes and the fragment's view exists before the fragment
        // manager is searched.
        AppDriver.idle();
        Fragment tab = null;
        // Keeps the last MessageListFragment found; if there is none, tab stays null and the
        // return line throws a NullPointerException.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment) tab = f;
        }
        return tab.requireView().findViewById(R.id.recycler_view);
    }

    private static void layout(RecyclerView list) {
        // Measures at an exact 1080×1920 and then lays out at the list's current left and top, so
        // the RecyclerView binds and attaches rows. Lookups use getChildAt, which only sees
        // attached rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 1080, list.getTop() + 1920);
    }

    /** The row (after layout) showing the given text in one of its text views, or null. */
    private static View row(RecyclerView list, String text) {
        // Lays out again on every lookup, so items added since the last pass become child rows
        // before they are searched.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first attached row that holds the text anywhere in its view tree; items
            // scrolled off the 1920-pixel height are never found.
            if (AppDriver.findText(list.getChildAt(i), text, false) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Waits until the list shows a row with the text; says what it shows if it never does. */
    private static View await(RecyclerView list, String text) {
        try {
            // waitFor polls the predicate. On timeout it throws an AssertionError, which is
            // replaced with one naming the adapter's item count (-1 with no adapter), the layout
            // manager and the text of every shown row.
            AppDriver.waitFor(() -> row(list, text) != null);
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) dump(list.getChildAt(i), shown);
            throw new AssertionError("no row with \"" + text + "\"; items " + (list.getAdapter() == null ? -1
                    : list.getAdapter().getItemCount()) + ", manager " + list.getLayoutManager() + ", shown: " + shown);
        }
        // Looks the row up again, because waitFor returns no view.
        return row(list, text);
    }

    /**
     * Walks the tree depth first and brackets each TextView's text; a row holding a name view
     * "Peer one" and a text view "hi" adds "[Peer one][hi]".
     */
    private static void dump(View view, StringBuilder out) {
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A finger tap in the middle of a row of a list whose rows take taps through its touch listener. */
    private static void tap(RecyclerView list, View row) {
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        // Centre of the row in screen coordinates; a row at screen (0, 300) that is 1080 wide and
        // 200 high gives x = 540, y = 400.
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        int[] origin = new int[2];
        list.getLocationOnScreen(origin);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            // Shifts the event by the list's screen origin, so the list receives coordinates
            // relative to itself; with the list at (0, 100), the example above reaches the list at
            // (540, 300).
            e.offsetLocation(-origin[0], -origin[1]);
            // Sent to the list rather than the row, because these rows react through the list's
            // touch listener. DOWN and UP share one timestamp, so this is a zero-length tap.
            list.dispatchTouchEvent(e);
            // Each obtained event goes back to the pool once it has been dispatched.
            e.recycle();
        }
        AppDriver.idle();
    }

    private static int badge() {
        Integer count = MessageBadgeRepository.Companion.getInstance().getBadgeLiveData().getValue();
        // The LiveData has no value until something posts one, so a missing value counts as zero
        // unread.
        return count == null ? 0 : count;
    }

    /** From the message tab: the stranger row, then the greeting on the stranger page, opens the chat with its sender. */
    private static Activity openChatFromGreeting(Activity main, String greeting) throws Exception {
        RecyclerView list = messageTab(main);
        // The greeting appears in the message tab as a row; tapping it opens the stranger page.
        tap(list, await(list, greeting));
        Activity strangers = AppDriver.next(main);
        RecyclerView greetings = strangers.findViewById(R.id.recycler_view);
        // Rows on the stranger page take a plain click, unlike the message tab's rows.
        await(greetings, greeting).performClick();
        Activity chat = AppDriver.next(strangers);
        // Waits until the chat's list exists, because awaiting a row on a null list would fail at
        // once.
        AppDriver.waitFor(() -> chat.findViewById(R.id.recycler_view) != null);
        await(chat.findViewById(R.id.recycler_view), greeting);
        return chat;
    }

    @Test
    public void strangerGreetingShowsInMessageTabWithUnreadCount() throws Exception {
        Activity main = AppDriver.logIn("13960000001");
        String peer = peer("13960009001", "Peer one");
        RecyclerView list = messageTab(main);
        // The baseline is read after the tab is open, so only the greeting just received should
        // raise the badge, by exactly one.
        int before = badge();
        receive(peer, self(main), "hello from a stranger");
        await(list, "hello from a stranger");
        View row = row(list, "hello from a stranger");
        // One unread message shows "1" on the row.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        AppDriver.waitFor(() -> badge() == before + 1);
    }

    @Test
    public void replyToAGreetingIsStoredForTheOtherSideAndItsAnswerShowsInTheChat() throws Exception {
        Activity main = AppDriver.logIn("13960000002");
        String peer = peer("13960009002", "Peer two");
        String me = self(main);
        receive(peer, me, "hi, shall we meet");
        Activity chat = openChatFromGreeting(main, "hi, shall we meet");
        RecyclerView messages = chat.findViewById(R.id.recycler_view);

        AppDriver.type(chat, R.id.ed_content, "yes, at noon");
        AppDriver.click(chat, R.id.btn_send_message);
        // Sending is asynchronous, so the test polls the peer's history until the typed text
        // arrives there.
        AppDriver.waitFor(() -> texts(LocalIMServer.get().history(peer, me)).contains("yes, at noon"));
        receive(peer, me, "see you then");
        await(messages, "see you then");
    }

    @Test
    public void spacesAloneAreNotSentAsAMessage() throws Exception {
        Activity main = AppDriver.logIn("13960000003");
        String peer = peer("13960009003", "Peer three");
        String me = self(main);
        receive(peer, me, "anyone there");
        Activity chat = openChatFromGreeting(main, "anyone there");

        AppDriver.type(chat, R.id.ed_content, "   ");
        AppDriver.click(chat, R.id.btn_send_message);
        // An absence can't be polled for, so the test gives any delayed send 300 ms of wall time
        // and a final idle before checking that the history is still empty.
        Thread.sleep(300);
        AppDriver.idle();
        assertTrue(LocalIMServer.get().history(peer, me).isEmpty());
    }

    @Test
    public void aPhotoInTheChatOpensInThePhotoViewer() throws Exception {
        Activity main = AppDriver.logIn("13960000006");
        String peer = peer("13960009006", "Peer six");
        String me = self(main);
        File photo = new File(main.getCacheDir(), "peer-photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40×30 PNG to the cache, so the image message refers to a file that
            // exists.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalIMServer.get().receiveMessage(peer, MessageBuilder.createImageMessage(me, SessionTypeEnum.P2P, photo));
        // The text follows the image, so openChatFromGreeting has a text row to find and open.
        receive(peer, me, "look at this");
        Activity chat = openChatFromGreeting(main, "look at this");
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        // A one-element array lets the lambda hand the found view out.
        View[] image = new View[1];
        AppDriver.waitFor(() -> {
            // Lays out on each poll, so the photo row gets attached once it is bound.
            layout(messages);
            return (image[0] = messages.findViewById(R.id.iv_photo)) != null;
        });
        tap(messages, image[0]);
        Activity viewer = AppDriver.next(chat);
        assertEquals(ChatMessagePhotoActivity.class, viewer.getClass());
        // The conversation holds one image, so the viewer's pager has one page.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** A post reply card whose attachment came without content (sent as ""): the chat still opens with the text after it. */
    @Test
    public void aPostReplyCardWithoutContentLeavesTheChatOpen() throws Exception {
        Activity main = AppDriver.logIn("13960000008");
        String peer = peer("13960009008", "Peer eight");
        String me = self(main);
        // The attachment has the feed-reply type but an empty content string; the test passes if
        // the chat then opens and shows the following text without throwing.
        LocalIMServer.get().receiveMessage(peer, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P,
                new CustomMsgAttachment(CustomFeedTextReply.TYPE, "")));
        receive(peer, me, "about your post");
        openChatFromGreeting(main, "about your post");
    }

    @Test
    public void blockingAStrangerFromTheStrangerPagePutsThemOnTheBlacklist() throws Exception {
        Activity main = AppDriver.logIn("13960000007");
        String peer = peer("13960009007", "Peer seven");
        receive(peer, self(main), "buy cheap watches");
        RecyclerView list = messageTab(main);
        tap(list, await(list, "buy cheap watches"));
        Activity strangers = AppDriver.next(main);
        // The greeting row's btn_ok opens the report dialog, which is found by its fragment tag on
        // the next line.
        await(strangers.findViewById(R.id.recycler_view), "buy cheap watches").findViewById(R.id.btn_ok).performClick();
        AppDriver.idle();
        Fragment dialog = ((FragmentActivity) strangers).getSupportFragmentManager().findFragmentByTag("StrangerReportBottomDialog");
        // The option is picked by its text; the dialog's own btn_ok then confirms it.
        await(dialog.requireView().findViewById(R.id.recycler_view), "禁止此人再向我发送任何消息").performClick();
        dialog.requireView().findViewById(R.id.btn_ok).performClick();
        awaitBlocked(peer, true);
    }

    /** The list of the bottom sheet the app shows next. */
    private static RecyclerView sheet() {
        // The sheet is built after the click, so the test waits until the newest dialog is showing
        // and already holds its list.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
    }

    /** Asks the server (through the app's own blacklist check) until the peer's block is as expected. */
    private static void awaitBlocked(String peer, boolean expected) {
        // Arrays let the polling lambda keep the last answer and an in-flight flag between polls.
        Boolean[] answer = new Boolean[1];
        boolean[] asking = new boolean[1];
        AppDriver.waitFor(() -> {
            // Only one check is in flight at a time; the flag clears on the reply or on an error,
            // so the next poll asks again.
            if (!asking[0]) {
                asking[0] = true;
                ProfileRepository.INSTANCE.checkInBlackList(Long.parseLong(peer)).subscribe(
                        b -> { answer[0] = b; asking[0] = false; }, e -> asking[0] = false);
            }
            // Each reply overwrites the one before it, so waiting for false just after a block
            // works: stale true replies only trigger a further request.
            return answer[0] != null && answer[0] == expected;
        });
    }

    @Test
    public void theChatMenuBlocksThePeerAndReportsThem() throws Exception {
        Activity main = AppDriver.logIn("13695000001");
        String peer = peer("13695009001", "Peer menu");
        receive(peer, self(main), "click my link");
        Activity chat = openChatFromGreeting(main, "click my link");
        // The same header button opens the menu sheet three times: block, unblock, then report
        // with a reason.
        AppDriver.click(chat, R.id.btn_ok);
        await(sheet(), "拉黑").performClick();
        awaitBlocked(peer, true);
        AppDriver.click(chat, R.id.btn_ok);
        await(sheet(), "取消拉黑").performClick();
        awaitBlocked(peer, false);
        AppDriver.click(chat, R.id.btn_ok);
        await(sheet(), "举报").performClick();
        await(sheet(), "广告骚扰").performClick();
        // The report counts as made once a stored accusation names both the peer's id and the
        // chosen reason.
        AppDriver.waitFor(() -> SettingsEndpoints.accusations().stream().anyMatch(a -> a.contains(peer) && a.contains("广告骚扰")));
    }

    @Test
    public void aFollowShowsInTheNotificationList() throws Exception {
        Store.Account me = ApiServer.store().accountForMobile("+8613960000004", true);
        String peer = peer("13960009004", "Follower four");
        // following maps a user id to the ids that user follows, so this makes the peer a follower
        // of me before the app first loads its notifications.
        ApiServer.store().following.computeIfAbsent(Long.parseLong(peer), k -> new java.util.HashSet<>()).add(me.id);
        Activity main = AppDriver.logIn("13960000004");
        RecyclerView list = messageTab(main);
        AppDriver.waitFor(() -> {
            layout(list);
            // More than one child means the list shows a second row, which is the one tapped next.
            return list.getChildCount() > 1;
        });
        tap(list, list.getChildAt(1));
        Activity notifications = AppDriver.next(main);
        assertEquals(NotificationActivity.class, notifications.getClass());
        AppDriver.waitFor(() -> notifications.findViewById(R.id.recycler_view) != null
                && row(notifications.findViewById(R.id.recycler_view), "Follower four") != null);
        // The unread follow goes under the new notifications' heading.
        RecyclerView shown = notifications.findViewById(R.id.recycler_view);
        assertTrue(row(shown, "新通知") != null && row(shown, "更早的通知") == null);
    }

    @Test
    public void aPushBuildsASystemNotificationThatOpensTheMessageTab() throws Exception {
        Activity main = AppDriver.logIn("13960000005");
        CustomNotification push = new CustomNotification();
        push.setSessionId("1");
        push.setApnsText("Peer five followed you");
        Map<String, Object> payload = new HashMap<>();
        // The payload carries soda_n_type 0, the display text and a count of one; the next check
        // finds the notification by that text.
        payload.put("soda_n_type", 0);
        payload.put("text", "Peer five followed you");
        payload.put("count", 1);
        push.setPushPayload(payload);
        // Delivered with the main activity as context, as a custom notification arriving while the
        // app runs.
        LocalIMServer.get().receiveCustomNotification(main, push);
        AppDriver.idle();

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = null;
        // Keeps the last posted notification whose text matches; with no match, shown stays null
        // and reading its content intent throws.
        for (android.app.Notification n : shadowOf(manager).getAllNotifications()) {
            if ("Peer five followed you".equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))) shown = n;
        }
        // Reads the Intent inside the notification's PendingIntent, and starting it plays the
        // user's tap.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        Activity opened = AppDriver.start(open);
        assertEquals(MainActivity.class, opened.getClass());
        // Page 2 of the pager matches tab 2, the message tab that messageTab() selects.
        AppDriver.waitFor(() -> ((ViewPager) opened.findViewById(R.id.view_pager)).getCurrentItem() == 2);
    }

    @Test
    public void aCustomNotificationWithoutAPushPayloadLeavesTheAppRunning() throws Exception {
        Activity main = AppDriver.logIn("13960000006");
        CustomNotification note = new CustomNotification();
        note.setSessionId("1");
        LocalIMServer.get().receiveCustomNotification(main, note);
        AppDriver.idle();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no push payload, nothing is posted and the call must not throw.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void theNotificationRowShowsTheUnreadCountFromTheRemoteConfig() throws Exception {
        Store.Account me = ApiServer.store().accountForMobile("+8613640000201", true);
        String peer = peer("13640009201", "Follower unread");
        ApiServer.store().following.computeIfAbsent(Long.parseLong(peer), k -> new java.util.HashSet<>()).add(me.id);
        Activity main = AppDriver.logIn("13640000201");
        // The row text is the follower's name followed by " 关注了你"; its count shows "1".
        View row = await(messageTab(main), "Follower unread 关注了你");
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void aVoiceMessageRecordedInTheChatReachesTheOtherSide() throws Exception {
        // Permissions are granted before the chat opens, so no permission screen intervenes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO);
        Activity main = AppDriver.logIn("13640000202");
        String peer = peer("13640009202", "Peer voice");
        String me = self(main);
        // A follower may be sent voice messages.
        ApiServer.store().following.computeIfAbsent(Long.parseLong(peer), k -> new java.util.HashSet<>()).add(Long.parseLong(me));
        receive(peer, me, "send me a voice note");
        Activity chat = openChatFromGreeting(main, "send me a voice note");
        // btn_sound switches the input bar to voice, so btn_voice becomes the hold-to-record
        // button.
        AppDriver.click(chat, R.id.btn_sound);
        View voice = chat.findViewById(R.id.btn_voice);
        press(voice, MotionEvent.ACTION_DOWN);
        // Holds the button for one second of wall-clock time between DOWN and UP.
        Thread.sleep(1000);
        press(voice, MotionEvent.ACTION_UP);
        AppDriver.waitFor(() -> {
            // Passes once any audio message appears in the peer's history.
            for (IMMessage m : LocalIMServer.get().history(peer, me)) if (m.getMsgType() == MsgTypeEnum.audio) return true;
            return false;
        });
    }

    @Test
    public void aMeetUpJoinCardInTheChatLetsTheAuthorAccept() throws Exception {
        Activity main = AppDriver.logIn("13640000203");
        String peer = peer("13640009203", "Peer joiner");
        String me = self(main);
        // Creates a meet-up authored by me and returns its id; the peer then joins it with a note,
        // so the chat can carry a join card.
        long activity = MeetUpTest.meetUp(Long.parseLong(me), "周六一起去看展", "上海市");
        MeetupEndpoints.join(Long.parseLong(peer), activity, "我也想去");
        receive(peer, me, "I joined your meet-up");
        Activity chat = openChatFromGreeting(main, "I joined your meet-up");
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        // The card is found by the meet-up's title, and its btn_ok is the accept action.
        await(messages, "周六一起去看展").findViewById(R.id.btn_ok).performClick();
        // Digs the activity info out of the stored feed once; the wait relies on the server
        // updating this same map in place.
        Map<?, ?> info = (Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) ApiServer.store().feeds.get(activity).get("feed")).get("show")).get("activityInfo");
        // The accepted member is stored as a Long, so the peer's id is compared as a Long too.
        AppDriver.waitFor(() -> Long.valueOf(peer).equals(info.get("acceptMemberId")));
    }

    /** A post's reply card cancelled in the chat: what is typed next goes out as a plain text, without the post. */
    @Test
    public void aCancelledFeedReplyCardIsNotSentWithTheText() throws Exception {
        Store.Account me = ApiServer.store().accountForMobile("+8613640000204", true);
        String peer = peer("13640009204", "Peer poster");
        // The peer's post is what the recommended feed shows and the chat later attaches as a
        // reply card.
        FeedEndpoints.addPost(Long.parseLong(peer), "anyone up for a hike");
        // A follower is written to directly (not by a greeting).
        ApiServer.store().following.computeIfAbsent(Long.parseLong(peer), k -> new java.util.HashSet<>()).add(me.id);
        Activity main = AppDriver.logIn("13640000204");
        // The recommended feed shows the post; its detail's chat entry opens the chat with the post as a reply card.
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View root = main.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.findText(root, "anyone up for a hike", false) != null);
        // FeedTest.itemOf turns the text view into its feed item, whose click opens the post's
        // detail.
        cn.com.cybetix.soda.app.main.feed.FeedTest.itemOf(AppDriver.findText(root, "anyone up for a hike", false)).performClick();
        Activity detail = AppDriver.next(main);
        AppDriver.waitFor(() -> AppDriver.findText(detail.getWindow().getDecorView(), "和她聊天", true) != null);
        AppDriver.findText(detail.getWindow().getDecorView(), "和她聊天", true).performClick();
        Activity chat = AppDriver.next(detail);
        AppDriver.waitFor(() -> chat.findViewById(R.id.btn_cancel) != null);
        // Cancelling removes the reply card before anything is typed.
        AppDriver.click(chat, R.id.btn_cancel);
        AppDriver.type(chat, R.id.ed_content, "hi");
        AppDriver.click(chat, R.id.btn_send_message);
        AppDriver.waitFor(() -> !LocalIMServer.get().history(peer, self(main)).isEmpty());
        // The first message in the peer's history must be plain text "hi", so the cancelled card
        // was not sent.
        IMMessage sent = LocalIMServer.get().history(peer, self(main)).get(0);
        assertEquals(MsgTypeEnum.text, sent.getMsgType());
        assertEquals("hi", sent.getContent());
    }

    /** A list menu (the message tab's, the chat's) given other items while it shows lists them when shown again. */
    @Test
    public void aListMenuGivenOtherItemsListsThemWhenShownAgain() throws Exception {
        Activity main = AppDriver.logIn("13960000020");
        RecyclerView list = messageTab(main);
        // The menu is shown twice on the message list without being dismissed, with different
        // items each time.
        ListPopupMenu menu = new ListPopupMenu(main);
        menu.setItems(List.of("删除"));
        menu.show(list);
        AppDriver.idle();
        menu.setItems(List.of("举报"));
        menu.show(list);
        AppDriver.idle();
        // The latest popup window's content is the menu's ListView; its first row must show the
        // second set of items.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("举报", ((TextView) items.getChildAt(0)).getText().toString());
    }

    /** A finger on the middle of a view (down or up). */
    private static void press(View view, int action) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // Uses screen coordinates unchanged and dispatches straight to the view, with one
        // timestamp for both time fields.
        MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        AppDriver.idle();
    }

    private static List<String> texts(List<IMMessage> messages) {
        List<String> texts = new java.util.ArrayList<>();
        // Collects each message's content in history order, so a text message can be found by its
        // string.
        for (IMMessage m : messages) texts.add(m.getContent());
        return texts;
    }

    /** Two photos picked in the chat's album (which allows nine) both reach the other side. */
    @Test
    public void everyPhotoPickedInTheChatAlbumIsSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = AppDriver.logIn("13640000205");
        String peer = peer("13640009205", "Peer photos");
        String me = self(main);
        // A follower may be sent photos.
        ApiServer.store().following.computeIfAbsent(Long.parseLong(peer), k -> new java.util.HashSet<>()).add(Long.parseLong(me));
        receive(peer, me, "send me your photos");
        Activity chat = openChatFromGreeting(main, "send me your photos");
        // The test media store is installed and filled after the chat opens, before the album is
        // shown.
        cn.com.cybetix.soda.app.main.album.TestMediaStore.install();
        cn.com.cybetix.soda.app.main.album.TestMediaStore.addImage("lake.jpg", 640, 480);
        cn.com.cybetix.soda.app.main.album.TestMediaStore.addImage("hill.jpg", 480, 640);
        // With nothing typed, the send button opens the album.
        cn.com.cybetix.soda.app.main.album.TestMediaStore.pickPhotos(chat, R.id.btn_send_message, 2);
        AppDriver.waitFor(() -> {
            int images = 0;
            // Counts only image messages; the wait ends when exactly two have reached the peer.
            for (IMMessage m : LocalIMServer.get().history(peer, me)) if (m.getMsgType() == MsgTypeEnum.image) images++;
            return images == 2;
        });
    }
}
